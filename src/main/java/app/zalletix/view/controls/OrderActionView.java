/*
 * Shows the action buttons for one order row and turns each tap into a payment screen, refund
 * screen, pick-up code dialog, evaluation screen or a re-purchase request. A caller first passes
 * the order through setData, and for deposit orders also setDepositData, then calls the setVisible
 * method that matches the order's state. Each of those methods sets the visibility of all nine
 * bound buttons, and the two delivery methods read orderBean, so setData must run first. onClick
 * builds its requests from orderBean and listBean. Re-purchase goes through ComeBatchPresenter,
 * which reports back through dealComeBatchResult.
 */
package app.zalletix.view.controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.model.javabean.order.CommodityInfo;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.order.ComeBatchContract;
import app.zalletix.presenter.order.ComeBatchPresenter;
import app.zalletix.view.customeview.dialog.PickGoodsCodeDialog;
import app.zalletix.zpage.me.activity.PublishAssessmentCenterActivity;
import app.zalletix.zpage.me.activity.SeeEvaluationActivity;
import app.zalletix.zpage.order.activity.OrderRefundableActivity;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.FastClickAvoider;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单列表条目操作控件
 */

public class OrderActionView extends RelativeLayout implements View.OnClickListener, ComeBatchContract.View {

    /**
     * The order being shown, set by setData. The two delivery-dependent visibility methods and
     * every click branch read it.
     */
    private OrderBeanRequest.ListBean orderBean;
    /**
     * Item list forwarded to the evaluation screen. setData casts the incoming List, so callers
     * must pass an ArrayList or the cast throws ClassCastException.
     */
    private ArrayList<CommodityInfo> data;
    @BindView(R.id.tv_order_action_pay) TextView tv_order_action_pay;
    @BindView(R.id.tv__cancel_sale) TextView tv__cancel_sale;
    @BindView(R.id.tv_order_action_reimburse) TextView tv_order_action_reimburse;
    @BindView(R.id.tv_order_action_examine) TextView tv_order_action_examine;
    @BindView(R.id.tv_order_action_evaluate) TextView tv_order_action_evaluate;
    @BindView(R.id.tv_come_again) TextView tv_come_again;
    @BindView(R.id.tv_come_again2) TextView tv_come_again2;
    @BindView(R.id.tv_order_action_confirm) TextView tv_order_action_affirm;
    @BindView(R.id.tv_notEnabled) TextView tvNoEnabled;
    private Context context;
    /**
     * Created lazily on the first re-purchase tap that passes the fast-click check.
     */
    private ComeBatchPresenter mComeBatchPresenter;//再次购买
    private FastClickAvoider mFastClickAvoider;
    /**
     * Deposit order from setDepositData. When it is set and has order type 10, it alone decides
     * the amount charged by the pay button.
     */
    private OrderBeanRequest.ListBean listBean;
    public OrderActionView(Context context) {
        super(context);
        // Kept for the click handlers, which cast it to Activity or BaseActivity, so this view
        // must be built with an Activity context.
        this.context=context;
        initView(context);
    }

    public OrderActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView(context);
    }

    public OrderActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView(context);
    }
    private void initView(Context context){
        // Inflating with this as root attaches the layout's children directly to this
        // RelativeLayout; ButterKnife then binds the fields from that tree.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_action,this);
        ButterKnife.bind(view,this);
        if (mFastClickAvoider == null) {
            mFastClickAvoider = new FastClickAvoider();
        }
    }


    /**
     * 待支付
     */
    public void setVisibleUnpay(){
        tv_order_action_pay.setVisibility(VISIBLE);//立即支付
        // The label is reset here because setVisiblePayDepositOrFinal may have changed it on this
        // same view earlier.
        tv_order_action_pay.setText("立即支付");
        tv__cancel_sale.setVisibility(GONE);//申请售后
        tv_order_action_reimburse.setVisibility(GONE);//申请退款
        tv_order_action_examine.setVisibility(GONE);//查看取货码
        tv_order_action_evaluate.setVisibility(GONE);//评价 或者查看评价
        tv_come_again.setVisibility(GONE);//再次购买
        tv_come_again2.setVisibility(GONE);//再次购买
        tv_order_action_affirm.setVisibility(GONE);//确认到货
        tvNoEnabled.setVisibility(GONE);//订单失效
    }

    /**
     * 已取消
     */
    public void setVisibleCancel(){
        tv_order_action_pay.setVisibility(GONE);//立即支付
        tv__cancel_sale.setVisibility(GONE);//申请售后
        tv_order_action_reimburse.setVisibility(GONE);//申请退款
        tv_order_action_examine.setVisibility(GONE);//查看取货码
        tv_order_action_evaluate.setVisibility(GONE);//评价 或者查看评价
        tv_come_again.setVisibility(VISIBLE);//再次购买
        tv_come_again2.setVisibility(GONE);//再次购买
        tv_order_action_affirm.setVisibility(GONE);//确认到货
        tvNoEnabled.setVisibility(GONE);//订单失效
    }

    /**
     * 待发货
     */
    public void setVisibleUnDeliver(){
        tv_order_action_pay.setVisibility(GONE);//立即支付
        tv__cancel_sale.setVisibility(GONE);//申请售后
        tv_order_action_reimburse.setVisibility(GONE);//申请退款
        tv_order_action_examine.setVisibility(GONE);//查看取货码
        tv_order_action_evaluate.setVisibility(GONE);//评价 或者查看评价
        tv_come_again.setVisibility(VISIBLE);//再次购买
        tv_come_again2.setVisibility(GONE);//再次购买
        tv_order_action_affirm.setVisibility(GONE);//确认到货
        // A delivery type of 3 additionally shows the pick-up code button. orderBean must already
        // be set by setData or this line throws NullPointerException.
        if (orderBean.getDeliveryType() == 3){
            tv_order_action_examine.setVisibility(VISIBLE);
        }
        tvNoEnabled.setVisibility(GONE);//订单失效
    }
    /**
     * 配送中
     */
    public void setVisibleDeliver(){
        tv_order_action_pay.setVisibility(GONE);//立即支付
        tv__cancel_sale.setVisibility(GONE);//申请售后
        tv_order_action_reimburse.setVisibility(GONE);//申请退款
        tv_order_action_examine.setVisibility(GONE);//查看取货码
        tv_order_action_evaluate.setVisibility(GONE);//评价 或者查看评价
        tv_come_again.setVisibility(GONE);//再次购买
        tv_come_again2.setVisibility(VISIBLE);//再次购买
        tv_order_action_affirm.setVisibility(GONE);//确认到货
        // A delivery type of 1 adds the confirm-arrival button next to the second re-purchase
        // button.
        if (orderBean.getDeliveryType() == 1){
            tv_order_action_affirm.setVisibility(VISIBLE);
        }
        tvNoEnabled.setVisibility(GONE);//订单失效
    }
    /**
     * 已完成
     */
    public void setVisibleFinish(){
        tv_order_action_pay.setVisibility(GONE);//立即支付
        tv__cancel_sale.setVisibility(GONE);//申请售后
        tv_order_action_reimburse.setVisibility(GONE);//申请退款
        tv_order_action_examine.setVisibility(GONE);//查看取货码
        // The evaluate button's label, view or write, was already chosen in setData from
        // isEvaluate.
        tv_order_action_evaluate.setVisibility(VISIBLE);//评价 或者查看评价
        tv_come_again.setVisibility(VISIBLE);//再次购买
        tv_come_again2.setVisibility(GONE);//再次购买
        tv_order_action_affirm.setVisibility(GONE);//确认到货
        tvNoEnabled.setVisibility(GONE);//订单失效
    }

    /**
     * 订单失效
     */
    public void setVisibleNoEnabled(){
        tv_order_action_pay.setVisibility(GONE);//立即支付
        tv__cancel_sale.setVisibility(GONE);//申请售后
        tv_order_action_reimburse.setVisibility(GONE);//申请退款
        tv_order_action_examine.setVisibility(GONE);//查看取货码
        tv_order_action_evaluate.setVisibility(GONE);//评价 或者查看评价
        tv_come_again.setVisibility(GONE);//再次购买
        tv_come_again2.setVisibility(GONE);//再次购买
        tv_order_action_affirm.setVisibility(GONE);//确认到货
        tvNoEnabled.setVisibility(VISIBLE);//订单失效
    }

    /**
     * 待支付定金或者尾款
     */
    public void setVisiblePayDepositOrFinal(int payType){
        tv__cancel_sale.setVisibility(GONE);//申请售后
        tv_order_action_reimburse.setVisibility(GONE);//申请退款
        tv_order_action_examine.setVisibility(GONE);//查看取货码
        tv_order_action_evaluate.setVisibility(GONE);//评价 或者查看评价
        tv_come_again.setVisibility(GONE);//再次购买
        tv_come_again2.setVisibility(GONE);//再次购买
        tv_order_action_affirm.setVisibility(GONE);//确认到货
        tvNoEnabled.setVisibility(GONE);//订单失效
        tv_order_action_pay.setVisibility(VISIBLE);//立即支付
        // A payType of 0 labels the button as a deposit payment, and any other value labels it as
        // the final payment.
        tv_order_action_pay.setText(payType==0?"支付定金":"支付尾款");
    }

    public void setData(OrderBeanRequest.ListBean bean, List<CommodityInfo> list) {
        orderBean = bean;
        data = (ArrayList<CommodityInfo>) list;
        // An isEvaluate of 1 gives the view label and 0 gives the write label. Any other value
        // leaves whatever text the button already had.
        if (bean.getIsEvaluate() == 1){
            tv_order_action_evaluate.setText("查看评价");
        }else if (bean.getIsEvaluate() == 0){
            tv_order_action_evaluate.setText("    评价    ");
        }
    }

    public void setDepositData(OrderBeanRequest.ListBean bean) {
        // A null bean is ignored, so a previously stored deposit order stays in place.
        if (bean != null){
            listBean = bean;
        }
    }

    /**
     * Only these six ids are routed to this handler; the other bound buttons get no click handling
     * here.
     */
    @OnClick({R.id.tv_order_action_pay,R.id.tv_order_action_reimburse,R.id.tv_order_action_examine,R.id.tv_order_action_evaluate,R.id.tv_come_again,R.id.tv_come_again2})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_action_pay://支付订单
                // For example, a type-10 deposit order with status 14 pays getFinalMoney. The same
                // order with any status other than 1 or 14 keeps "0".
                String amount="0";
                // The deposit branch applies only when listBean is set and has order type 10.
                // Every other order pays orderBean's order amount, and the order number, delivery
                // type and group number always come from orderBean.
                if (listBean!=null&&listBean.getOrderType()==10){
                    if (listBean.getOrderStatus() == 1){
                        amount = listBean.getDepositMoney();
                    }else if (listBean.getOrderStatus() == 14){
                        amount = listBean.getFinalMoney();
                    }
                }else {
                    amount = orderBean.getOrderAmount();//实付金额
                }
                Intent intent = new Intent(context, PayActivity.class);
                ConfirmSuccessBean successBean = new ConfirmSuccessBean();
                successBean.setAmount(amount);
                successBean.setOrderNo(orderBean.getOrderNo());
                successBean.setDeliveryType(orderBean.getDeliveryType());
                successBean.setOrderType(orderBean.getOrderType());
                successBean.setOrderGroupNo(orderBean.getGroupOrderNo());
                // The picture is taken from the first item only, and only when the item list is
                // non-empty.
                if (!ListUtils.isEmpty(orderBean.getCommodityInfos())) {
                    successBean.setPicUrl(orderBean.getCommodityInfos().get(0).getPicUrl());
                }
                intent.putExtra("successBean", successBean);
                context.startActivity(intent);
                ZhugeSDK.getInstance().track(context, "order_pay");
                break;
            case R.id.tv_order_action_reimburse:
                Intent intent1 = new Intent(context, OrderRefundableActivity.class);
                intent1.putExtra("orderNo",orderBean.getOrderNo());
                context.startActivity(intent1);
                break;
            case R.id.tv_order_action_examine://查看取货码
                // The dialog receives the order number and the multi-package flag so it can show
                // the right code or codes.
                PickGoodsCodeDialog pickGoodsCodeDialog = DialogUtils.getInstance()
                        .getPickGoodsCodeDialog((BaseActivity) context, orderBean.getOrderNo(), orderBean.isMultiPackage());
                pickGoodsCodeDialog.show();

                break;
            case R.id.tv_order_action_evaluate:
                // This uses the same isEvaluate test as setData, so the tapped label always
                // matches the screen that opens.
                if (orderBean.getIsEvaluate() == 1){//查看评价
                    Intent intentSee = new Intent(context, SeeEvaluationActivity.class);
                    intentSee.putExtra("orderId",orderBean.getOrderId());
                    intentSee.putExtra("deliveryType",orderBean.getDeliveryType());
                    context.startActivity(intentSee);
                }else if (orderBean.getIsEvaluate() == 0){//评价
                    Intent intentPublish = new Intent(context, PublishAssessmentCenterActivity.class);
                    intentPublish.putExtra("orderBean",orderBean);
                    intentPublish.putExtra("data",data);
                    context.startActivity(intentPublish);
                }
                break;
            case R.id.tv_come_again2:
            case R.id.tv_come_again://再次购买

                // Repeated taps within the throttle window are dropped, but the tracking event
                // below is still sent for them.
                if (!mFastClickAvoider.isFastClick()) {
                    if (null == mComeBatchPresenter) {
                        mComeBatchPresenter = new ComeBatchPresenter(this);
                    }
                    List<HashMap<String, Object>> list = new ArrayList<>();
                    // Builds one cart entry per item and skips gifts. For example, three items
                    // with one gift yield two maps, each with the order's store id and cartType 1.
                    for (int i = 0; i < orderBean.getCommodityInfos().size(); i++) {
                        OrderBeanRequest.CommodityInfo info = orderBean.getCommodityInfos().get(i);
                        if (info.isGift()) {//过滤掉赠品
                            continue;
                        }
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("commodityId", info.getCommodityId());
                        map.put("storeId", orderBean.getStore().getStoreId());
                        map.put("quantity", info.getCount());
                        map.put("cartType", 1);
                        list.add(map);
                    }
                    // The presenter delivers its answer to dealComeBatchResult on this view.
                    mComeBatchPresenter.getComeBatch(list, (Activity) context);
                }
                ZhugeSDK.getInstance().track(getContext(), "order_reoder_click");
                break;
        }
    }

    @Override
    public void dealComeBatchResult(List<OrderComeBatchResult> list) {
        // A null or empty result does nothing. Otherwise the cart list and the cart badge are
        // asked to refresh before the shop screen opens.
        if (!ListUtils.isEmpty(list)) {
            // 加入购物车成功后，需要刷新购物车列表
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
            // 需要刷新小红点
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));

            // getContext() is cast to Activity here, so the view must still sit in an Activity
            // when the result arrives.
            UIHelper.startShop((Activity) getContext());
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }
}
