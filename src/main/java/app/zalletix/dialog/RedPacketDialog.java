/*
 * Shows a red-packet coupon dialog in two stages. First a looping Lottie animation invites a tap.
 * Tapping it swaps in a one-shot opening animation, and when that ends onAnimationEnd hides the
 * animation view and scales in the claim area. setData supplies the coupon from its list's first
 * entry. Taps on the claim area then close the dialog or open the coupon's product list, depending
 * on the coupon's scope type. setData must be given a non-empty list before the claim area is
 * tapped, because that tap reads the stored coupon without a null check.
 */
package app.zalletix.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.utils.BusinessUtils;
import app.zalletix.entity.resulte.RreceiveBean;
import app.quanqiuwa.bussinessutils.base.BaseDialog;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.SpannableStringUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

import java.util.List;

public class RedPacketDialog extends BaseDialog implements Animator.AnimatorListener {
    @BindView(R.id.loadAnim)
    LottieAnimationView animationView;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    @BindView(R.id.obtainConstrain)
    ConstraintLayout obtainConstrain;

    private Context context;
    /**
     * The only coupon shown; set from the first element of the list given to setData.
     */
    private RreceiveBean rreceiveBean;

    public RedPacketDialog(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_red_packet, null);
        ButterKnife.bind(this, view);
        // Outside touches do not close it, so the close icon or the claim area are the only ways
        // out.
        contentView(view).canceledOnTouchOutside(false);
        animationView.setImageAssetsFolder("openfont");
        LottieComposition lottieComposition = LottieComposition.Factory.fromFileSync(context, "openfont.json");
        animationView.setComposition(lottieComposition);
        // The waiting animation repeats until it is tapped.
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.playAnimation();
    }

    @OnClick({R.id.loadAnim, R.id.obtainConstrain, R.id.ivClose})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.loadAnim:
                animationView.cancelAnimation();
                animationView.setImageAssetsFolder("packet");
                LottieComposition lottieComposition = LottieComposition.Factory.fromFileSync(getContext(), "packet.json");
                animationView.setComposition(lottieComposition);
                // A repeat count of 0 plays the opening animation once, so onAnimationEnd fires
                // and reveals the claim area.
                animationView.setRepeatCount(0);
                animationView.playAnimation();
                animationView.addAnimatorListener(this);
                break;
            case R.id.obtainConstrain:
                // Scope type 0 just closes the dialog. Types 3 and 4 open the coupon's product
                // list, titled as "spend X, save Y" with both amounts formatted by BusinessUtils.
                // Any other type does nothing.
                switch (rreceiveBean.getCommodityScopeType()) {
                    case 0:
                        dismiss();
                        break;
                    case 3:
                    case 4:
                        UIHelper.startCouponProduct(context, rreceiveBean.getCouponId(), "满" + BusinessUtils.getInstance().getPrice(rreceiveBean.getRequiredMoney()) + "减" + BusinessUtils.getInstance().getPrice(rreceiveBean.getDiscountMoney()));
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ivClose:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * lottie 动画结束后显示领取区域
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // The animation view is hidden rather than removed, so the claim area takes its place
        // without a layout shift.
        animationView.cancelAnimation();
        obtainConstrain.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.INVISIBLE);
        obtainConstrain.clearAnimation();
        // The scale runs from 0 to full size around the claim area's own center, so it grows
        // outward from the middle.
        Animation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);// 设置动画显示时间
        anim.setRepeatCount(0);
        obtainConstrain.startAnimation(anim);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public void setData(List<RreceiveBean> rreceiveBeans) {
        // A null or empty list leaves the texts and the stored coupon as they were.
        if (!ListUtils.isEmpty(rreceiveBeans)) {
            rreceiveBean = rreceiveBeans.get(0);
            tvPrice.setText(SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder("¥" + rreceiveBean.getDiscountMoney()), 40, 0, 1));
            // Shows the spending threshold as "usable on orders of N yuan", using the raw required
            // amount.
            tvUnit.setText("满" + rreceiveBean.getRequiredMoney() + "元可用");
        }
    }
}
