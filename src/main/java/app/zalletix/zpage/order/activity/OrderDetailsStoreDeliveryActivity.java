/*
 * Shows the details screen for a store-delivery order. onResume asks OrderDetailsPresenter for the
 * order. onOrderDetailsSuccess stores it in orderDetails, asks for the store's chat template and
 * calls bindData, which uses the order type and status to choose a map header or a plain delivery
 * header, the first page of items and the footer. For order type 10, binding waits for a second
 * request, getDepositInfo, and onDepositInfoBeanSuccess finishes it with a combined deposit bean.
 * A third-party payment trade number, tradeNo, is kept between callbacks so a result-query dialog
 * can reopen on resume, and every success, failure or error path clears it.
 */
package app.zalletix.zpage.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.AnimUtil;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PostionResulte;
import app.zalletix.model.javabean.SelfPickBackTimeVo;
import app.zalletix.model.javabean.TemplatedBean;
import app.zalletix.model.javabean.order.DepositInfoBean;
import app.zalletix.model.javabean.order.OrderDetailsDepositBean;
import app.zalletix.model.javabean.order.orderdetails.OrderCancleBeanRequest;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.model.javabean.order.orderdetails.OrderItem;
import app.zalletix.presenter.order.OrderDetailContact;
import app.zalletix.presenter.order.OrderDetailsPresenter;
import app.zalletix.presenter.order.PositionContract;
import app.zalletix.presenter.order.PositionPresenter;
import app.zalletix.presenter.order.contact.CancelRefundContact;
import app.zalletix.presenter.order.contact.OrderCancelContact;
import app.zalletix.presenter.order.presenter.OrderCancelOrderPresenter;
import app.zalletix.presenter.order.presenter.OrderCancelRefundsPresenter;
import app.zalletix.presenter.orderpay.PayPresenter;
import app.zalletix.presenter.orderpay.PaySuccessView;
import app.zalletix.presenter.utchat.UtChatContract;
import app.zalletix.presenter.utchat.UtChatPresenter;
import app.zalletix.view.controls.OrderDetailBottomLayout;
import app.zalletix.view.customeview.MapRecyclerView;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.ShareGiveDialog;
import app.zalletix.view.customeview.dialog.ThirdPayExceptionDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.integral.ProDetailIntegralActivity;
import app.zalletix.zpage.order.adapter.OrderDetailsAdapter;
import app.zalletix.zpage.order.contact.OrderContact;
import app.zalletix.zpage.order.presenter.OrderSharePacketPresenter;
import app.zalletix.zpage.order.widget.Footer_CommonLayout;
import app.zalletix.zpage.order.widget.Header_StoreDeliveryLayout;
import app.zalletix.zpage.order.widget.Header_StoreDeliveryMapLayout;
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
 * The activity is the view callback for each presenter built in initPresenter, so results from all
 * of them arrive through the overridden methods below.
 */
public class OrderDetailsStoreDeliveryActivity extends BaseActivity implements OrderDetailContact.View, CancelRefundContact.View, PaySuccessView, UtChatContract.View, PositionContract.View, OrderCancelContact.View, OrderContact.View {

    @BindView(R.id.rl_title)
    RelativeLayout rl_map_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_shareorder)
    ImageView iv_shareorder;
    @BindView(R.id.tv_shareorder_normal)
    TextView tv_shareorder_normal;

    //title
    @BindView(R.id.ibt_back_normal)
    ImageView ibt_back_normal;
    @BindView(R.id.tv_title_map)
    TextView tv_title_map;



    @BindView(R.id.rv_order_details)
    MapRecyclerView rv_order_details;

    @BindView(R.id.layout_details_status)
    OrderDetailBottomLayout layout_details_status;

    @BindView(R.id.iv_call)
    ImageView iv_call;
    @BindView(R.id.tv_call)
    TextView tv_call;


    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_move)
    ImageView iv_move;


    private Footer_CommonLayout footer_commonLayout;
    private Header_StoreDeliveryLayout headLayout;
    private Header_StoreDeliveryMapLayout headerMapLayout;
    @BindView(R.id.delivery_titlebar)
    LinearLayout delivery_titlebar;


    private OrderDetailsAdapter adapter;

    private OrderDetailsPresenter orderDetailsPresenter;
    private OrderCancelRefundsPresenter orderCancelRefundsPresenter;
    private OrderCancelOrderPresenter orderCancelOrderPresenter;
    private PayPresenter payPresenter;
    private PositionPresenter mPositionPresenter;

    private UtChatPresenter utChatPresenter;
    private ShareGiveDialog giveDialog;

    private OrderSharePacketPresenter packetPresenter;


    private String orderNo;
    private String couponId;

    private String tradeNo;
    private String temaplated;
    private OrderDetailsBeanRequest orderDetails;
    /**
     * Kept so that initMapHead can hand it to the map view when order data arrives, which is long
     * after onCreate has returned.
     */
    private Bundle savedInstanceState;

    private ThirdPayExceptionDialog mThirdPayExceptionDialog;
    /**
     * One instance is reused across fetches: onDepositInfoBeanSuccess fills it, and for order type
     * 10 the footer, bottom layout and plain header read it in place of orderDetails.
     */
    private OrderDetailsDepositBean orderDetailsDepositBean = new OrderDetailsDepositBean();

    /**
     * Holds the item list of the latest fetched order; bindData replaces it, and
     * onDepositInfoBeanSuccess reads it when the deposit reply arrives.
     */
    private List<OrderItem> data = new ArrayList<>();

    /**
     * Gates the icon animation so it runs once per scroll gesture: the first frame with movement
     * animates and clears the flag, and the return to idle sets it again.
     */
    private boolean canAnimateMove = true;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.savedInstanceState = savedInstanceState;

        orderNo = getIntent().getStringExtra("orderNo");
        couponId = getIntent().getStringExtra("couponId");
        // orderNo and couponId are read from the intent before this call, which passes the layout
        // resource to the base class.
        onCreate(savedInstanceState, R.layout.activity_store_delivery, 0);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("订单详情");
        ibt_back_normal.setOnClickListener(v -> finish());
        iv_back.setOnClickListener(v -> finish());
        statusBarTransparent(OrderDetailsStoreDeliveryActivity.this);

        rv_order_details.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and bindData supplies items through setNewData. The
        // footer is attached once here, while headers are removed and added again on every bind.
        adapter = new OrderDetailsAdapter(null);
        rv_order_details.setAdapter(adapter);
        headLayout = new Header_StoreDeliveryLayout(this);
        footer_commonLayout = new Footer_CommonLayout(this);
        adapter.addFooterView(footer_commonLayout);

        // Opens the product page for a tapped item: order type 7 goes to the integral detail
        // screen with commodityId, and every other type goes to the goods detail with
        // storeCommodityId.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            OrderItem orderItem = (OrderItem) adapter.getData().get(position);
            if (orderDetails.getOrderType() == 7) {
                ProDetailIntegralActivity.start(OrderDetailsStoreDeliveryActivity.this, orderItem.getCommodityId());
            } else {
                UIHelper.startGoodsDetail(OrderDetailsStoreDeliveryActivity.this, orderItem.getStoreCommodityId());
            }
        });
        // The presenters must exist before the listeners below can call them; this also starts the
        // share-packet check that decides whether iv_move is shown.
        initPresenter();

        tv_shareorder_normal.setVisibility(View.VISIBLE);
        iv_shareorder.setVisibility(View.INVISIBLE);
        // The text and the icon share one listener, and a tap does nothing until the first fetch
        // has set orderDetails.
        View.OnClickListener share = view -> { if (orderDetails != null) orderDetailsPresenter.shareClick(OrderDetailsStoreDeliveryActivity.this, iv_shareorder, orderDetails.getOrderNo()); };
        tv_shareorder_normal.setOnClickListener(share);
        iv_shareorder.setOnClickListener(share);
        // Confirming receipt does nothing on this screen. Both cancel actions go to presenters
        // whose success callbacks, cancelOrderSuccess and cancelRefundsSuccess, fetch the order
        // again.
        layout_details_status.setOnClickStatusListener(new OrderDetailBottomLayout.OnClickStatusListener() {
            @Override
            public void receiptGoods(String orderNo) {

            }

            @Override
            public void onCancelOrder(String orderNo) {
                orderCancelOrderPresenter.cancerOrder(orderNo, OrderDetailsStoreDeliveryActivity.this);
            }

            @Override
            public void onCancelAfterSale() {
                // Cancels the after-sale request identified by the orderBackId of the current
                // order's back record.
                orderCancelRefundsPresenter.cancelRefunds(orderDetails.getOrderBackVo().getOrderBackId(), OrderDetailsStoreDeliveryActivity.this);
            }
        });

        iv_call.setOnClickListener(view -> {
            toService();
        });
        tv_call.setOnClickListener(view -> {
            toService();
        });

        rv_order_details.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The sum of every dy since the listener was added, used as an estimate of the list's
            // scroll offset for the title fade.
            int totalScrollY = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When scrolling stops, the icon is animated back to the left and the next scroll
                // may animate it again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (iv_move != null) {
                        //往左边移动特效

                        AnimUtil.clickToJavaTranslateToLeft(iv_move);
                    }
                    canAnimateMove = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                totalScrollY += dy;
                // Below 300 px of scroll the title background fades in linearly over the map: at
                // 150 px, percent is 0.5 and alpha is (int)127.5 = 127, and the icons stay white.
                // From 300 px on, the bar is opaque white with grey icons and the map title
                // visible.
                if (totalScrollY < 300) {
                    rl_map_title.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    float percent = 1.0f * totalScrollY / 300;
                    int alpha = (int) (255 * percent);
                    rl_map_title.setBackgroundColor(Color.argb(alpha, 255, 255, 255));

                    tv_title_map.setVisibility(View.INVISIBLE);
                    iv_back.setImageResource(R.drawable.ic_back_white);
                    iv_back.setBackgroundResource(R.drawable.bg_back_grey);
                    iv_call.setImageResource(R.drawable.service_white);
                    iv_shareorder.setImageResource(R.drawable.share_map_white);
                } else {

                    rl_map_title.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    iv_back.setImageResource(R.drawable.ic_back);
                    iv_back.setBackgroundResource(R.color.white);

                    tv_title_map.setVisibility(View.VISIBLE);

                    iv_call.setImageResource(R.drawable.service_grey);
                    iv_shareorder.setImageResource(R.drawable.iv_share_grey);

                }

                // Only a frame that really moves, with dy nonzero, starts the animation, and the
                // flag stops repeats until the idle state resets it.
                if (dy!=0 && canAnimateMove) {
                    if (iv_move != null) {
                        AnimUtil.clickToJavaTranslate(iv_move);
                    }
                    canAnimateMove = false;
                }


            }
        });


        // The give dialog is created on the first tap and reused after that; a tap while it is
        // already showing does not show it again.
        iv_move.setOnClickListener(view -> {
            //赠送dialog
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
        orderCancelRefundsPresenter = new OrderCancelRefundsPresenter(this);
        orderCancelOrderPresenter = new OrderCancelOrderPresenter(this);
        utChatPresenter = new UtChatPresenter(this);
        // The activity is passed twice because it serves as both the context and the
        // PaySuccessView callback.
        payPresenter = new PayPresenter(this, this);

        mPositionPresenter = new PositionPresenter(this);
        // The null check keeps an existing packet presenter if this runs again. Its reply arrives
        // in hasSharePacket.
        if (packetPresenter == null) {
            packetPresenter = new OrderSharePacketPresenter(this);
        }

        packetPresenter.hasSharePacket(orderNo);

    }

    /**
     * Takes one of two routes. When UIHelper.isShowService is true, online chat starts if
     * onSuccess has stored a template id, and otherwise a centered toast says the store has no
     * online service. When it is false, a call dialog opens, but only if the loaded order has a
     * store contact number.
     */
    public void toService() {
        if (UIHelper.isShowService(this)) {
            if (!StringUtils.isEmpty(temaplated)) {
                // Customer info is parsed from the JSON string kept by Constants.getInfo.
                LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                ChatParamsBody body = new ChatParamsBody();
                body.templateId = temaplated;
                // The chat parameter joins the customer id, two fixed fields, the app name, the
                // phone, the channel id and the order number, separated by underscores.
                body.erpparam = customerInfoBean.getCustomerId() + "_" +
                        "2" + "_" +
                        "1.0.6" + "_" +
                        "Android_" +
                        getResources().getString(R.string.app_name)
                        + "_" + customerInfoBean.getPhone()
                        + "_" + Constants.getChannelId()
                        + "_" + orderDetails.getOrderNo();
                CustomerServiceChatUtils.getInstance().startChat(this, body);
            } else {
                FToastUtils.init().setGrivity(Gravity.CENTER);
                FToastUtils.init().show("当前门店暂未开通在线客服业务，请联系平台客服");
            }
        } else {
            if (orderDetails != null && orderDetails.getStore() != null && !StringUtils.isEmpty(orderDetails.getStore().getStoreContact())) {
                showDialog(orderDetails.getStore().getStoreContact());
            }
        }
    }

    /**
     * The left button only closes the dialog; the right button closes it and dials phoneNum
     * through UIHelper.
     */
    public void showDialog(final String phoneNum) {
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(this, phoneNum, "", "取消", "呼叫", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onCentreClickListener() {

            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                UIHelper.startToPhone(OrderDetailsStoreDeliveryActivity.this, phoneNum);
            }
        });
        hintDialog.show();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order is fetched again on every resume, so changes made on other screens, such as
        // payment, show when the user returns.
        orderDetailsPresenter.getOrderDetails(orderNo, this);

        // Starts an analytics track; onPause ends the same event name with the member type and
        // order status attached.
        ZhugeSDK.getInstance().startTrack("order_unpaid");
        startCountDownDialog();
    }

    @Override
    public void onPayFail() {
        startCountDownDialog();
    }

    private void startCountDownDialog() {
        // Runs only when the pay presenter reports a YinLian payment and a trade number is
        // pending. temp captures the value, because tradeNo is cleared by later callbacks before
        // the user may press the dialog button.
        if (payPresenter.getIsYinLianPay() && !StringUtils.isEmpty(tradeNo)) {
            final String temp = tradeNo;
            mThirdPayExceptionDialog = DialogUtils.getInstance().getThirdPayExceptionDialog(this);
            mThirdPayExceptionDialog.setListener(() ->
                    payPresenter.queryThirdPayResult(temp))
                    .show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ending the track needs a loaded order. Any exception from building the properties,
        // including from parsing customer info, is caught and printed, so a failure here does not
        // break onPause.
        if (orderDetails != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("会员属性", new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class).getVipType().getVipName());
                jsonObject.put("订单状态", orderDetails.getOrderStatus());

                ZhugeSDK.getInstance().endTrack("order_unpaid", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 地图
     */
    private void initMapHead() {
        // A new map header is built on each call from the current orderDetails and replaces any
        // existing header. The position presenter passed in later reports coordinates to
        // dealPositionResult.
        adapter.removeAllHeaderView();
        headerMapLayout = new Header_StoreDeliveryMapLayout(this, orderDetails);
        headerMapLayout.bindData(orderDetails,mPositionPresenter);
        headerMapLayout.initMapView(savedInstanceState, rv_order_details, mPositionPresenter);
        adapter.addHeaderView(headerMapLayout);

    }

    /**
     * Unlike the map header, the single headLayout created in initView is rebound each time. Its
     * refresh callback fetches the order again.
     */
    private void initHeadView() {
        adapter.removeAllHeaderView();
        headLayout.bindDelivery(orderDetails);
        headLayout.setOnHeaderDeliveryListener(() -> orderDetailsPresenter.getOrderDetails(orderNo, OrderDetailsStoreDeliveryActivity.this));
        adapter.addHeaderView(headLayout);
    }


    private void initFootView(int orderType) {

        // Order type 10 binds the footer with the combined deposit bean and every other type with
        // orderDetails.
        if (orderType == 10) {
            footer_commonLayout.bindFootData(orderDetailsDepositBean);
        } else {
            footer_commonLayout.bindFootData(orderDetails);
        }
        footer_commonLayout.setOnFooterClickListener(isExtend -> {

            // isExtend false expands the list and true collapses it. With 5 items, expanding
            // appends items 3 and 4, and collapsing refills shortList with items 0 to 2 and resets
            // the adapter to it.
            if (!isExtend) {//展开
                List<OrderItem> lastList = new ArrayList<>();
                for (int i = 3; i < orderDetails.getOrderItems().size(); i++) {
                    lastList.add(orderDetails.getOrderItems().get(i));
                }
                adapter.addData(lastList);
            } else {//收起
                shortList.clear();
                for (int i = 0; i < 3; i++) {
                    shortList.add(orderDetails.getOrderItems().get(i));
                }
                adapter.setNewData(shortList);
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        hintLoadingDialog();
        // Hides loading, but shows a toast only for messages that contain the courier keyword; any
        // pending payment dialog is dismissed and tradeNo cleared.
        if (!TextUtils.isEmpty(msg) && msg.contains("配送员")) {
            ToastCenter.init().showCenter(msg);
        }

        dismissThirdPayYinLianDialog();
    }

    /**
     * Chooses the layout. Type 8 with status 3 and isGroupFinish 0 gets the plain title bar and
     * header. Status 3 or 5 gets the transparent map title and map header. Everything else gets
     * the plain layout. In the last two branches, type 10 only starts getDepositInfo and defers
     * the binding.
     */
    private void bindData() {
        if (orderDetails != null) {

            //待支付设置支付剩余时间
            if (orderDetails.getOrderStatus() == 1) {
                // The remaining pay time comes back through onGetPayTime into the plain header's
                // pay time view.
                payPresenter.getPayTimeByCustomer(orderDetails.getOrderNo(),false);
            }


            // Type 10 orders get their bottom layout in onDepositInfoBeanSuccess, from the
            // combined deposit bean.
            if (orderDetails.getOrderType() != 10) {
                layout_details_status.setData(orderDetails, couponId, layout_details_status);
            }
            data = orderDetails.getOrderItems();

            if (orderDetails.getGroupInfo() != null) {
                adapter.setGroupNumber(orderDetails.getGroupInfo().getGroupNumber());
            }

            adapter.setOrderType(orderDetails.getOrderType());

            if (orderDetails.getOrderType() == 8 && orderDetails.getOrderStatus() == 3 && orderDetails.isGroupFinish() == 0) {
                rl_map_title.setVisibility(View.GONE);
                delivery_titlebar.setVisibility(View.VISIBLE);
                adapter.setNewData(dealExtend(data));
                initHeadView();
                initFootView(orderDetails.getOrderType());
            } else {
                if (orderDetails.getOrderStatus() == 3 || orderDetails.getOrderStatus() == 5) {
                    rl_map_title.setVisibility(View.VISIBLE);
                    delivery_titlebar.setVisibility(View.GONE);

                    if (orderDetails.getOrderType() == 10) {
                        orderDetailsPresenter.getDepositInfo(orderNo, this);
                    } else {
                        adapter.setNewData(dealExtend(data));
                        initMapHead();
                        // The map starts at "0","0"; dealPositionResult calls initMap again with
                        // real coordinates when the position presenter replies.
                        headerMapLayout.initMap("0", "0");
                        initFootView(orderDetails.getOrderType());
                    }


                } else {
                    delivery_titlebar.setVisibility(View.VISIBLE);
                    rl_map_title.setVisibility(View.GONE);

                    if (orderDetails.getOrderType() == 10) {
                        orderDetailsPresenter.getDepositInfo(orderNo, this);
                    } else {
                        adapter.setNewData(dealExtend(data));
                        initHeadView();
                        initFootView(orderDetails.getOrderType());
                    }
                }
            }


        }
    }


    /**
     * A buffer reused for the collapsed list: dealExtend returns it when there are more than three
     * items, so the adapter may hold this same list, and the footer's collapse action refills it.
     */
    List<OrderItem> shortList = new ArrayList<>();

    /**
     * Returns the first three items in shortList when the list has more than three, and otherwise
     * returns the list unchanged. For example, 5 items give items 0 to 2, while 3 items come back
     * as they are.
     */
    private List<OrderItem> dealExtend(List<OrderItem> orderItemList) {
        shortList.clear();
        if (orderItemList.size() > 3) {
            for (int i = 0; i < 3; i++) {
                shortList.add(orderItemList.get(i));
            }
            return shortList;
        }
        return orderItemList;
    }

    // 取消部分退货
    @Override
    public void cancelRefundsSuccess(String data) {
        // Shows the server's message, then fetches the order again so the status and bottom
        // actions reflect the cancelled refund.
        FToastUtils.init().show(data);
        orderDetailsPresenter.getOrderDetails(orderNo, this);
    }

    // 取消订单
    @Override
    public void cancelOrderSuccess(OrderCancleBeanRequest data) {
        orderDetailsPresenter.getOrderDetails(orderNo, this);
    }

    @Override
    public void onGetPayTime(String time) {
        // The time always goes to the plain header's pay time view, even while the map header is
        // shown.
        headLayout.getPayTimeLayout().setPayTime(time);
    }

    @Override
    public void onIntegralPaySuccess() {

    }

    @Override
    public void paySuccess() {
        // Clearing the trade number means startCountDownDialog will not show the query dialog
        // again on the next resume.
        tradeNo = null;
        dismissThirdPayYinLianDialog();
    }

    @Override
    public void onThirdPayFailed() {
        tradeNo = null;
        dismissThirdPayYinLianDialog();
    }

    private void dismissThirdPayYinLianDialog() {
        // Clearing here as well covers the onError and onThirdPayKnown paths, so every exit from a
        // pending payment stops the query dialog from reopening.
        tradeNo = null;
        if (mThirdPayExceptionDialog != null && mThirdPayExceptionDialog.isShowing()) {
            mThirdPayExceptionDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is closed so it does not outlive the activity, and the destroy is forwarded
        // to the header's pay time view.
        dismissThirdPayYinLianDialog();
        if (headLayout != null) {
            headLayout.getPayTimeLayout().onDestroy();
        }
    }

    @Override
    public void onSuccess(TemplatedBean bean) {
        // Stores the template id that toService checks; while it is empty, the chat route shows
        // the no-service toast.
        temaplated = bean.getStorePlatForm();
    }

    @Override
    public void dealPositionResult(PostionResulte postionResulte) {
        // The coordinates are applied only when a map header exists, because plain-header orders
        // never create one.
        if (postionResulte != null) {
            if (headerMapLayout != null) {
                headerMapLayout.initMap(postionResulte.getLat(), postionResulte.getLng());
            }
        }
    }

    @Override
    public void onOrderDetailsSuccess(OrderDetailsBeanRequest orderDetailsBeanRequest) {
        // The stored order's items are replaced with the adapter's processed version before
        // binding. A chat template is requested only when the order has a store.
        orderDetails = orderDetailsBeanRequest;
        if (adapter != null && orderDetailsBeanRequest != null) {
            orderDetails.setOrderItems(adapter.dealData(orderDetailsBeanRequest.getOrderItems()));
        }
        if (orderDetailsBeanRequest != null && orderDetailsBeanRequest.getStore() != null) {
            utChatPresenter.getTemplateId(orderDetailsBeanRequest.getStore().getStoreNo());
        }
        bindData();
    }

    @Override
    public void onPickBackTimeSuccess(SelfPickBackTimeVo s) {

    }


    @Override
    public void onDepositInfoBeanSuccess(DepositInfoBean infoBean) {
        // Needs the order from the earlier fetch. The deposit info and the order are combined into
        // one bean that drives the bottom layout, the plain header and the footer. Status 3 or 5
        // uses the map header instead, matching bindData.
        if (infoBean != null && orderDetails != null) {
            orderDetailsDepositBean.setDepositInfoBean(infoBean);
            orderDetailsDepositBean.setDetailsBean(orderDetails);

            layout_details_status.setData(orderDetailsDepositBean, couponId, layout_details_status);
            switch (orderDetails.getOrderStatus()) {
                case 3:
                case 5:
                    initMapHead();
                    headerMapLayout.initMap("0", "0");
                    break;
                default:
                    adapter.removeAllHeaderView();
                    headLayout.bindDelivery(orderDetailsDepositBean);
                    headLayout.setOnHeaderDeliveryListener(() -> orderDetailsPresenter.getOrderDetails(orderNo, this));
                    adapter.addHeaderView(headLayout);
                    break;
            }

            adapter.setNewData(dealExtend(data));
            initFootView(orderDetails.getOrderType());
        }
    }

    @Override
    public void dealTradeNo(String tradeNo) {
        // Recorded so that startCountDownDialog can offer a query for this trade on the next
        // resume or after a payment failure.
        this.tradeNo = tradeNo;
    }


    @Override
    public void onThirdPayKnown(String tradeNo) {
        // Opens the success screen with an "unknown" marker and this trade number, then closes
        // this screen.
        PaySuccessActivity.start(this, "unknown", tradeNo);
        dismissThirdPayYinLianDialog();
        finishAnimation();
    }

    @Override
    public void hasSharePacket(CouponPackageBean data) {
        // The icon shows only when the packet status is 1 and fewer have been received than may be
        // received. For example, 2 of 5 shows it, while 5 of 5, any other status or a null reply
        // hides it.
        if (data != null) {
            if (data.getStatus() == 1) {
                if (data.getHasReceiveNum() < data.getCanReceiveNum()) {
                    iv_move.setVisibility(View.VISIBLE);
                } else {
                    iv_move.setVisibility(View.GONE);
                }
            } else {
                iv_move.setVisibility(View.GONE);
            }
        } else {
            iv_move.setVisibility(View.GONE);
        }
    }


}
