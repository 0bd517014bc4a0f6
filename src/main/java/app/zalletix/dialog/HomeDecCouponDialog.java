/*
 * Shows one store coupon and lets the user claim or use it. bindView renders the amount, validity,
 * scope tip, held count and a status-driven action button from the CouponInfoVo. Clicking the
 * button either opens where the coupon applies or asks the server for a new one. The constructor's
 * bindView call does nothing until setData supplies a coupon. setData, and updateCouponList after
 * a successful claim, re-run bindView on the same object. The button's own label doubles as state:
 * the click handler compares it with "去使用" to choose between navigating and claiming.
 */
package app.zalletix.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.BusinessUtils;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.model.javabean.CouponInfoVo;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.remote.NetFactory;
import app.quanqiuwa.bussinessutils.base.BaseDialog;
import app.quanqiuwa.bussinessutils.utils.DateUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

public class HomeDecCouponDialog extends BaseDialog {
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.couponName)
    TextView couponName;
    @BindView(R.id.couponType)
    TextView couponType;
    @BindView(R.id.couponTip)
    TextView couponTip;
    @BindView(R.id.couponTime)
    TextView couponTime;
    @BindView(R.id.today_end)
    TextView today_end;
    @BindView(R.id.couponNum)
    TextView couponNum;
    private Activity context;
    private CouponInfoVo mCouponInfoVo;
    @BindView(R.id.useCouponButton)
    Button useCouponButton;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.coupon_canUse)
    TextView coupon_canUse;

    /**
     * Fallback tip text for commodity scope types 0 to 3, used only when the coupon has no name.
     * Any other type, such as 4 (which the click handler handles), has no entry, so get returns
     * null.
     */
    private static final HashMap<Integer, String> tipMap2=new HashMap<Integer, String>(){{
        put(0,"购买全部商品通用");
        put(1,"指定品牌商品可用");
        put(2,"指定分类商品可用");
        put(3,"购买指定商品可用");
    }};

    /**
     * The context is cast to Activity, so constructing with a non-Activity context throws
     * ClassCastException.
     */
    public HomeDecCouponDialog(Context context) {
        super(context);
        this.context = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_deccoupon, null);
        ButterKnife.bind(this, view);
        contentView(view).canceledOnTouchOutside(true);
        // mCouponInfoVo is still null here, so this call renders nothing. Binding waits for
        // setData.
        bindView();
    }
    @SuppressLint("SetTextI18n")
    public void setData(CouponInfoVo couponInfoVo) {
        // The caller's object is kept, not copied. updateCouponList later writes claim results
        // into this same instance.
        mCouponInfoVo=couponInfoVo;
        bindView();
    }

    public void bindView() {
        // Both views and data must be present. Without data every label keeps its previous or
        // layout text.
        if (couponName != null && mCouponInfoVo!=null) {
            couponName.setText("满" + BusinessUtils.getInstance().getPrice(mCouponInfoVo.getRequiredMoney()) +
                    "减" + BusinessUtils.getInstance().getPrice(mCouponInfoVo.getDiscountMoney()));
            // Use-time type 1 is a fixed date range. Splitting on a space keeps only the part of
            // each timestamp before its first space. A value with no space is kept whole.
            if(mCouponInfoVo.getUseTimeType()==1){
                String [] startTime=mCouponInfoVo.getValidityStartTime().split(" ");
                String [] endTime=mCouponInfoVo.getValidityEndTime().split(" ");
                couponTime.setText("有效期:"+startTime[0]+" - "+endTime[0]);
            }else {
                // Any other use-time type is shown as a number of days counted from when the
                // coupon is received.
                couponTime.setText("领取后"+mCouponInfoVo.getValidityDay()+"天内可用");
            }
            couponTip.setText(StringUtils.isEmpty(mCouponInfoVo.getCouponName()) ?
                    tipMap2.get(mCouponInfoVo.getCommodityScopeType()) :
                    mCouponInfoVo.getCouponName());

            // A held count of 0 shows the white "not received" label. Any positive count shows the
            // pink "received" label.
            tv_status.setText(mCouponInfoVo.getHasReceivedNum()==0?"未领取":"已领取");
            tv_status.setTextColor(mCouponInfoVo.getHasReceivedNum()==0?getContext().getResources().getColor(R.color.white):getContext().getResources().getColor(R.color.pink_ff));
            if (mCouponInfoVo.getHasReceivedNum()>0){
                couponNum.setVisibility(View.VISIBLE);
                couponNum.setText("券已发放到您的账户中，共" + mCouponInfoVo.getHasReceivedNum() + "张");
            }else {
                couponNum.setVisibility(View.GONE);
            }
            // The warning is shown only when the coupon cannot be used in the current store.
            coupon_canUse.setVisibility(mCouponInfoVo.isCurrentStoreWhetherCanUse()?View.GONE:View.VISIBLE);


            //是否限时结束
            if (mCouponInfoVo.getUseTimeType() == 1) {
                DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), mCouponInfoVo.getValidityEndTime());
                // Only fixed-range coupons update today_end. For other types it keeps whatever
                // visibility it already had.
                boolean istoday = DateUtils.isToday(mCouponInfoVo.getValidityEndTime());
                today_end.setVisibility(istoday?View.VISIBLE:View.GONE);
            }
            // Status 0 is not started, 2 paused, 3 ended and 4 void. Each of these disables the
            // button with the disabled background. Any other status falls to dealButtonStatus.
            if (mCouponInfoVo.getStatus()==0){
                tv_title.setText("抱歉,未开始稍后领取吧");
                useCouponButton.setText("未开始发放");
                useCouponButton.setBackgroundResource(R.drawable.dialog_newuser_bt_un);
                useCouponButton.setEnabled(false);
            }else if (mCouponInfoVo.getStatus()==2||mCouponInfoVo.getStatus()==3){

                if (mCouponInfoVo.getStatus()==2){
                    useCouponButton.setText("暂停发放");
                    useCouponButton.setEnabled(false);
                    useCouponButton.setBackgroundResource(R.drawable.dialog_newuser_bt_un);
                    tv_title.setText("抱歉，优惠券已暂停发放");
                }else {
                    useCouponButton.setEnabled(false);
                    useCouponButton.setText("结束发放");
                    useCouponButton.setBackgroundResource(R.drawable.dialog_newuser_bt_un);
                    tv_title.setText("抱歉，优惠券已结束发放");
                }
                // A paused or ended coupon the user already holds is re-enabled as "去使用" so it can
                // still be used. The disabled background set just above stays.
                if (mCouponInfoVo.getHasReceivedNum()>0){
                    useCouponButton.setText("去使用");
                    useCouponButton.setEnabled(true);
                }
            }else if (mCouponInfoVo.getStatus()==4){
                useCouponButton.setText("已作废");
                useCouponButton.setBackgroundResource(R.drawable.dialog_newuser_bt_un);
                useCouponButton.setEnabled(false);
                tv_title.setText("抱歉，优惠券已作废");
            }else {
                useCouponButton.setEnabled(true);
                dealButtonStatus();
            }
            // The listener is replaced on every bind. Whatever label the bind left on the button
            // decides the action.
            useCouponButton.setOnClickListener(view -> {
                if(useCouponButton.getText().toString().equals("去使用")){
                    // Scope types 3 and 4 open a product list for this coupon, titled with the
                    // same "满X减Y" text as couponName. Every other type opens the category page.
                    if(mCouponInfoVo.getCommodityScopeType()==3||mCouponInfoVo.getCommodityScopeType()==4){
                        UIHelper.startCouponProduct(getContext(), mCouponInfoVo.getId(), "满" + BusinessUtils.getInstance().getPrice(mCouponInfoVo.getRequiredMoney()) +
                                "减" + BusinessUtils.getInstance().getPrice(mCouponInfoVo.getDiscountMoney()));
                        dismiss();
                    }else {
                        UIHelper.startSecondClass(context);
                        dismiss();
                    }
                }else {
                    // Any label other than "去使用" claims the coupon for the current store.
                    getCard(new DiscountCouponModule(mCouponInfoVo.getCouponNo(), Constants.getStoreId()));
                }
            });
        }

    }


    /**
     * Picks the button label from remaining stock and how many the user holds. Remaining is total
     * minus claimed, e.g. 100 − 100 = 0. At 0 it shows "去使用" if the user holds any, else a
     * disabled "已领完". A negative remainder matches no branch, so the button stays enabled with its
     * previous label.
     */
    private void dealButtonStatus() {
        int num = mCouponInfoVo.getNum()- mCouponInfoVo.getGetNum(); //剩余的
        useCouponButton.setEnabled(true);
        if (num == 0) {
            if (mCouponInfoVo.getHasReceivedNum() > 0) {
                useCouponButton.setText("去使用");
            } else {
                useCouponButton.setText("已领完");
                useCouponButton.setEnabled(false);
            }
        } else if (num > 0) {
            if (mCouponInfoVo.isAllowedRepeat()) {
                // A limit of 0 means unlimited. Held 0 gives "领取卡券" and held 2 gives "再次领取".
                if (mCouponInfoVo.getLimitNum() == 0) {     //无限制 领取卡券
                    if (mCouponInfoVo.getHasReceivedNum() == 0) {
                        useCouponButton.setText("领取卡券");
                    } else if (mCouponInfoVo.getHasReceivedNum() > 0) {
                        useCouponButton.setText("再次领取");
                    }
                } else if (mCouponInfoVo.getLimitNum() > 0) {
                    // With limit 3: held 3 gives "去使用" and held 1 gives "再次领取". Held 0, or held
                    // above the limit, falls to "领取卡券".
                    if (mCouponInfoVo.getHasReceivedNum() == mCouponInfoVo.getLimitNum()) {
                        useCouponButton.setText("去使用");
                    } else if (mCouponInfoVo.getHasReceivedNum() < mCouponInfoVo.getLimitNum() && mCouponInfoVo.getHasReceivedNum() > 0) {
                        useCouponButton.setText("再次领取");
                    } else {
                        useCouponButton.setText("领取卡券");
                    }
                }
            } else {
                // Without repeat claims, a single held coupon is enough to switch to "去使用".
                if (mCouponInfoVo.getHasReceivedNum() > 0) {
                    useCouponButton.setText("去使用");
                } else {
                    useCouponButton.setText("领取卡券");
                }
            }
        }
    }


    /**
     * Only the success path is handled here. On success the label is forced to "去使用" after the
     * rebind, overriding dealButtonStatus. For example, with limit 0 and held now 1, bindView sets
     * "再次领取", then this line replaces it.
     */
    private void getCard(DiscountCouponModule discountCouponModule) {
        NetFactory.SERVICE_API.getCardVoucher(discountCouponModule)
                .subscribe(new SuccessObserver<DiscountCouponResult>() {
                    @Override
                    public void onSuccess(DiscountCouponResult model) {
                        updateCouponList(model);
                        useCouponButton.setText("去使用");
                    }
                });
    }


    /**
     * 领取 或者 再次领取 更新卡卷
     */
    public void updateCouponList(DiscountCouponResult discountCouponResult) {
        // A null result shows no toast and changes nothing. Only the five counting fields are
        // copied; status and validity keep their old values.
        if (discountCouponResult != null) {
            ToastCenter.init().showCenter("领取成功");
            mCouponInfoVo.setGetNum(discountCouponResult.getGetNum());
            mCouponInfoVo.setNum(discountCouponResult.getNum());
            mCouponInfoVo.setAllowedRepeat(discountCouponResult.isAllowedRepeat());
            mCouponInfoVo.setLimitNum(discountCouponResult.getLimitNum());
            mCouponInfoVo.setHasReceivedNum(discountCouponResult.getHasReceivedNum());
            bindView();
        }
    }
}
