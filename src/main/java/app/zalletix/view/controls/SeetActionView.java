/*
 * Shows the action buttons for one order and carries out each button's action. The caller passes
 * the order and its items to setData, which also sets the evaluate button's label and, for unrated
 * orders, its visibility from the store's settings; a setVisible method then picks the buttons for
 * the order's state. ButterKnife routes taps on pay, refund, reorder, evaluate and inspect to
 * onClick, which opens the pay, refund or evaluation screen, shows a PickGoodsCodeDialog, or asks
 * ComeBatchPresenter to re-add the items to the cart. The presenter answers through
 * dealComeBatchResult, which refreshes the cart via RxBus and opens the shop.
 */
package app.zalletix.view.controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import app.zalletix.model.javabean.EvaluateConfigBean;
import app.zalletix.model.javabean.order.CommodityInfo;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.order.ComeBatchContract;
import app.zalletix.presenter.order.ComeBatchPresenter;
import app.zalletix.view.customeview.dialog.HintDialog;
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

public class SeetActionView extends RelativeLayout implements View.OnClickListener, ComeBatchContract.View{
    @BindView(R.id.tv_order_action_pay) TextView tv_order_action_pay;//支付
    @BindView(R.id.tv__cancel_sale) TextView tv__cancel_sale;
    @BindView(R.id.tv_order_action_reimburse) TextView tv_order_action_reimburse;
    @BindView(R.id.tv_order_action_examine) TextView tv_order_action_examine;//验货
    @BindView(R.id.tv_order_action_evaluate) TextView tv_order_action_evaluate;//评价
    @BindView(R.id.tv_come_again) TextView tv_come_again;//再来一单
    @BindView(R.id.tv_come_again2) TextView tv_come_again2;//再来一单
    @BindView(R.id.tv_order_action_confirm) TextView tv_order_action_affirm;//确认订单

    /**
     * Used to start screens and dialogs; the reorder click casts it to Activity and the inspect
     * click to BaseActivity.
     */
    private Context context;
    /**
     * Null until setData runs; setVisibleUnDeliver, setVisibleDeliver and every click handler read
     * it, so setData must be called first.
     */
    private OrderBeanRequest.ListBean orderBean;
    private ArrayList<CommodityInfo> data;
    private onListener listener;
    private FastClickAvoider mFastClickAvoider;
    /**
     * Created on the first reorder tap and reused afterwards; it reports back to this view, which
     * it receives as its ComeBatchContract.View.
     */
    private ComeBatchPresenter mComeBatchPresenter;

    public SeetActionView(Context context) {
        super(context);
        initView(context);
        this.context = context;
    }

    public SeetActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        this.context = context;
    }

    public SeetActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(final Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_action, this);
        // Inflating with this as root returns this view itself, so both arguments refer to this
        // view and the annotated fields and the OnClick method bind to the inflated children.
        ButterKnife.bind(view,this);
        if (mFastClickAvoider == null)
            mFastClickAvoider = new FastClickAvoider();
    }

    /**
     * 设置订单状态为状态为未支付
     */
    public void setVisibleUnpay(){
        //支付
        tv_order_action_pay.setVisibility(VISIBLE);
        //取消订单
        tv__cancel_sale.setVisibility(GONE);
        //申请退款
        tv_order_action_reimburse.setVisibility(GONE);
        //核对商品操作
        tv_order_action_examine.setVisibility(GONE);
        //评价
        tv_order_action_evaluate.setVisibility(GONE);
        //再来一单
        tv_come_again.setVisibility(GONE);
        //其他
        tv_come_again2.setVisibility(GONE);
        tv_order_action_affirm.setVisibility(GONE);
    }

    /**
     * 设置订单状态为状态为已取消
     */
    public void setVisibleCancel(){
        //支付
        tv_order_action_pay.setVisibility(GONE);
        //取消订单
        tv__cancel_sale.setVisibility(GONE);
        //申请退款
        tv_order_action_reimburse.setVisibility(GONE);
        //核对商品操作
        tv_order_action_examine.setVisibility(GONE);
        //评价
        tv_order_action_evaluate.setVisibility(GONE);
        //再来一单
        tv_come_again.setVisibility(VISIBLE);

        tv_come_again2.setVisibility(GONE);
        tv_order_action_affirm.setVisibility(GONE);
    }

    /**
     * 设置订单状态为状态为未配送
     */
    public void setVisibleUnDeliver(){
        //支付
        tv_order_action_pay.setVisibility(GONE);
        //取消订单
        tv__cancel_sale.setVisibility(GONE);
        //申请退款
        tv_order_action_reimburse.setVisibility(GONE);
        //核对商品操作
        tv_order_action_examine.setVisibility(GONE);
        //评价
        tv_order_action_evaluate.setVisibility(GONE);
        //再来一单
        tv_come_again.setVisibility(VISIBLE);
        //其他
        tv_come_again2.setVisibility(GONE);
        tv_order_action_affirm.setVisibility(GONE);
        // Delivery type 3 adds the inspect button next to reorder; it is set after the blanket
        // GONE above so it takes effect.
        if (orderBean.getDeliveryType() == 3) {
            tv_order_action_examine.setVisibility(VISIBLE);
        }

    }

    /**
     * 设置订单状态为状态为已配送
     */
    public void setVisibleDeliver(){
        //支付
        tv_order_action_pay.setVisibility(GONE);
        //取消订单
        tv__cancel_sale.setVisibility(GONE);
        //申请退款
        tv_order_action_reimburse.setVisibility(GONE);
        //核对商品操作
        tv_order_action_examine.setVisibility(GONE);
        //评价
        tv_order_action_evaluate.setVisibility(GONE);
        //再来一单
        tv_come_again.setVisibility(GONE);
        //其他
        tv_come_again2.setVisibility(VISIBLE);
        tv_order_action_affirm.setVisibility(GONE);
        // Only delivery type 1 shows the confirm button; any other type keeps it hidden.
        if (orderBean.getDeliveryType() == 1){
            tv_order_action_affirm.setVisibility(VISIBLE);
        }

    }

    /**
     * Shows evaluate and reorder; the evaluate visibility that setData picks from store settings
     * only stands if setData runs after this.
     */
    public void setVisibleFinish(){
        //支付
        tv_order_action_pay.setVisibility(GONE);
        //取消订单
        tv__cancel_sale.setVisibility(GONE);
        //申请退款
        tv_order_action_reimburse.setVisibility(GONE);
        //核对商品操作
        tv_order_action_examine.setVisibility(GONE);
        //评价
        tv_order_action_evaluate.setVisibility(VISIBLE);
        //再来一单
        tv_come_again.setVisibility(VISIBLE);
        //其他
        tv_come_again2.setVisibility(GONE);
        tv_order_action_affirm.setVisibility(GONE);
    }

    public void setData(OrderBeanRequest.ListBean orderBean, List<CommodityInfo> data){
        this.orderBean = orderBean;
        // The list must be an ArrayList, since it is cast; it is kept to hand to the evaluation
        // screen.
        this.data =  (ArrayList<CommodityInfo> ) data;
        // Only isEvaluate 0 and 1 change the button: 0 gets the evaluate label, 1 the
        // view-evaluation label, and other values leave it as it was.
        if (orderBean.getIsEvaluate() == 0){//未评价
            // The first store setting of type 1 decides visibility, e.g. [type 2 open, type 1
            // closed] hides the button; with no type-1 entry or an empty list the visibility is
            // left unchanged.
            List<EvaluateConfigBean> evaluateConfigBeans = orderBean.getStore().getEvaluateConfigList();
            if (!ListUtils.isEmpty(evaluateConfigBeans)){
                for (int i = 0;i<evaluateConfigBeans.size();i++) {
                    if (evaluateConfigBeans.get(i).getType() == 1){
                        if (evaluateConfigBeans.get(i).isOpen()){
                            tv_order_action_evaluate.setVisibility(VISIBLE);
                        }else{
                            tv_order_action_evaluate.setVisibility(GONE);
                        }
                        break;
                    }
                }

            }
            tv_order_action_evaluate.setText("    评价    ");
        }else if(orderBean.getIsEvaluate() == 1) {//已评价
            tv_order_action_evaluate.setText("查看评价");
        }
    }

    /**
     * The cancel, second reorder and confirm buttons are not listed, so taps on them reach no
     * handler here.
     */
    @OnClick({
            R.id.tv_order_action_pay,
            R.id.tv_order_action_reimburse,
            R.id.tv_come_again,
            R.id.tv_order_action_evaluate,
            R.id.tv_order_action_examine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_action_pay://支付
                Intent intent = new Intent(context,PayActivity.class);
                ConfirmSuccessBean successBean = new ConfirmSuccessBean();
                successBean.setAmount(orderBean.getOrderAmount());
                successBean.setOrderNo(orderBean.getOrderNo());
                successBean.setDeliveryType(orderBean.getDeliveryType());
                successBean.setOrderType(orderBean.getOrderType());
                successBean.setOrderGroupNo(orderBean.getGroupOrderNo());
                // Only the first item's picture is sent, and only when the order has items.
                if (!ListUtils.isEmpty(orderBean.getCommodityInfos()))
                    successBean.setPicUrl(orderBean.getCommodityInfos().get(0).getPicUrl());
                intent.putExtra("successBean",successBean);
                context.startActivity(intent);
                // Records an "order_pay" analytics event with ZhugeSDK after the pay screen is
                // started.
                ZhugeSDK.getInstance().track(context,"order_pay");
                break;
            case R.id.tv_come_again://再来一单
                // The reorder is sent only when isFastClick returns false, so taps it flags are
                // dropped.
                if (!mFastClickAvoider.isFastClick()) {
                    if (mComeBatchPresenter == null)
                        mComeBatchPresenter = new ComeBatchPresenter(this);
                    List<HashMap<String ,Object>> datas = new ArrayList<>();
                    // Gift items are left out, so an order of one paid item and one gift sends a
                    // single entry; each entry holds the item id, the order's store id, its count
                    // and cart type 1.
                    for(int i = 0;i < orderBean.getCommodityInfos().size();i++){
                        OrderBeanRequest.CommodityInfo commodityInfo = orderBean.getCommodityInfos().get(i);
                        if (!commodityInfo.isGift()) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("commodityId", commodityInfo.getCommodityId());
                            map.put("storeId", orderBean.getStore().getStoreId());
                            map.put("quantity", commodityInfo.getCount());
                            map.put("cartType", 1);
                            datas.add(map);
                        }
                    }
                    // context must be an Activity here, as it is cast.
                    mComeBatchPresenter.getComeBatch(datas, ((Activity)context));

                }
                break;
            case R.id.tv_order_action_evaluate://评价
                // isEvaluate 0 opens the publishing screen with the whole order and item list; 1
                // opens the evaluation screen with only order id and delivery type; any other
                // value does nothing.
                if (orderBean.getIsEvaluate() == 0) {
                    Intent intent1 = new Intent(context, PublishAssessmentCenterActivity.class);
                    intent1.putExtra("orderBean", orderBean);
                    intent1.putExtra("data",data);
                    context.startActivity(intent1);
                }else if(orderBean.getIsEvaluate() == 1) {
                    Intent intent2 = new Intent(context, SeeEvaluationActivity.class);
                    intent2.putExtra("orderId", orderBean.getOrderId());
                    intent2.putExtra("deliveryType", orderBean.getDeliveryType());
                    context.startActivity(intent2);
                }
                break;
            case R.id.tv_order_action_examine://验货
                // The dialog gets the order number and whether the order has multiple packages;
                // context must be a BaseActivity.
                PickGoodsCodeDialog pickGoodsCodeDialog = DialogUtils.getInstance().getPickGoodsCodeDialog((BaseActivity)context,orderBean.getOrderNo(),orderBean.isMultiPackage());
                pickGoodsCodeDialog.show();
                break;
            case R.id.tv_order_action_reimburse://退款
                // The refund screen receives only the order number.
                Intent intent5 = new Intent(context,OrderRefundableActivity.class);
                intent5.putExtra("orderNo",orderBean.getOrderNo());
                context.startActivity(intent5);
                break;

            default:
                break;
        }
    }

    private void showHintDialog(final String phoneNum) {
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(context, phoneNum, "", "取消", "呼叫", null);
        hintDialog.setLeftColor(Color.parseColor("#007aff"));
        hintDialog.setRightColor(Color.parseColor("#007aff"));
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                Intent intentPhone = new Intent(android.content.Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intentPhone.setData(data);
                context.startActivity(intentPhone);
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }

    @Override
    public void dealComeBatchResult(List<OrderComeBatchResult> results) {
        // A null or empty result list changes nothing; otherwise the cart list and the cart count
        // are both told to refresh before the shop screen opens.
        if (!ListUtils.isEmpty(results)) {
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
            // Uses getContext() rather than the stored field; both hold the constructor's context,
            // which must be an Activity here.
            UIHelper.startShop((Activity)getContext());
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

    public void setListener(onListener listener){
        this.listener = listener;
    }
    public interface onListener{
        void OnListener(String Action,String orderNo);
    }

}
