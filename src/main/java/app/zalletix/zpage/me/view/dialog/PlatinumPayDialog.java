/*
 * A centered, full-width dialog whose single pay view only dismisses it when tapped. Window sizing
 * is applied in init right after the content view is set.
 */
package app.zalletix.zpage.me.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

public class PlatinumPayDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;

    public PlatinumPayDialog(Context context) {
        super(context);
        mContext = context;
        contentView(R.layout.dialog_platimun_pay);
        init();
        findViewById(R.id.tv_dialog_platinum_pay).setOnClickListener(this);
    }
    /**
     * Width is stretched to the full screen, height follows the layout's content, and gravity
     * keeps the window centered.
     */
    public void init(){
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_platinum_pay: {
                dismiss();
                break;
            }
            default:
                break;
        }
    }
}
