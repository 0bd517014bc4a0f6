/*
 * Dialog with the custom layout and no background dimming, whose back key closes it directly.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.KeyEvent;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

/**
 * @描述 自定义dialog
 */

public class CustomDialog extends BaseDialog {
    public static CustomDialog getInstance(Context activity) {
        return new CustomDialog(activity);
    }

    public CustomDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_custom);
        // 用来控制背景变暗
        dimAmount(0);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
    }

    /**
     * Consumes every key press by returning true. Back dismisses the dialog if it is showing;
     * every other key is swallowed with no action.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isShowing()) {
                    dismiss();
                }
                break;
        }
        return true;
    }
}
