/*
 * Shows the details of an express-delivery order and the actions the customer can take on it.
 * Presenters answer through this activity's view callbacks, and onOrderDetailsSuccess stores the
 * response in orderDetails, which the click handlers and the footer's expand/collapse then read.
 * Details are fetched again on every onResume and after each successful cancel, refund cancel or
 * receipt. For orderType 10 a second deposit request must finish before the list, header and
 * footer are bound. A held tradeNo, together with the pay presenter's getIsYinLianPay flag,
 * decides whether a dialog offers to query the payment result.
 */
package app.zalletix.zpage.order.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.AnimUtil;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.SelfPickBackTimeVo;
import app.zalletix.model.javabean.TemplatedBean;
import app.zalletix.model.javabean.order.DepositInfoBean;
import app.zalletix.model.javabean.order.OrderDetailsDepositBean;
import app.zalletix.model.javabean.order.orderdetails.OrderCancleBeanRequest;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.model.javabean.order.orderdetails.OrderItem;
import app.zalletix.presenter.order.OrderDetailContact;
import app.zalletix.presenter.order.OrderDetailsPresenter;
import app.zalletix.presenter.order.OrderReceiptGoodsPresenter;
import app.zalletix.presenter.order.OrderReceiptGoodsView;
import app.zalletix.presenter.order.contact.CancelRefundContact;
import app.zalletix.presenter.order.contact.OrderCancelContact;
import app.zalletix.presenter.order.presenter.OrderCancelOrderPresenter;
import app.zalletix.presenter.order.presenter.OrderCancelRefundsPresenter;
import app.zalletix.presenter.orderpay.PayPresenter;
import app.zalletix.presenter.orderpay.PaySuccessView;
import app.zalletix.presenter.utchat.UtChatContract;
import app.zalletix.presenter.utchat.UtChatPresenter;
import app.zalletix.view.controls.OrderDetailBottomLayout;
import app.zalletix.view.customeview.dialog.ShareGiveDialog;
import app.zalletix.view.customeview.dialog.ThirdPayExceptionDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.confirmorder.ConfirmHelp;
import app.zalletix.zpage.integral.ProDetailIntegralActivity;
import app.zalletix.zpage.order.adapter.OrderDetailsAdapter;
import app.zalletix.zpage.order.contact.OrderContact;
import app.zalletix.zpage.order.presenter.OrderSharePacketPresenter;
import app.zalletix.zpage.order.widget.Footer_CommonLayout;
import app.zalletix.zpage.order.widget.Header_ExpressLayout;
import app.zalletix.zpage.pay.PaySuccessActivity;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描    述：订单详情(快递)
 */
public class OrderDetailsExpressActivity extends BaseActivity implements OrderDetailContact.View,
        CancelRefundContact.View,OrderCancelContact,
        PaySuccessView, UtChatContract.View,
        OrderReceiptGoodsView , OrderCancelContact.View, OrderContact.View
{
    @BindView(R.id.rv_order_details)
    RecyclerView rv_order_details;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_shareorder)
    TextView tv_shareorder;
    @BindView(R.id.iv_move)
    ImageView iv_move;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.layout_details_status)
    OrderDetailBottomLayout layout_details_status;

    /**
     * Holds the item rows plus the one header and one footer view added in initView.
     */
    private OrderDetailsAdapter adapter;
    private Header_ExpressLayout headLayout;
    private Footer_CommonLayout footer_commonLayout;
    /**
     * Key for every details, share-packet, pay-time and deposit request; initPresenter passes it
     * to hasSharePacket, so it must be set before initView runs.
     */
    private String orderNo;
    private OrderDetailsPresenter orderDetailsPresenter;//订单详情
    private OrderReceiptGoodsPresenter receiptGoodsPresenter;//收货presenter
    /**
     * Null until the first onOrderDetailsSuccess; each reload replaces it with the newest
     * response.
     */
    private OrderDetailsBeanRequest orderDetails;//订单详情数据
    private OrderCancelRefundsPresenter orderCancelRefundsPresenter;//取消退款
    private OrderCancelOrderPresenter orderCancelOrderPresenter;//取消订单
    private UtChatPresenter utChatPresenter;//ut chat
    private PayPresenter payPresenter;
    private String couponId;
    /**
     * Lets the slide-out animation of the share icon run once per scroll gesture; it is cleared on
     * the first movement and re-armed when scrolling goes idle.
     */
    private boolean canAnimateMove = true;
    private ShareGiveDialog giveDialog;//红包弹窗

    /**
     * Full processed item list from the latest details response; dealExtend trims it for display.
     */
    private List<OrderItem> data = new ArrayList<>();

    /**
     * Trade number handed over by dealTradeNo; error, failure and success callbacks set it back to
     * null so the result-query dialog is not offered again.
     */
    private String tradeNo;
    private ThirdPayExceptionDialog mThirdPayExceptionDialog;
    private OrderSharePacketPresenter packetPresenter;
    /**
     * Reused across loads to pair deposit info with the order details for orderType 10.
     */
    private OrderDetailsDepositBean orderDetailsDepositBean= new OrderDetailsDepositBean();
    /**
     * Shared buffer for the first three items; dealExtend and the footer's collapse branch both
     * clear and refill it, and it is then passed to the adapter as its data.
     */
    List<OrderItem> shortList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderNo = getIntent().getStringExtra("orderNo");
        couponId = getIntent().getStringExtra("couponId");
        onCreate(savedInstanceState, R.layout.activity_express, R.layout.title_orderdetail);
    }

    @Override
    public void initView(){
        super.initView();
        tv_title.setText("订单详情");

        rv_order_details.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; rows arrive later through setNewData or addData.
        adapter = new OrderDetailsAdapter(null);
        rv_order_details.setAdapter(adapter);

        //添加头部和底部。
        headLayout = new Header_ExpressLayout(this);
        footer_commonLayout = new Footer_CommonLayout(this);
        adapter.addHeaderView(headLayout);
        adapter.addFooterView(footer_commonLayout);
        // Rows exist only after onOrderDetailsSuccess has set orderDetails, so it is non-null
        // here; orderType 7 opens the integral detail by commodityId, any other type opens goods
        // detail by storeCommodityId.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            OrderItem orderItem = (OrderItem) adapter.getData().get(position);
            //积分订单跳转积分商品详情
            if (orderDetails.getOrderType() == 7){
                ProDetailIntegralActivity.start(this,orderItem.getCommodityId());
            }else {
                UIHelper.startGoodsDetail(this, orderItem.getStoreCommodityId());
            }
        });

        tv_shareorder.setVisibility(View.VISIBLE);
        // orderDetails stays null until the first load finishes, so these click handlers do
        // nothing until the details have arrived.
        tv_shareorder.setOnClickListener(view -> {
            if (orderDetails != null) {
                orderDetailsPresenter.shareClick(this,tv_shareorder,orderDetails.getOrderNo());
            }
        });
        // Must run before any listener below fires, because they all call these presenters; it
        // also starts the share-packet query at once.
        initPresenter();//初始化相关的presenter
        // Each callback hands the action to its presenter; the matching success callback further
        // down reloads the details.
        layout_details_status.setOnClickStatusListener(new OrderDetailBottomLayout.OnClickStatusListener() {
            @Override
            public void onCancelAfterSale() {
                //取消售后
                orderCancelRefundsPresenter.cancelRefunds(orderDetails.getOrderBackVo().getOrderBackId(), OrderDetailsExpressActivity.this);
            }

            @Override
            public void onCancelOrder(String orderNo) {
                //取消订单
                orderCancelOrderPresenter.cancerOrder(orderNo, OrderDetailsExpressActivity.this);
            }

            @Override
            public void receiptGoods(String orderNo) {
                //收货
                receiptGoodsPresenter.requestGoods(orderNo, OrderDetailsExpressActivity.this);
            }
        });

        //联系客服
        tv_call.setOnClickListener(v -> {
            // commodityType 0 with service shown opens chat if a platform template id exists and
            // otherwise shows a toast; commodityType 0 without service shows the store contact
            // only when one is present; every other type shows a hint with a fixed number.
            if (orderDetails == null) {
                return;
            }
            if(orderDetails.getCommodityType() == 0){
                if(UIHelper.isShowService(this)){
                    if(!StringUtils.isEmpty(Constants.getPlatFormTemplatedId())) {
                        // Customer info is parsed from the JSON in Constants.getInfo on every
                        // click.
                        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                        ChatParamsBody body = new ChatParamsBody();
                        body.templateId = Constants.getPlatFormTemplatedId();
                        // Fields are joined with underscores in a fixed order: customer id, a
                        // constant segment, app name, phone, channel id, order number; for example
                        // "c1", app "A", phone "p", channel "ch", order "o1" give "c1_" plus the
                        // constant plus "_A_p_ch_o1".
                        body.erpparam = customerInfoBean.getCustomerId() +
                                "_2_1.0.6_Android_" + getResources().getString(R.string.app_name)
                                + "_" + customerInfoBean.getPhone() + "_" + Constants.getChannelId()
                                + "_" + orderDetails.getOrderNo();
                        CustomerServiceChatUtils.getInstance().startChat(this, body);
                    }else {
                        FToastUtils.init().setGrivity(Gravity.CENTER);
                        FToastUtils.init().show("当前门店暂未开通在线客服业务，请联系平台客服");
                    }
                }else if (orderDetails.getStore() != null && !StringUtils.isEmpty(orderDetails.getStore().getStoreContact())){
                    ConfirmHelp.getInstance().showHintDialog(orderDetails.getStore().getStoreContact(), this);
                }
            }else {
                ConfirmHelp.getInstance().showHintDialog("4000000000",this);
            }
        });

        /**
         * RecyclerView滚动监听，给红包图标添加动画
         */
        rv_order_details.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //为了防止划动时，手指按住屏幕不松开出现多次动画的问题，将dy的值判断为不为0的时候做动画，并加上布尔值的限制
                //只在第一次滚动的时候响应事件
                if (dy != 0 && canAnimateMove)
                {
                    if (null != iv_move)
                    {
                        AnimUtil.clickToJavaTranslate(iv_move);
                    }
                    canAnimateMove = false;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动按钮返回
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops the icon slides back in and the flag is reset for the
                    // next gesture.
                    if (null != iv_move) {
                        AnimUtil.clickToJavaTranslateToLeft(iv_move);
                    }
                    //一次滑动过程是否结束的判断
                    canAnimateMove = true;
                }
            }
        });

        iv_move.setOnClickListener(view -> {
            // The dialog is built on the first tap and reused; tapping while it is open does
            // nothing.
            if (giveDialog == null) {
                giveDialog = new ShareGiveDialog(this);
            }
            if (giveDialog != null && !giveDialog.isShowing()) {
                giveDialog.show();
            }
        });


    }

    /**
     * Every presenter receives this activity as its callback target; packetPresenter is kept if
     * one already exists, and its result comes back in hasSharePacket.
     */
    private void initPresenter() {
        orderDetailsPresenter = new OrderDetailsPresenter(this);
        orderCancelRefundsPresenter = new OrderCancelRefundsPresenter(this);
        orderCancelOrderPresenter  = new OrderCancelOrderPresenter(this);
        utChatPresenter = new UtChatPresenter(this);
        receiptGoodsPresenter = new OrderReceiptGoodsPresenter(this);
        payPresenter = new PayPresenter(this,this);
        if(packetPresenter==null){
            packetPresenter = new OrderSharePacketPresenter(this);

        }
        packetPresenter.hasSharePacket(orderNo);

    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the status after returning from another screen;
        // startCountDownDialog reopens the query dialog while a tradeNo is still pending.
        orderDetailsPresenter.getOrderDetails(orderNo, this);
        // Starts the "order_unpaid" timer that onPause closes with order properties.
        ZhugeSDK.getInstance().startTrack("order_unpaid");
        startCountDownDialog();
    }

    @Override
    public void onPayFail() {
        // A failed payment brings the query dialog back under the same conditions as onResume.
        startCountDownDialog();
    }

    private void startCountDownDialog() {
        // Both conditions are needed: the pay presenter's getIsYinLianPay flag and a non-empty
        // tradeNo; tradeNo is copied to temp so the listener queries the number captured now, even
        // after the field is cleared.
        if (payPresenter.getIsYinLianPay() && !StringUtils.isEmpty(tradeNo)){
            //银联支付结果未知时，弹窗查询支付结果
            String temp = tradeNo;
             mThirdPayExceptionDialog = DialogUtils.getInstance().getThirdPayExceptionDialog(this);
             mThirdPayExceptionDialog.setListener(()->{
                 payPresenter.queryThirdPayResult(temp);
             }).show();
        }
    }
    /**
     * Returns the list unchanged when it has three or fewer items; otherwise it fills shortList
     * with items 0 to 2 and returns it, so for 5 items the adapter gets 3 and the footer's expand
     * adds the other 2.
     */
    private List<OrderItem> dealExtend(List<OrderItem> orderItemList){
        shortList.clear();
        if(orderItemList.size()>3){
            for (int i = 0;i<3;i++){
                shortList.add(orderItemList.get(i));
            }
            orderItemList = shortList;
        }
        return  orderItemList;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The event is closed only when details have loaded; if building the properties throws,
        // the trace is printed and the event is still sent with whatever was put before the
        // failure.
        if(orderDetails != null){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("会员属性", new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class).getVipType().getVipName());
                jsonObject.put("订单状态",orderDetails.getOrderStatus());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ZhugeSDK.getInstance().endTrack("order_unpaid",jsonObject);
        }
    }

    /**
     * Binds the plain details to the header; the header's delivery callback triggers a full
     * reload.
     */
    private void bindHeadData(){
        if(headLayout != null){
            headLayout.bindHeaderData(orderDetails);
            headLayout.setOnHeaderDeliveryListener(() -> orderDetailsPresenter.getOrderDetails(orderNo, this));
        }

    }

    /**
     * orderType 10 binds the deposit bean, any other type binds the plain details; the click
     * listener reads orderDetails when clicked, so it always uses the latest items.
     */
    private void bindFootData(int orderType){
        if(footer_commonLayout != null){
            if(orderType==10){
                footer_commonLayout.bindFootData(orderDetailsDepositBean);
            }else {
                footer_commonLayout.bindFootData(orderDetails);
            }
            footer_commonLayout.hideOutOfStock();
            footer_commonLayout.setOnFooterClickListener(isExtend -> {
                // Expand appends items from index 3 onward after the three shown; collapse
                // rebuilds shortList from indices 0 to 2 and replaces the data, so it needs at
                // least three items. For 5 items, expand adds items 3 and 4 and collapse returns
                // to 0, 1, 2.
                if(!isExtend){
                    //全部展开
                    List<OrderItem> lastList = new ArrayList<>();
                    for (int i = 3;i<orderDetails.getOrderItems().size();i++){
                        lastList.add(orderDetails.getOrderItems().get(i));
                    }
                    adapter.addData(lastList);

                }else {
                    //收起
                    shortList.clear();
                    for (int i = 0;i<3;i++){
                        shortList.add(orderDetails.getOrderItems().get(i));
                    }
                    adapter.setNewData(shortList);
                }
            });
        }

    }

    /**
     * Loading callbacks show nothing on this screen.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {
        // Any presenter error clears the pending trade and closes the query dialog.
        dismissThirdPayYinLianDialog();
    }

    //取消退款成功
    @Override
    public void cancelRefundsSuccess(String data) {
        // Shows the message the presenter returned, then reloads to show the new status.
        FToastUtils.init().show(data);
        orderDetailsPresenter.getOrderDetails(orderNo, this);
    }

    /**
     * 取消订单成功
     */
    @Override
    public void cancelOrderSuccess(OrderCancleBeanRequest data) {
        orderDetailsPresenter.getOrderDetails(orderNo, this);
    }

    @Override
    public void onGetPayTime(String time) {
        // Pay time is requested only for status 1 orders in onOrderDetailsSuccess and is shown in
        // the header's pay-time layout.
        if (null != headLayout) {
            headLayout.getPayTimeLayout().setPayTime(time);
        }
    }

    @Override
    public void onIntegralPaySuccess() {

    }

    @Override
    public void paySuccess() {
        // Clearing the trade stops later resumes from offering the query dialog again.
        dismissThirdPayYinLianDialog();
        tradeNo = null;
    }
    private void dismissThirdPayYinLianDialog(){
        // tradeNo is cleared before closing, so startCountDownDialog cannot reopen the dialog
        // until dealTradeNo supplies a new number.
        tradeNo = null;
        dismissThirdPayDialog();
    }
    private void dismissThirdPayDialog(){
        // Closes only a dialog that exists and is showing, so calling it at any time has no other
        // effect.
        if(mThirdPayExceptionDialog!= null && mThirdPayExceptionDialog.isShowing()){
            mThirdPayExceptionDialog.dismiss();
        }
    }

    @Override
    public void onThirdPayFailed() {
        // Clears the trade but leaves any open query dialog as it is.
        tradeNo = null;
    }

    @Override
    public void onSuccess(TemplatedBean bean) {
        bean.getStorePlatForm();
    }

    /**
     * 收货成功 返回
     */
    @Override
    public void receiptGoodsSuccess(String data) {
        // Shows a centred toast, then reloads so the bottom actions match the new status.
        FToastUtils.init().setGrivity(Gravity.CENTER).show("收货成功");
        orderDetailsPresenter.getOrderDetails(orderNo, this);
    }

    /**
     * 展示数据
     */
    @Override
    public void onOrderDetailsSuccess(OrderDetailsBeanRequest orderDetailsBeanRequest) {
        // Does nothing while the adapter is not yet built; otherwise stores the response and
        // replaces its item list with the adapter's dealData result, so data and the footer's
        // expand/collapse both work on processed items.
        if (adapter != null) {
            orderDetails = orderDetailsBeanRequest;
            orderDetails.setOrderItems(adapter.dealData(orderDetailsBeanRequest.getOrderItems()));
            if (orderDetailsBeanRequest.getStore() != null) {
                utChatPresenter.getTemplateId(orderDetailsBeanRequest.getStore().getStoreNo());
            }
            //设置底部控件状态
            if(orderDetailsBeanRequest.getOrderType()!=10){
                layout_details_status.setData(orderDetails, couponId, layout_details_status);
            }

            //设置adapter里面的数据
            data = orderDetails.getOrderItems();//要购买的商品列表
            if (orderDetailsBeanRequest.getGroupInfo() != null) {
                adapter.setGroupNumber(orderDetailsBeanRequest.getGroupInfo().getGroupNumber());
            }
            adapter.setOrderType(orderDetailsBeanRequest.getOrderType());
            // Deposit orders wait for getDepositInfo before the list, header and footer are shown;
            // all other types bind them at once.
            if(orderDetailsBeanRequest.getOrderType() == 10){
                orderDetailsPresenter.getDepositInfo(orderNo, this);
            }else {
                adapter.setNewData(dealExtend(data));
                //设置头部
                bindHeadData();
                //设置底部邮费等的价格展示
                bindFootData(orderDetailsBeanRequest.getOrderType());
            }

            // Status 1 orders fetch their pay countdown, which arrives in onGetPayTime.
            if (orderDetails.getOrderStatus() == 1){
                //获取支付倒计时
                payPresenter.getPayTime(orderDetails.getOrderNo());
            }
        }
    }

    @Override
    public void onPickBackTimeSuccess(SelfPickBackTimeVo s) {

    }

    @Override
    public void onDepositInfoBeanSuccess(DepositInfoBean infoBean) {
        // Runs only when details, deposit info and the header all exist; otherwise the list,
        // header and footer stay unbound. It then binds the bottom layout, header, list and
        // footer.
        if(infoBean != null && orderDetails != null &&headLayout != null){
            orderDetailsDepositBean.setDepositInfoBean(infoBean);
            orderDetailsDepositBean.setDetailsBean(orderDetails);
            layout_details_status.setData(orderDetailsDepositBean, couponId, layout_details_status);
            headLayout.bindHeaderData(orderDetailsDepositBean);
            headLayout.setOnHeaderDeliveryListener(() -> orderDetailsPresenter.getOrderDetails(orderNo, this));
            adapter.setNewData(dealExtend(data));
            bindFootData(orderDetails.getOrderType());
        }
    }

    @Override
    public void dealTradeNo(String tradeNo) {
        // Stored for startCountDownDialog, which offers the result query when it is non-empty.
        this.tradeNo = tradeNo;
    }

    @Override
    public void onThirdPayKnown(String tradeNo) {
        // Opens the pay result screen with this trade number, clears the pending trade and closes
        // this screen.
        PaySuccessActivity.start(this,"unknown",tradeNo);
        dismissThirdPayYinLianDialog();
        finishAnimation();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open query dialog so it does not outlive the activity.
        dismissThirdPayYinLianDialog();
    }


    @Override
    public void hasSharePacket(CouponPackageBean data) {
        // The icon is visible only for status 1 with fewer received than receivable: 2 of 3 shows
        // it, 3 of 3 hides it; a null result also hides it.
        if (data!=null){
            if (data.getStatus()==1&&data.getHasReceiveNum()<data.getCanReceiveNum()){
                iv_move.setVisibility(View.VISIBLE);
            }else {
                iv_move.setVisibility(View.GONE);
            }
        }else {
            iv_move.setVisibility(View.GONE);
        }
    }
}
