/*
 * Check-in dialog stretched to full width and centered; its close icon and confirm button both
 * just dismiss it, as do taps outside it.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

/**
 *   签到对话框
 */
public class SignDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;

    public SignDialog(Context context) {
        super(context);
        mContext = context;
        contentView(R.layout.dialog_sign);
        canceledOnTouchOutside(true);
        // Window sizing happens after the content is set, so the attributes apply to the dialog's
        // own window.
        init();
        findViewById(R.id.iv_dialog_sign_close).setOnClickListener(this);
        findViewById(R.id.btn_dialog_sign_confirm).setOnClickListener(this);
    }

    public void init() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_sign_close:
            case R.id.btn_dialog_sign_confirm:
                this.dismiss();
                break;
        }
    }
}
