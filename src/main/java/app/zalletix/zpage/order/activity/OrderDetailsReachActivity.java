/*
 * Shows one delivered-type order: a RecyclerView lists its items between a header and a footer
 * view, and a bottom bar offers cancel-order and cancel-refund actions. Every onResume requests
 * the details through OrderDetailsPresenter. onOrderDetailsSuccess stores them, may ask for the
 * self-pick return time and the store's chat template id, then calls setData, which fills the
 * screen right away or, for order type 10, first fetches deposit info and fills it in
 * onDepositInfoBeanSuccess. Cancel, refund-cancel and header callbacks all request the details
 * again so the screen redraws from fresh data, while tradeNo tracks a pending third-party payment
 * across the pay callbacks.
 */
package app.zalletix.zpage.order.activity;

import android.annotation.SuppressLint;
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
import app.zalletix.common.SpManager;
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
import app.zalletix.zpage.integral.ProDetailIntegralActivity;
import app.zalletix.zpage.order.adapter.OrderDetailsAdapter;
import app.zalletix.zpage.order.contact.OrderContact;
import app.zalletix.zpage.order.presenter.OrderSharePacketPresenter;
import app.zalletix.zpage.order.widget.Footer_CommonLayout;
import app.zalletix.zpage.order.widget.Header_ReachLayout;
import app.zalletix.zpage.pay.PaySuccessActivity;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情界面【送达】类型
 */

public class OrderDetailsReachActivity extends BaseActivity implements OrderDetailContact.View, CancelRefundContact.View, OrderCancelContact, PaySuccessView, UtChatContract.View,OrderCancelContact.View,OrderContact.View{
    @BindView(R.id.rv_order_details)
    RecyclerView rv_order_details;
    @BindView(R.id.layout_details_status)
    OrderDetailBottomLayout layout_details_status;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_shareorder)
    TextView tv_shareorder;
    @BindView(R.id.tv_call)
    TextView tv_call;

    private OrderDetailsPresenter orderDetailsPresenter;
    private UtChatPresenter utChatPresenter;
    private PayPresenter payPresenter;
    private OrderDetailsAdapter adapter;

    private OrderCancelOrderPresenter orderCancelOrderPresenter;
    private OrderCancelRefundsPresenter orderCancelRefundsPresenter;

    /**
     * Trade number of a pending third-party payment, set by dealTradeNo and cleared on success,
     * failure, error, destroy or any dialog dismissal.
     */
    private String tradeNo;
    private ThirdPayExceptionDialog mThirdPayExceptionDialog;
    private String orderNo;
    private String couponId;
    private OrderSharePacketPresenter packetPresenter;
    private ShareGiveDialog giveDialog;
    @BindView(R.id.iv_move)
    ImageView iv_move;
    /**
     * Gates the slide-out animation of iv_move so it runs once per scroll gesture: set false on
     * the first movement and reset to true when scrolling goes idle.
     */
    private boolean canAnimateMove = true;

    private Header_ReachLayout header_reachLayout;
    private Footer_CommonLayout footer_commonLayout;
    /**
     * Null until the first onOrderDetailsSuccess; the share and call handlers check for null
     * before using it.
     */
    private OrderDetailsBeanRequest orderDetails;
    private String temaplated;//在线客服模板id

    /**
     * One instance reused across refreshes; onDepositInfoBeanSuccess fills it with the latest
     * deposit info and details, and order type 10 renders the header, bottom bar and footer from
     * it.
     */
    private OrderDetailsDepositBean orderDetailsDepositBean = new OrderDetailsDepositBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // orderNo keys every details request and the share-packet check; couponId is only passed
        // on to the bottom bar.
        orderNo = getIntent().getStringExtra("orderNo");
        couponId = getIntent().getStringExtra("couponId");
        onCreate(savedInstanceState, R.layout.activity_reach, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("订单详情");
        rv_order_details.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; items arrive from setData, or from onDepositInfoBeanSuccess for
        // deposit orders.
        adapter = new OrderDetailsAdapter(null);
        rv_order_details.setAdapter(adapter);
        header_reachLayout = new Header_ReachLayout(this);
        footer_commonLayout = new Footer_CommonLayout(this);
        adapter.addHeaderView(header_reachLayout);
        adapter.addFooterView(footer_commonLayout);
        // Order type 7 opens the integral product page by commodity id; every other type opens the
        // goods detail by store commodity id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            OrderItem orderItem = (OrderItem) adapter.getData().get(position);
            if (orderDetails.getOrderType() == 7) {
                ProDetailIntegralActivity.start(OrderDetailsReachActivity.this, orderItem.getCommodityId());
            }else {
                UIHelper.startGoodsDetail(this, orderItem.getStoreCommodityId());
            }
        });
        tv_shareorder.setVisibility(View.VISIBLE);
        tv_shareorder.setOnClickListener(view -> {
            if (orderDetails != null) {
                orderDetailsPresenter.shareClick(this,tv_shareorder, orderDetails.getOrderNo());
            }
        });
        // Presenters must exist before onResume requests details; this call also starts the
        // share-packet check.
        initPresenter();

        layout_details_status.setOnClickStatusListener(new OrderDetailBottomLayout.OnClickStatusListener() {
            @Override
            public void receiptGoods(String orderNo) {

            }

            @Override
            public void onCancelAfterSale() {
                // Cancels the refund identified by the back record of the currently loaded
                // details.
                orderCancelRefundsPresenter.cancelRefunds(orderDetails.getOrderBackVo().getOrderBackId(), OrderDetailsReachActivity.this);
            }

            @Override
            public void onCancelOrder(String orderNo) {
                orderCancelOrderPresenter.cancerOrder(orderNo, OrderDetailsReachActivity.this);
            }
        });
        tv_call.setOnClickListener(view -> {
            // With service enabled, chat opens only once onSuccess has delivered a template id;
            // otherwise a centered toast says the store has no online customer service and to
            // contact platform support. With service disabled, the header shows the store contact
            // dialog if a contact number exists.
            if (UIHelper.isShowService(this)) {
                if (!StringUtils.isEmpty(temaplated)) {
                    LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                    ChatParamsBody body = new ChatParamsBody();
                    body.templateId = temaplated;
                    // Underscore-joined string of customer id, fixed segments, app name, phone,
                    // channel id and order number, in that order.
                    body.erpparam = customerInfoBean.getCustomerId() + "_2_" +
                            "1.0.6_"
                            + "Android_" + getResources().getString(R.string.app_name) + "_" + customerInfoBean.getPhone() + "_" + Constants.getChannelId()
                            + "_" + orderDetails.getOrderNo();
                    CustomerServiceChatUtils.getInstance().startChat(this, body);
                } else {
                    FToastUtils.init().setGrivity(Gravity.CENTER);
                    FToastUtils.init().show("当前门店暂未开通在线客服业务，请联系平台客服");
                }
            } else {
                if (orderDetails != null && orderDetails.getStore() != null && !StringUtils.isEmpty(orderDetails.getStore().getStoreContact())) {
                    header_reachLayout.showDialog(orderDetails.getStore().getStoreContact());
                }
            }
        });
        rv_order_details.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a real movement (dy not zero) triggers the slide, and canAnimateMove stops
                // it repeating on every later onScrolled call of the same gesture.
                if (dy != 0) {
                    if (canAnimateMove) {
                        if (iv_move != null) {
                            AnimUtil.clickToJavaTranslate(iv_move);
                        }
                        canAnimateMove = false;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, the image slides back and the flag is re-armed for the
                // next gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (iv_move != null) {
                        AnimUtil.clickToJavaTranslateToLeft(iv_move);
                    }
                    canAnimateMove = true;
                }
            }
        });
        iv_move.setOnClickListener(view -> {
            // Dialog is built lazily on the first tap and reused; show is skipped if it is already
            // visible.
            if (giveDialog == null) {
                giveDialog = new ShareGiveDialog(this);
            }
            if (giveDialog != null && !giveDialog.isShowing()) {
                giveDialog.show();
            }
        });
    }

    private void initPresenter() {
        orderDetailsPresenter = new OrderDetailsPresenter(this);
        orderCancelOrderPresenter = new OrderCancelOrderPresenter(this);
        orderCancelRefundsPresenter = new OrderCancelRefundsPresenter(this);
        utChatPresenter = new UtChatPresenter(this);

        payPresenter = new PayPresenter(this, this);


        // Created only once; the answer arrives in hasSharePacket(CouponPackageBean), which
        // toggles iv_move.
        if (packetPresenter == null)
// create sharePacket status presenter and request
            packetPresenter = new OrderSharePacketPresenter(this);
        packetPresenter.hasSharePacket(orderNo);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details are requested on every resume so returning from another screen shows the current
        // status; the tracking started here is ended in onPause only when details have loaded.
        orderDetailsPresenter.getOrderDetails(orderNo, this);
        // TODO：ZHUGE事件  代付款详情页面事件 统计（开始统计）
        ZhugeSDK.getInstance().startTrack("order_unpaid");
        // Reopens the third-party pay exception dialog when the user comes back while a trade is
        // still pending.
        startCountDownDialog();
    }

    @Override
    public void onPayFail() {
        startCountDownDialog();
    }

    private void startCountDownDialog() {
        // Runs only when payPresenter.getIsYinLianPay() is true and a trade number is held; the
        // number is copied to temp because the field is cleared on dismissal, and the listener
        // must still query that trade.
        if (payPresenter.getIsYinLianPay() && !StringUtils.isEmpty(tradeNo)) {
            String temp = tradeNo;
            mThirdPayExceptionDialog = DialogUtils.getInstance().getThirdPayExceptionDialog(this);
            mThirdPayExceptionDialog.setListener(() -> payPresenter.queryThirdPayResult(temp)).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // TODO：ZHUGE事件  代付款详情页面事件 统计（结束统计）
        if (orderDetails != null) {
            // Event properties are the VIP name from stored customer info and the loaded order
            // status.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("会员属性", new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class).getVipType().getVipName());
                jsonObject.put("订单状态", orderDetails.getOrderStatus());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ZhugeSDK.getInstance().endTrack("order_unpaid", jsonObject);
        }
    }

    @SuppressLint("WrongViewCast")
    private void initHeadView() {
        header_reachLayout.bindData(orderDetails);
        // A header action refreshes the whole screen by re-requesting the details.
        header_reachLayout.setOnHeaderReachListener(() -> {
            orderDetailsPresenter.getOrderDetails(orderNo, this);
        });
    }

    private void initFootView(int orderType) {
        // Type 10 footers bind the combined deposit bean; all other types bind the plain details.
        if (orderType == 10) {
            footer_commonLayout.bindReachData(orderDetailsDepositBean);
        } else {
            footer_commonLayout.bindReachData(orderDetails);
        }
        footer_commonLayout.setOnFooterClickListener(isExtend -> {
            // isExtend true collapses the list to the first three items; false appends items from
            // index 3 on. With 5 items, collapsed shows 0 to 2 and expanding appends 3 and 4. The
            // collapse loop reads indices 0 to 2, so it needs at least three items.
            if (isExtend) {
                shortList.clear();
                for (int i = 0; i < 3; i++) {
                    shortList.add(orderDetails.getOrderItems().get(i));
                }
                adapter.setNewData(shortList);
            } else {
                List<OrderItem> lastList = new ArrayList<>();
                for (int i = 3; i < orderDetails.getOrderItems().size(); i++) {
                    lastList.add(orderDetails.getOrderItems().get(i));
                }
                adapter.addData(lastList);
            }
        });
    }


    /**
     * Items of the latest details, kept so the deposit path can fill the list after deposit info
     * arrives.
     */
    private List<OrderItem> data = new ArrayList<>();

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String error) {
        // Any presenter error closes the pay exception dialog and drops the pending trade.
        dismissThirdPayYinLianDialog();
    }


    private void setData() {
        if (orderDetails != null) {
            data = orderDetails.getOrderItems();
            if (orderDetails.getGroupInfo() != null) {
                adapter.setGroupNumber(orderDetails.getGroupInfo().getGroupNumber());
            }
            adapter.setOrderType(orderDetails.getOrderType());
            int orderType = orderDetails.getOrderType();
            // Type 10 defers the list, bottom bar, header and footer to onDepositInfoBeanSuccess;
            // other types render at once.
            if (orderType == 10) {
                orderDetailsPresenter.getDepositInfo(orderDetails.getOrderNo(), this);
            } else {
                adapter.setNewData(dealExtend(data));
                layout_details_status.setData(orderDetails, couponId, layout_details_status);
                initHeadView();
                initFootView(orderType);
            }
            // Status 1 (awaiting payment, per the comment below) requests the payment timeout,
            // delivered to onGetPayTime and shown in the header.
            if (orderDetails.getOrderStatus() == 1) {
                //待付款订单获取支付超时时间
                payPresenter.getPayTime(orderDetails.getOrderNo());

            }

        }
    }

    /**
     * Shared buffer holding up to the first three items; dealExtend and the footer collapse both
     * refill it, and the adapter may be handed this same list.
     */
    List<OrderItem> shortList = new ArrayList<>();

    /**
     * Lists longer than three are cut to their first three via shortList; shorter lists come back
     * unchanged. With 2 items the same list returns; with 7, shortList holds items 0 to 2.
     */
    private List<OrderItem> dealExtend(List<OrderItem> orderItemList) {
        shortList.clear();
        if (orderItemList.size() > 3) {
            for (int i = 0; i < 3; i++) {
                shortList.add(orderItemList.get(i));
            }
            orderItemList = shortList;
        }
        return orderItemList;
    }

    @Override
    public void cancelRefundsSuccess(String data) {
        FToastUtils.init().show(data);
        orderDetailsPresenter.getOrderDetails(orderNo, this);
    }

    @Override
    public void cancelOrderSuccess(OrderCancleBeanRequest data) {
        orderDetailsPresenter.getOrderDetails(orderNo, this);
    }

    @Override
    public void onGetPayTime(String time) {
        header_reachLayout.setPayTime(time);
    }

    @Override
    public void onIntegralPaySuccess() {
    }

    @Override
    public void paySuccess() {
        // Clearing tradeNo stops startCountDownDialog from reopening the dialog on the next
        // resume.
        tradeNo = null;
        dismissThirdPayYinLianDialog();
    }

    private void dismissThirdPayYinLianDialog() {
        // Clearing here makes every dismissal path end pending-payment tracking, even when no
        // dialog is showing.
        tradeNo = null;
        if (mThirdPayExceptionDialog != null && mThirdPayExceptionDialog.isShowing()) {
            mThirdPayExceptionDialog.dismiss();
        }
    }

    @Override
    public void onThirdPayFailed() {
        tradeNo = null;
        dismissThirdPayYinLianDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissThirdPayYinLianDialog();
    }

    @Override
    public void onSuccess(TemplatedBean bean) {
        // Stays empty if the store has none, which sends the call button to the toast branch.
        temaplated = bean.getStorePlatForm();
    }

    @Override
    public void onOrderDetailsSuccess(OrderDetailsBeanRequest orderDetailsBeanRequest) {
        orderDetails = orderDetailsBeanRequest;
        // Checked only when the stored setting is on; status 3 with the first split's outbound
        // status 6 marks, per the comment, an uncollected self-pick order.
        if (SpManager.getInstance().getIsSelfPickOrderCancelDays()) {
            if (orderDetailsBeanRequest.getOrderStatus() == 3 && orderDetailsBeanRequest.getOrderSplits().get(0).getOutboundStatus() == 6) {
                //网单自提未提货订单状态
                orderDetailsPresenter.getSelfPickBackTime(orderNo);
            }
        }
        if (adapter != null && orderDetailsBeanRequest != null) {
            // adapter.dealData reshapes the raw items before they replace those in the stored
            // details.
            orderDetails.setOrderItems(adapter.dealData(orderDetailsBeanRequest.getOrderItems()));
        }
        // The template id is requested only for orders with a store; its result lands in
        // onSuccess.
        if(orderDetailsBeanRequest.getStore()!=null){
            utChatPresenter.getTemplateId(orderDetailsBeanRequest.getStore().getStoreNo());//在线客服模板id
        }
        setData();
    }

    @Override
    public void onPickBackTimeSuccess(SelfPickBackTimeVo s) {
        if (header_reachLayout != null) {
            header_reachLayout.bindPickBackTimeData(s);
        }
    }

    @Override
    public void onDepositInfoBeanSuccess(DepositInfoBean infoBean) {
        // Both the deposit info and the loaded details are needed to build the combined bean.
        if (infoBean == null || orderDetails == null) {
            return;
        }
        orderDetailsDepositBean.setDepositInfoBean(infoBean);
        orderDetailsDepositBean.setDetailsBean(orderDetails);
        header_reachLayout.bindData(orderDetailsDepositBean);
        layout_details_status.setData(orderDetailsDepositBean, couponId, layout_details_status);
        header_reachLayout.setOnHeaderReachListener(() -> orderDetailsPresenter.getOrderDetails(orderNo, this));
        // Uses the items saved by setData, trimmed to three by dealExtend.
        adapter.setNewData(dealExtend(data));
        initFootView(orderDetails.getOrderType());
    }

    @Override
    public void dealTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    public void onThirdPayKnown(String tradeNo) {
        // A known third-party result goes to PaySuccessActivity with the label "unknown" and this
        // screen finishes.
        PaySuccessActivity.start(this, "unknown", tradeNo);
        dismissThirdPayYinLianDialog();
        finishAnimation();
    }

    @Override
    public void hasSharePacket(CouponPackageBean data) {

        if (data != null) {
            // Shown only when status is 1 and fewer packets were received than allowed: 2 of 3
            // shows it, 3 of 3 hides it; a null result also hides it.
            if (data.getStatus() == 1 && data.getHasReceiveNum() < data.getCanReceiveNum()) {
                iv_move.setVisibility(View.VISIBLE);
            } else {
                iv_move.setVisibility(View.GONE);
            }
        } else {
            iv_move.setVisibility(View.GONE);
        }
    }
}
