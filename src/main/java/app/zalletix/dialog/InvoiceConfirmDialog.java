/*
 * Confirmation dialog for exchanging points. setObserver fills the item and cost labels and
 * registers the callback. Confirm sends an empty string to that callback and then closes; the
 * close image only closes. The pop-in animation starts on the root layout during construction.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 积分兑换确认弹窗
 */
public class InvoiceConfirmDialog extends BaseDialog {

    @BindView(R.id.dialogParent)
    ConstraintLayout dialogParent;
    @BindView(R.id.disBt)
    ImageView disBt;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;

    private BaseObserver observer;

    private Animation animation;

    public InvoiceConfirmDialog(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_incoice_confirm, null);
        ButterKnife.bind(this, view);
        contentView(view).canceledOnTouchOutside(false);
        // The animation is started as soon as the view exists, before the dialog is shown.
        animation = AnimationUtils.loadAnimation(activity, R.anim.pop_in);
        dialogParent.startAnimation(animation);
    }

    @OnClick({R.id.confirm, R.id.disBt})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Without an observer, confirm simply closes the dialog.
                if (observer != null)
                    observer.onNext("");
                // 确认后同样关闭弹窗
            case R.id.disBt:
                dismiss();
                break;
        }
    }

    /**
     * Must run after construction so the bound labels exist. For name "A" and integral "200" the
     * labels read "兑换：A" and "支付：200积分".
     */
    public void setObserver(String name, String integral, BaseObserver observer) {
        this.observer = observer;
        tvName.setText("兑换：" + name);
        tvIntegral.setText("支付：" + integral + "积分");
    }
}
