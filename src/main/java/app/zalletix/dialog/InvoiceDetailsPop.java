/*
 * Invoice-details popup built on BasePopupWindow. initView binds the views from the content view.
 * showAtLocation dims the activity first, then plays the pop-in animation on the root layout.
 * dismiss stops that animation. Both the confirm and close buttons only dismiss.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 发票详情弹窗
 */
public class InvoiceDetailsPop extends BasePopupWindow {

    @BindView(R.id.dialogParent)
    ConstraintLayout dialogParent;

    private Activity activity;
    private Animation animation;

    public InvoiceDetailsPop(Activity activity) {
        super(activity, R.layout.dialog_invoice_detail, 0);
        this.activity = activity;
        setOnDismissListener(activity);
        animation = AnimationUtils.loadAnimation(activity, R.anim.pop_in);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The activity is dimmed before the window appears.
        lightOff(activity);
        super.showAtLocation(parent, gravity, x, y);
        // Both checks guard against the animation failing to load or the views not yet being
        // bound.
        if (animation != null && dialogParent != null) {
            dialogParent.startAnimation(animation);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dialogParent != null) {
            // Runs after the window closes and stops any pop-in still attached to the root.
            dialogParent.clearAnimation();
        }
    }

    @Override
    public void initView() {
        View view = getContentView();
        ButterKnife.bind(this, view);
    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.confirm, R.id.disBt})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
            case R.id.disBt:
                dismiss();
                break;
        }
    }
}
