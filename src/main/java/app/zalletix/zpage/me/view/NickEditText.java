/*
 * Blocks pasting into this field. The context-menu paste action is swallowed and a centered toast
 * tells the user to type by hand, while every other menu action is handled as usual.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import app.zalletix.center.ToastCenter;

public class NickEditText extends AppCompatEditText {
    private static final int ID_PASTE = android.R.id.paste;

    public NickEditText(Context context, AttributeSet attrs) { super(context, attrs); }


    @Override
    public boolean onTextContextMenuItem(int id) {
        final boolean consume;
        if (id == ID_PASTE) {
            // Returning true marks paste as handled, so the superclass never inserts the clipboard
            // text.
            consume = true;
            ToastCenter.init().showCenter("不可粘贴，只可以手动输入");
        } else {
            consume = super.onTextContextMenuItem(id);
        }
        return consume;
    }
}
