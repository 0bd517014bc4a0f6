/*
 * Bottom action bar for an order detail screen, built from three tappable buttons (gray-bordered,
 * red-bordered, solid red) and one inert disabled label. A setData overload reads the order's
 * status, delivery type, order type and outbound status, and decides which buttons show and what
 * text they carry. onClick reads the same stored order again and maps the tapped button plus the
 * status to an action: a cancel dialog, a pickup-code dialog, payment, refund or after-sale
 * screens, evaluation screens, a WeChat mini-program share, or a callback to the host through
 * OnClickStatusListener. The share runs asynchronously: getShareData fetches group info,
 * getMainBmp loads the product image, and dealShare sends the request.
 */
package app.zalletix.view.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.model.javabean.GroupInfoBean;
import app.zalletix.model.javabean.order.CommodityInfo;
import app.zalletix.model.javabean.order.DepositInfoBean;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.model.javabean.order.OrderDetailsDepositBean;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.model.javabean.order.orderdetails.OrderItem;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.sdk.ShareResponseCallBack;
import app.zalletix.sdk.WXProxy;
import app.zalletix.sdk.WxReqHelper;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.PickGoodsCodeDialog;
import app.zalletix.zpage.me.activity.ApplyRefundActivity;
import app.zalletix.zpage.me.activity.AssessmentCenterActivity;
import app.zalletix.zpage.me.activity.PublishAssessmentCenterActivity;
import app.zalletix.zpage.me.activity.RefundDetailsActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsExpressActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsStoreActivity;
import app.zalletix.zpage.me.activity.SeeEvaluationActivity;
import app.zalletix.zpage.order.activity.OrderRefundableActivity;
import app.zalletix.zpage.pay.PayActivity;
import app.quanqiuwa.bussinessutils.utils.DateUtils;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Inflates its layout into itself and acts as the click listener for three of the four text views.
 * tv_notEnabled gets no listener, so it only displays a state.
 */
public class OrderDetailBottomLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Context from the constructor, used to start every activity and build every dialog this bar
     * opens.
     */
    private Context mContext;
    /**
     * Gray-bordered button; depending on status it reads cancel order, apply for refund or apply
     * for after-sale.
     */
    private TextView tv_gray_border;
    /**
     * Red-bordered button; it shows the pickup code, evaluation, or waiting-state labels such as
     * waiting for refund.
     */
    private TextView tv_red_border;
    /**
     * Solid red primary button for pay now, confirm receipt or invite friends.
     */
    private TextView tv_red;
    /**
     * Shown in place of the pay button when the final payment of a deposit order cannot be made.
     */
    private TextView tv_notEnabled;
    /**
     * Optional host callback. Each call site checks it for null, so confirming a cancel or a
     * receipt does nothing when no listener is set.
     */
    private OrderDetailBottomLayout.OnClickStatusListener onClickStatusListener;
    /**
     * Passed through untouched to the refund and after-sale screens.
     */
    private String couponId;
    /**
     * Set by either setData overload. onClick dereferences it without a check, so a setData call
     * must come before the first tap.
     */
    private OrderDetailsBeanRequest orderDetails;
    /**
     * Set only by the deposit overload of setData. The plain overload leaves any earlier value in
     * place, and onClick reads it to pick the deposit or final amount.
     */
    private OrderDetailsDepositBean depositBean;

    /**
     * All three constructors store the context and inflate the same layout, so the bar works the
     * same whether created in code or from XML.
     */
    public OrderDetailBottomLayout(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public OrderDetailBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public OrderDetailBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated children directly to this layout, so the
        // returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_details_status, this);
        tv_gray_border = view.findViewById(R.id.tv_gray_border);
        tv_red_border = view.findViewById(R.id.tv_red_border);
        tv_red = view.findViewById(R.id.tv_red);
        tv_notEnabled = view.findViewById(R.id.tv_notEnabled);

        // tv_notEnabled is left out on purpose in effect: taps on it never reach onClick.
        tv_red_border.setOnClickListener(this);
        tv_gray_border.setOnClickListener(this);
        tv_red.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on which button was tapped, then on the order status. Each inner case must
        // match the label setData put on that button for the same status, so changing a label in
        // setData means changing the matching case here.
        switch (v.getId()) {
            case R.id.tv_red_border:
                // Status codes here match the labels set in setData: 1 is cancel, 3 is view pickup
                // code, and 6 is view or write an evaluation, or apply for a return on a deposit
                // order with an open after-sale record.
                switch (orderDetails.getOrderStatus()) {
                    case 1:
                        //未付款
                        //取消订单
                        cancelOrder();
                        break;


                    // Opens the pickup-code dialog for this order number; setData labels the red
                    // border this way for status 3 when the outbound status is 6 outside express
                    // and store pickup delivery.
                    case 3:
                        //待收货
                        //查看提货码
                        PickGoodsCodeDialog pickGoodsCodeDialog = DialogUtils.getInstance().getPickGoodsCodeDialog(mContext, orderDetails.getOrderNo(), false);
                        pickGoodsCodeDialog.show();
                        break;

                    case 6:
                        //待评价
                        if (orderDetails.getOrderType() == 10 && orderDetails.getOrderBackVo() != null
                                && orderDetails.getOrderBackVo().getStatus() != 2) {
                            //申请退货
                            toRefund();
                        } else if (orderDetails.getIsEvaluate() == 1) {
                            //查看评价
                            Intent intent_SeeEvaluation = new Intent(getContext(), SeeEvaluationActivity.class);
                            intent_SeeEvaluation.putExtra("orderId", orderDetails.getOrderId());
                            // Integer.valueOf throws NumberFormatException on a non-numeric
                            // delivery type, and nothing here catches it.
                            intent_SeeEvaluation.putExtra("deliveryType", Integer.valueOf(orderDetails.getDeliveryType()));
                            getContext().startActivity(intent_SeeEvaluation);
                        } else if (orderDetails.getIsEvaluate() == 0) {
                            //评价
                            Intent intent = new Intent(getContext(), PublishAssessmentCenterActivity.class);
                            // Both extras are rebuilt from orderDetails on every tap, so the
                            // editor always gets the current order and its non-gift items.
                            intent.putExtra("orderBean", assemblyOrderBean());
                            intent.putExtra("data", assemblyCommidityInfoList());
                            getContext().startActivity(intent);
                            ZhugeSDK.getInstance().track(mContext, "order_comment");
                        }
                        break;
                }
                break;

            case R.id.tv_gray_border:
                switch (orderDetails.getOrderStatus()) {
                    case 1:
                        //待付款
                        //取消订单
                        cancelOrder();
                        break;


                    case 3:
                        //待收货
                        if (orderDetails.getDeliveryType().equals("1")) {
                            //快递宅配
                            //申请售后
                            toRefund();
                        } else {
                            if (orderDetails.getDeliveryType().equals("2")) {
                                //到店自提
                                //申请售后
                                if (orderDetails.getOrderSplits().get(0).getOutboundStatus() == 1) {
                                    toRefund();
                                }
                            } else {
                                //送货上门
                                //申请售后
                                if (orderDetails.getOrderSplits().get(0).getOutboundStatus() == 1) {
                                    toRefund();
                                }
                            }
                        }

                        break;

                    // Statuses 5 and 6 share this path. setData hides the gray button for status
                    // 5, so in practice it is reached under status 6 when the refund flag is set.
                    case 5:
                    case 6:
                        //已完成及待评论
                        //申请售后
                        Intent intent = new Intent(mContext, OrderRefundableActivity.class);
                        intent.putExtra("couponId", couponId);
                        intent.putExtra("orderNo", orderDetails.getOrderNo());
                        mContext.startActivity(intent);
                        ZhugeSDK.getInstance().track(mContext, "order_refund");
                        break;

                    case 13:
                        //退款/退货
                        Intent intent1 = new Intent();
                        // Needs both the store and the after-sale record to be present on the
                        // order.
                        intent1.putExtra("storeId", orderDetails.getStore().getStoreId());
                        intent1.putExtra("orderBackId", orderDetails.getOrderBackVo().getOrderBackId());
                        if (orderDetails.getOrderBackVo().getBackType()== 1){
                            intent1.setClass(mContext,RefundDetailsActivity.class);
                        }else {
                            if (Integer.valueOf(orderDetails.getDeliveryType()) == 1) {//1.快递，2.到店自提，3.送货上门
                                intent1.setClass(mContext, ReturnedGoodsDetailsExpressActivity.class);
                            } else {
                                intent1.setClass(mContext, ReturnedGoodsDetailsStoreActivity.class);
                            }
                        }
                        mContext.startActivity(intent1);
                        break;
                }
                break;

            case R.id.tv_red:
                switch (orderDetails.getOrderStatus()) {
                    // Statuses 1 and 14 both open the payment screen, and the amount depends on
                    // the order type. For a type 10 order with deposit info, status 1 pays
                    // getDepositMoney and status 14 pays getFinalMoney. A type 10 order without
                    // deposit info keeps "0". Any other type pays getOrderFee. Example: a type 10
                    // order at status 14 sends the final money as the amount.
                    case 1:
                    case 14://尾款待支付
                        //未付款
                        Intent intent = new Intent(mContext, PayActivity.class);

                        String depositAmount = "0";

                        if (orderDetails != null) {
                            if (orderDetails.getOrderType() == 10) {
                                if (depositBean != null && depositBean.getDepositInfoBean() != null) {
                                    if (orderDetails.getOrderStatus() == 1) {
                                        //订金支付
                                        depositAmount = depositBean.getDepositInfoBean().getDepositMoney();
                                    } else if (orderDetails.getOrderStatus() == 14) {
                                        depositAmount = depositBean.getDepositInfoBean().getFinalMoney();
                                    }
                                }
                            } else {
                                depositAmount = orderDetails.getOrderFee();
                            }
                        }
                        ConfirmSuccessBean successBean = new ConfirmSuccessBean();
                        successBean.setAmount(depositAmount);
                        successBean.setOrderNo(orderDetails.getOrderNo());
                        successBean.setOrderType(orderDetails.getOrderType());
                        successBean.setOrderGroupNo(orderDetails.getGroupOrderNo());
                        // A delivery type that does not parse is only logged, so the bean keeps
                        // its default delivery type and payment still starts.
                        try {
                            successBean.setDeliveryType(Integer.valueOf(orderDetails.getDeliveryType()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Only the first item's picture is sent, and only when the item list is
                        // non-empty.
                        if (!ListUtils.isEmpty(orderDetails.getOrderItems())) {
                            successBean.setPicUrl(orderDetails.getOrderItems().get(0).getPicUrl());
                        }
                        intent.putExtra("successBean", successBean);

                        mContext.startActivity(intent);
                        ZhugeSDK.getInstance().track(mContext, "order_pay");
                        break;

                    // Starts the asynchronous share chain; nothing visible happens until the group
                    // info and the image both arrive.
                    case 3:
                        //拼团订单:邀请好友
                        getShareData();
                        break;

                    // Confirming receipt is left to the host through the listener, with the order
                    // number as the only data.
                    case 5:
                        //待收货
                        if (onClickStatusListener != null) {
                            onClickStatusListener.receiptGoods(orderDetails.getOrderNo());
                        }
                        break;

                    // Opens the assessment center with no extras, unlike the red-border evaluation
                    // path, which passes the order and its items.
                    case 6:
                        //待评价
                        //评价
                        Intent intent1 = new Intent(mContext, AssessmentCenterActivity.class);
                        mContext.startActivity(intent1);

                        ZhugeSDK.getInstance().track(mContext, "order_comment");
                        break;
                }
                break;
        }
    }

    /**
     * Sends the group-buy invitation as a WeChat mini-program card, and only when the order has a
     * group order number. The result callback is registered on the shared WXProxy before the
     * request goes out, so the reply can drive the toast: success, fail or cancel.
     */
    private void dealShare(GroupInfoBean model, Bitmap tempBmp) {
        if (!TextUtils.isEmpty(orderDetails.getGroupOrderNo())) {
            final String orderGroupNo = orderDetails.getGroupOrderNo();

            WXProxy wxProxy = WXProxy.getInstance();
            final ShareResultToast shareResultToast = new ShareResultToast(getContext());
            wxProxy.registerShareResponseCallBack(new ShareResponseCallBack() {
                @Override
                public void onSuccess() {
                    shareResultToast.success();
                }

                @Override
                public void onFail(String errorMsg) {
                    shareResultToast.fail();
                }

                @Override
                public void onCancel() {
                    shareResultToast.cancel();
                }
            });
            WxReqHelper wxReqHelper = new WxReqHelper();

            // A null bitmap sends nothing, but the callback above has already been registered by
            // then.
            if (tempBmp != null) {
                HashMap<String, Object> tempHashMap = new HashMap<>();
                tempHashMap.put("storeId", Constants.getStoreId());
                // Commodity ids come from the first order item only, so the list must have at
                // least one item.
                tempHashMap.put("commodityId", orderDetails.getOrderItems().get(0).getCommodityId());
                tempHashMap.put("storeCommodityId", orderDetails.getOrderItems().get(0).getStoreCommodityId());
                tempHashMap.put("isShare", true);
                tempHashMap.put("shareCustomerId", LoginManager.getInstance().getUserInfo().getCustomerId());
                tempHashMap.put("groupOrderNo", orderGroupNo);

                // The query value is raw Gson JSON of a HashMap, so key order follows the map's
                // iteration order, not insertion order. The page path and parameter names must
                // match what the mini-program expects.
                String path = "/pageGroup/sharePage/sharePage?info=" + new Gson().toJson(tempHashMap);
                // The three %s slots take, in order, the remaining member count, the final price
                // and the commodity name. Example: 2, 9.9 and "X" give "【仅剩2个名额】我9.9元拼了X".
                String title = String.format("【仅剩%s个名额】我%s元拼了%s", model.getNeedPeopleNum(), model.getFinalPrice(), model.getCommodityName());

                SendMessageToWX.Req request = wxReqHelper.buildWXminiProgramObj(null, path, title, tempBmp);

                wxProxy.sendReq(request);
            }
        }
    }

    /**
     * Loads the commodity image through BmpCenter with the given Glide manager, then hands the
     * bitmap to dealShare. It is public, so any caller with a GroupInfoBean can trigger a share
     * for the current order.
     */
    @SuppressLint("CheckResult")
    public void getMainBmp(RequestManager glide, final GroupInfoBean model) {
        BmpCenter.getBmpByUrl(glide, model.getCommodityUrl(), new BaseObserver<Bitmap>() {

            @Override
            public void onNext(Bitmap bitmap) {
                // super.onNext runs first, so BaseObserver's own handling stays in place before
                // the share starts.
                super.onNext(bitmap);

                dealShare(model, bitmap);
            }
        });
    }

    /**
     * Asks the server for group info by the order's group order number. Only a non-null success
     * result continues the chain; a failure or a null model ends it silently here.
     */
    private void getShareData() {
        if (orderDetails != null) {
            NetFactory.SERVICE_API.getGroupInfo(orderDetails.getGroupOrderNo())
                    .subscribe(new SuccessObserver<GroupInfoBean>() {
                        @Override
                        public void onSuccess(GroupInfoBean model) {
                            if (model != null) {
                                getMainBmp(Glide.with(mContext), model);
                            }
                        }
                    });
        }
    }

    /**
     * 组装订单对象(评价使用)
     */
    private OrderBeanRequest.ListBean assemblyOrderBean() {
        OrderBeanRequest.ListBean listBean = new OrderBeanRequest.ListBean();
        listBean.setDeliveryType(Integer.parseInt(orderDetails.getDeliveryType()));
        listBean.setOrderNo(orderDetails.getOrderNo());
        listBean.setOrderId(orderDetails.getOrderId());
        OrderBeanRequest.ListBean.StoreBean storeBean = new OrderBeanRequest.ListBean.StoreBean();
        storeBean.setName(orderDetails.getStore().getName());
        storeBean.setEvaluateConfigList(orderDetails.getStore().getEvaluateConfigList());
        listBean.setStore(storeBean);


        return listBean;
    }

    /**
     * 组装多个商品集合(评价使用，不含赠品)
     */
    private ArrayList<CommodityInfo> assemblyCommidityInfoList() {
        ArrayList<CommodityInfo> commodityList = new ArrayList<>();
        for (int y = 0; y < orderDetails.getOrderItems().size(); y++) {
            if (!orderDetails.getOrderItems().get(y).isGift()) {
                CommodityInfo commodityData = new CommodityInfo();
                OrderItem items = orderDetails.getOrderItems().get(y);
                commodityData.setCommodityId(items.getCommodityId());
                commodityData.setCommodityNo(items.getCommodityNo());
                commodityData.setCount(Integer.parseInt(items.getCount()));
                commodityData.setFinalPrice(items.getFinalPrice());
                commodityData.setGift(items.isGift());
                commodityData.setName(items.getName());
                commodityData.setOrderFee(items.getOrderFee());
                commodityData.setPicUrl(items.getPicUrl());
                commodityData.setPrice(items.getPrice());
                commodityData.setScore(0);
                commodityData.setAnonymity(0);
                commodityData.setContent(null);

                commodityList.add(commodityData);
            }
        }
        return commodityList;
    }

    //申请售后
    private void toRefund() {
        Intent intent_toRefund = new Intent(mContext, ApplyRefundActivity.class);
        intent_toRefund.putExtra("orderNo", orderDetails.getOrderNo());
        intent_toRefund.putExtra("couponId", couponId);
        intent_toRefund.putExtra("after_sales_amount", orderDetails.getOrderFee());
        orderDetails.getOrderItems();
        intent_toRefund.putExtra("backCommodities", (Serializable) orderDetails.getOrderItems());
        mContext.startActivity(intent_toRefund);
        ZhugeSDK.getInstance().track(mContext, "order_refund");
    }

    // 取消订单
    private void cancelOrder() {
        // The tracking event fires when the dialog opens, before the user confirms or backs out.
        ZhugeSDK.getInstance().track(mContext,"order-unfinished_icon_click");
        // Left button is "think again" and right button is "confirm"; both get the same blue text
        // color below.
        HintDialog hintDialog_cancelOrder = DialogUtils.getInstance().getHintDialog(mContext, "取消订单", "您确定要取消订单吗？", "再想想", "确定", null);
        hintDialog_cancelOrder.setLeftColor(Color.parseColor("#007aff"));
        hintDialog_cancelOrder.setRightColor(Color.parseColor("#007aff"));
        // The listener must be attached before show so that the first tap is handled.
        hintDialog_cancelOrder.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog_cancelOrder.dismiss();
            }

            @Override
            public void onRightClickListener() {
                // Confirming only reports the order number to the host; the actual cancellation is
                // done by the host's onCancelOrder.
                if (onClickStatusListener != null) {
                    onClickStatusListener.onCancelOrder(orderDetails.getOrderNo());
                }
            }

            @Override
            public void onCentreClickListener() {
            }
        });
        hintDialog_cancelOrder.show();
    }

    /**
     * Plain-order variant. Each status branch sets only the views it names, so views it leaves
     * alone keep whatever an earlier call gave them. Statuses without a case (such as 10 to 12)
     * change nothing. layout_bottom is the bar to hide for whole-bar cases and is used only for
     * statuses 6 and 13.
     */
    public void setData(OrderDetailsBeanRequest orderDetailsBeanRequest, String couponId, OrderDetailBottomLayout layout_bottom) {
        this.couponId = couponId;
        orderDetails = orderDetailsBeanRequest;
        switch (orderDetailsBeanRequest.getOrderStatus()) {
            case 1:
                //待付款
                tv_red.setVisibility(VISIBLE);
                tv_red.setText("立即支付");

                tv_notEnabled.setVisibility(GONE);

                tv_gray_border.setVisibility(VISIBLE);
                tv_gray_border.setText("取消订单");

                tv_red_border.setVisibility(GONE);
                break;

            case 2:
                //已付款
                //数据全部隐藏
                gone();
                break;

            // Delivery type picks the refund label, and gift card orders (type 7) hide all three
            // buttons. The solid red button is then hidden, and the group-buy check runs last, so
            // an unfinished group-buy order (type 8, isGroupFinish 0) ends up showing only invite
            // friends whatever the delivery branch set.
            case 3:
                tv_notEnabled.setVisibility(GONE);
                //待收货
                if (orderDetailsBeanRequest.getDeliveryType().equals("1")) {
                    //快递宅配
                    //申请退款
                    tv_gray_border.setVisibility(VISIBLE);
                    tv_gray_border.setText("申请退款");

                    if (orderDetailsBeanRequest.getOrderType() == 7) {
                        gone();
                    }

                } else if (orderDetailsBeanRequest.getDeliveryType().equals("2")) {
                    //到店自提
                    if (orderDetailsBeanRequest.getOrderSplits().get(0).getOutboundStatus() == 1) {
                        //申请退款
                        tv_gray_border.setVisibility(VISIBLE);
                        tv_gray_border.setText("申请退款");
                    }else if (orderDetailsBeanRequest.getOrderSplits().get(0).getOutboundStatus() == 6){
                        gone();
                    }

                    if (orderDetailsBeanRequest.getOrderType() == 7) {
                        gone();
                    }

                } else {
                    //送货上门
                    //申请退款(配送中)
                    if (orderDetailsBeanRequest.getOrderSplits().get(0).getOutboundStatus() == 1) {
                        //申请退款
                        tv_gray_border.setVisibility(VISIBLE);
                        tv_gray_border.setText("申请退款");

                        if (orderDetailsBeanRequest.getOrderType() == 7) {
                            //礼品卡订单申请退款
                            gone();
                        }
                    } else if (orderDetailsBeanRequest.getOrderSplits().get(0).getOutboundStatus() == 6) {
                        //查看提货码
                        tv_red_border.setVisibility(VISIBLE);
                        tv_red_border.setText("查看提货码");
                    }
                }

                tv_red.setVisibility(GONE);

                //拼团订单
                if (orderDetailsBeanRequest.getOrderType() == 8 && orderDetailsBeanRequest.isGroupFinish() == 0) {
                    tv_red.setVisibility(VISIBLE);
                    tv_red.setText("邀请好友");

                    tv_gray_border.setVisibility(GONE);
                    tv_red_border.setVisibility(GONE);
                }

                break;

            case 4:
                //待退款
                tv_red_border.setVisibility(VISIBLE);
                tv_red_border.setText("等待退款");

                tv_notEnabled.setVisibility(GONE);

                tv_gray_border.setVisibility(GONE);
                tv_red.setVisibility(GONE);
                break;

            case 5:
                //待评价
                tv_red_border.setVisibility(GONE);

                tv_notEnabled.setVisibility(GONE);


                // Only express orders ("1") get confirm receipt here, which onClick forwards to
                // the listener's receiptGoods.
                if ("1".equals(orderDetailsBeanRequest.getDeliveryType())) {
                    //快递宅配：确认收货
                    tv_red.setVisibility(VISIBLE);
                    tv_red.setText("确认收货");
                } else {
                    tv_red.setVisibility(GONE);
                }

                // 已完成(申请售后)
                tv_gray_border.setVisibility(GONE);

                tv_gray_border.setText("申请售后");
                break;

            // Completed orders never show the red pay button. The red-border evaluation button
            // follows the after-sale record rules below, and the gray after-sale button depends on
            // isRefundFlag.
            case 6:
                //已完成
                tv_red.setVisibility(GONE);

                tv_notEnabled.setVisibility(GONE);

                //改为评价
                if (orderDetailsBeanRequest.getOrderBackVo() != null && (orderDetailsBeanRequest.getOrderBackVo() == null ||
                                orderDetailsBeanRequest.getOrderBackVo().getStatus() != 2)) {

                    tv_red_border.setVisibility(GONE);
                } else {
                    tv_red_border.setVisibility(VISIBLE);

                    tv_red_border.setText(orderDetailsBeanRequest.getIsEvaluate() == 1 ? "查看评价" : "评价");
                    if (orderDetailsBeanRequest.getOrderType() == 7) {
                        // Gift card orders hide the whole bar passed in, not just this button.
                        layout_bottom.setVisibility(GONE);
                    }
                }

                //申请售后
                if (orderDetailsBeanRequest.isRefundFlag()) {
                    tv_gray_border.setVisibility(VISIBLE);
                    tv_gray_border.setText("申请售后");

                    if (orderDetailsBeanRequest.getOrderType() == 7) {
                        //礼品卡订单申请退款
                        tv_gray_border.setVisibility(GONE);
                    }

                } else {
                    tv_gray_border.setVisibility(GONE);
                }

                break;

            case 7:
                //待退货
                tv_red_border.setVisibility(VISIBLE);
                tv_red_border.setText("等待退货");

                tv_notEnabled.setVisibility(GONE);

                tv_gray_border.setVisibility(GONE);
                tv_red.setVisibility(GONE);
                break;

            case 8:
                //退货中
                tv_red_border.setVisibility(VISIBLE);
                tv_red_border.setText("退货中");

                tv_notEnabled.setVisibility(GONE);

                tv_gray_border.setVisibility(GONE);
                tv_red.setVisibility(GONE);
                break;

            case 9:
                //退款中
                tv_red_border.setVisibility(VISIBLE);
                tv_red_border.setText("退款中");

                tv_notEnabled.setVisibility(GONE);

                tv_gray_border.setVisibility(GONE);
                tv_red.setVisibility(GONE);
                break;

            // Finished refunds or returns hide every control and the whole bar passed in.
            case 13:
                //退货完成/退款完成
                tv_gray_border.setVisibility(GONE);
                tv_red.setVisibility(GONE);
                tv_red_border.setVisibility(GONE);
                layout_bottom.setVisibility(GONE);

                tv_notEnabled.setVisibility(GONE);
                break;

            // Here only the disabled label shows. The payable final-payment button exists only in
            // the deposit overload, which checks the payment window.
            case 14:
                //尾款待支付
                tv_red.setVisibility(GONE);
                tv_notEnabled.setVisibility(VISIBLE);

                tv_gray_border.setVisibility(GONE);
                tv_red_border.setVisibility(GONE);
                break;

        }
    }

    /**
     * Deposit-order variant, with the same rules as the plain one except for statuses 6, 13 and
     * 14. Nothing is stored or changed unless the bean, its details and its deposit info are all
     * non-null, in which case couponId, orderDetails and depositBean keep their earlier values.
     */
    public void setData(OrderDetailsDepositBean detailsBean, String couponId, OrderDetailBottomLayout layout_bottom) {
        if (detailsBean != null && detailsBean.getDetailsBean() != null && detailsBean.getDepositInfoBean() != null) {
            this.couponId = couponId;
            // Stored so the pay branch of onClick can choose between the deposit and the final
            // amount.
            depositBean = detailsBean;
            orderDetails = detailsBean.getDetailsBean();
            DepositInfoBean depositInfoBean = detailsBean.getDepositInfoBean();
            switch (orderDetails.getOrderStatus()) {
                case 1:
                    //待付款
                    tv_red.setVisibility(VISIBLE);
                    tv_red.setText("立即支付");

                    tv_notEnabled.setVisibility(GONE);

                    tv_gray_border.setVisibility(VISIBLE);
                    tv_gray_border.setText("取消订单");

                    tv_red_border.setVisibility(GONE);
                    break;

                case 2:
                    //已付款
                    //数据全部隐藏
                    gone();
                    break;

                case 3:
                    tv_notEnabled.setVisibility(GONE);
                    //待收货
                    if (orderDetails.getDeliveryType().equals("1")) {
                        //快递宅配
                        //申请退款
                        tv_gray_border.setVisibility(VISIBLE);
                        tv_gray_border.setText("申请退款");

                        if (orderDetails.getOrderType() == 7) {
                            gone();
                        }

                    } else if (orderDetails.getDeliveryType().equals("2")) {
                        //到店自提
                        if (orderDetails.getOrderSplits().get(0).getOutboundStatus() == 1) {
                            //申请退款
                            tv_gray_border.setVisibility(VISIBLE);
                            tv_gray_border.setText("申请退款");
                        }else if (orderDetails.getOrderSplits().get(0).getOutboundStatus() == 6){
                            gone();
                        }

                        if (orderDetails.getOrderType() == 7) {
                            gone();
                        }

                    } else {
                        //送货上门
                        //申请退款(配送中)
                        if (orderDetails.getOrderSplits().get(0).getOutboundStatus() == 1) {
                            //申请退款
                            tv_gray_border.setVisibility(VISIBLE);
                            tv_gray_border.setText("申请退款");

                            if (orderDetails.getOrderType() == 7) {
                                //礼品卡订单申请退款
                                gone();
                            }
                        } else if (orderDetails.getOrderSplits().get(0).getOutboundStatus() == 6) {
                            //查看提货码
                            tv_red_border.setVisibility(VISIBLE);
                            tv_red_border.setText("查看提货码");
                        }
                    }

                    tv_red.setVisibility(GONE);

                    //拼团订单
                    if (orderDetails.getOrderType() == 8 && orderDetails.isGroupFinish() == 0) {
                        tv_red.setVisibility(VISIBLE);
                        tv_red.setText("邀请好友");

                        tv_gray_border.setVisibility(GONE);
                        tv_red_border.setVisibility(GONE);
                    }

                    break;

                case 4:
                    //待退款
                    tv_red_border.setVisibility(VISIBLE);
                    tv_red_border.setText("等待退款");

                    tv_notEnabled.setVisibility(GONE);

                    tv_gray_border.setVisibility(GONE);
                    tv_red.setVisibility(GONE);
                    break;

                case 5:
                    //待评价
                    tv_red_border.setVisibility(GONE);

                    tv_notEnabled.setVisibility(GONE);


                    if ("1".equals(orderDetails.getDeliveryType())) {
                        //快递宅配：确认收货
                        tv_red.setVisibility(VISIBLE);
                        tv_red.setText("确认收货");
                    } else {
                        tv_red.setVisibility(GONE);
                    }

                    // 已完成(申请售后)
                    tv_gray_border.setVisibility(GONE);

                    tv_gray_border.setText("申请售后");
                    break;

                case 6:
                    //已完成
                    tv_red.setVisibility(GONE);

                    tv_notEnabled.setVisibility(GONE);

                    //改为评价
                    if (orderDetails.getOrderBackVo() != null && (orderDetails.getOrderBackVo() == null ||
                                    orderDetails.getOrderBackVo().getStatus() != 2)) {
                        // Deposit orders (type 10) with an open after-sale record show "apply
                        // return" instead of hiding the button. onClick handles this label under
                        // status 6 by opening the return application.
                        if (orderDetails.getOrderType() == 10) {
                            tv_red_border.setVisibility(VISIBLE);
                            tv_red_border.setText("申请退货");
                        } else {
                            tv_red_border.setVisibility(GONE);
                        }

                    } else {
                        tv_red_border.setVisibility(VISIBLE);

                        tv_red_border.setText(orderDetails.getIsEvaluate() == 1 ? "查看评价" : "评价");
                        if (orderDetails.getOrderType() == 7) {
                            layout_bottom.setVisibility(GONE);
                        }
                    }

                    //申请售后
                    if (orderDetails.isRefundFlag()) {
                        tv_gray_border.setVisibility(VISIBLE);
                        tv_gray_border.setText("申请售后");

                        if (orderDetails.getOrderType() == 7) {
                            //礼品卡订单申请退款
                            tv_gray_border.setVisibility(GONE);
                        }

                    } else {
                        tv_gray_border.setVisibility(GONE);
                    }

                    break;

                case 7:
                    //待退货
                    tv_red_border.setVisibility(VISIBLE);
                    tv_red_border.setText("等待退货");

                    tv_notEnabled.setVisibility(GONE);

                    tv_gray_border.setVisibility(GONE);
                    tv_red.setVisibility(GONE);
                    break;

                case 8:
                    //退货中
                    tv_red_border.setVisibility(VISIBLE);
                    tv_red_border.setText("退货中");

                    tv_notEnabled.setVisibility(GONE);

                    tv_gray_border.setVisibility(GONE);
                    tv_red.setVisibility(GONE);
                    break;

                case 9:
                    //退款中
                    tv_red_border.setVisibility(VISIBLE);
                    tv_red_border.setText("退款中");

                    tv_notEnabled.setVisibility(GONE);

                    tv_gray_border.setVisibility(GONE);
                    tv_red.setVisibility(GONE);
                    break;

                // The whole bar passed in is hidden, while the red border inside it still gets the
                // apply-return label.
                case 13:
                    //退货完成/退款完成
                    tv_gray_border.setVisibility(GONE);
                    tv_red.setVisibility(GONE);
                    layout_bottom.setVisibility(GONE);
                    tv_notEnabled.setVisibility(GONE);

                    tv_red_border.setVisibility(VISIBLE);
                    tv_red_border.setText("申请退货");
                    break;

                case 14:
                    //尾款待支付
                    //尾款支付开始后才更新按钮，超过结束时间则不可支付
                    boolean isFinalPayOpen = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), depositInfoBean.getFinalPayStartTime());
                    if (isFinalPayOpen) {
                        boolean isFinalPayExpired = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()),
                                depositInfoBean.getFinalPayEndTime());
                        tv_red.setVisibility(isFinalPayExpired ? GONE : VISIBLE);
                        tv_red.setText("立即支付");
                        tv_notEnabled.setVisibility(isFinalPayExpired ? VISIBLE : GONE);
                        tv_gray_border.setVisibility(GONE);
                        tv_red_border.setVisibility(GONE);
                    }
                    break;

            }
        }
    }


    /**
     * Replaces any earlier listener; pass null to make cancel and receipt taps do nothing.
     */
    public void setOnClickStatusListener(OrderDetailBottomLayout.OnClickStatusListener onClickStatusListener) {
        this.onClickStatusListener = onClickStatusListener;
    }

    /**
     * Hides the three action buttons only; tv_notEnabled and the whole bar keep their visibility.
     */
    private void gone() {
        tv_red.setVisibility(GONE);
        tv_gray_border.setVisibility(GONE);
        tv_red_border.setVisibility(GONE);
    }

    /**
     * Implemented by the host screen: onCancelOrder runs after the user confirms cancellation, and
     * receiptGoods runs on the confirm-receipt tap, each given the order number.
     */
    public interface OnClickStatusListener {
        void onCancelOrder(String orderNo);

        void onCancelAfterSale();

        void receiptGoods(String orderNo);
    }


}
