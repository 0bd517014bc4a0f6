/*
 * Centres a full-width coupon prompt that has a close button and two action buttons. The close
 * button only dismisses the dialog. Either action button opens the up/down dialog from DialogUtils
 * for the stored code number and then closes this one. The context is cast to BaseActivity on
 * those taps, so the dialog must be created with a BaseActivity context.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

public class CouponDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private String codeNo;

    public CouponDialog(Context context, String codeNo) {
        super(context);

        this.mContext = context;
        this.codeNo = codeNo;
        contentView(R.layout.dialog_coupon);

        this.init();

        findViewById(R.id.tv_dialog_coupon_close).setOnClickListener(this);
        findViewById(R.id.tv_dialog_coupon_phone).setOnClickListener(this);
        findViewById(R.id.tv_dialog_coupon_shop).setOnClickListener(this);
    }

    /**
     * Sets the window to match the parent's width, wrap its height and sit centred; the
     * constructor calls this after the content view is set.
     */
    public void init() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_coupon_close:
                this.dismiss();
                break;
            case R.id.tv_dialog_coupon_phone:
            case R.id.tv_dialog_coupon_shop:
                DialogUtils.getInstance().getUpDownDialog((BaseActivity) mContext, codeNo).show();
                dismiss();
                break;
            default:
                break;
        }
    }
}
