/*
 * Renders the status header of an order details screen, either for a regular order or for a
 * presale deposit order, by choosing which blocks, texts and icons are visible. Each setData
 * overload stores the order bean and then runs two switches in a row. The first maps the overall
 * order status to either a red header or a shipping-progress view; the second reads the outbound
 * status of the sub-order at the given position and can override that visibility. A payment
 * countdown is driven by setCountDownTime, which both setData overloads and setPayTime call, and
 * it reports expiry through OnTimeOverListener. The after-sale text opens refund or return screens
 * using the bean last passed to setData, so setData has to run before that text can be tapped.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.model.javabean.order.DepositInfoBean;
import app.zalletix.model.javabean.order.OrderDetailsDepositBean;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.zpage.integral.IntegralRefundActivity;
import app.zalletix.zpage.me.activity.RefundDetailsActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsExpressActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsStoreActivity;
import app.zalletix.zpage.me.activity.ServiceCenterActivity;
import app.quanqiuwa.bussinessutils.utils.BaseParser;
import app.quanqiuwa.bussinessutils.utils.CountDownTimer;
import app.quanqiuwa.bussinessutils.utils.DateUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 订单详情－顶部布局
 */
public class OrderDetailsTopExpressLayout extends RelativeLayout {

    /**
     * Captured by every constructor; the after-sale click handler uses it to start the refund,
     * return and service center screens.
     */
    private Context mContext;


    /**
     * Shipping-progress block, shown for in-transit states and hidden whenever the red header
     * block is shown.
     */
    private LinearLayout layout_progress;



    /**
     * 第一个布局
     */
    private TextView tv_orderstatus;//订单状态
    /**
     * In status 6 it gets the received icon drawn above its text.
     */
    private TextView tv_over;//订单完成
    /**
     * Hidden at the start of every setData call. Status 1 (and status 14 in the deposit overload)
     * or setPayTime makes it visible again, and each countdown tick rewrites its text.
     */
    private TextView tv_pay_time;//支付时间
    /**
     * Used only by the deposit overload: it shows the cancellation reason in status 2 and the
     * final-payment window in status 14.
     */
    private TextView tv_deposit_pay_time;//定金支付时间
    /**
     * Tapping it opens after-sale details. Its visibility is set per status; in status 6 it
     * appears only when an order-back record with an id exists.
     */
    private TextView tvSale;//订单售后状态
    /**
     * layout_red and flHead are always shown or hidden together and form the header used for
     * states that are not in shipping progress.
     */
    private LinearLayout layout_red;
    private FrameLayout flHead;
    /**
     * The running countdown. setCountDownTime cancels it and replaces it on every call.
     */
    private ProCountTimeDown countTimeDown;

    /**
     * 第二个布局
     */
    private TextView tv_sendTime;//预计发货时间
    /**
     * In status 5 and 6, and when the sub-order's outbound status is 3, it gets the shipped icon
     * drawn above its text.
     */
    private TextView tv_fahuo;//商品发货
    /**
     * In shipping states it is shown together with layout_progress. The deposit overload's
     * sub-order switch leaves it untouched.
     */
    private LinearLayout ll_layout_content;


    /**
     * The order last given to setData, either directly or taken from the deposit wrapper; the
     * after-sale click handler reads it.
     */
    private OrderDetailsBeanRequest orderDetails;


    /**
     * Countdown duration as text, parsed to a long by setCountDownTime. It stays "0" until
     * setPayTime replaces it, so a status-1 setData made before setPayTime builds its countdown
     * from "0".
     */
    private String time = "0";
    /**
     * Notified when the countdown finishes. It may be null, and it is checked before use.
     */
    private OnTimeOverListener mlistener;

    /**
     * Each constructor stores the context and inflates the layout, so the view works the same
     * whether it is built in code or from XML.
     */
    public OrderDetailsTopExpressLayout(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    /**
     * This is the constructor Android's layout inflater calls when the view is declared in XML.
     */
    public OrderDetailsTopExpressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public OrderDetailsTopExpressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }


    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's views as children of this
        // RelativeLayout. The lookups below then search that inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_details_status_kd, this);

        layout_red = (LinearLayout) view.findViewById(R.id.layout_red);
        flHead = (FrameLayout) view.findViewById(R.id.fl_head);
        tv_deposit_pay_time = (TextView) view.findViewById(R.id.tv_deposit_pay_time);

        layout_progress = (LinearLayout) view.findViewById(R.id.layout_progress);

        //状态
        tv_orderstatus = (TextView) view.findViewById(R.id.tv_orderstatus);
        tv_fahuo = (TextView) view.findViewById(R.id.tv_fahuo);
        tv_over = (TextView) view.findViewById(R.id.tv_over);

        tvSale = (TextView) view.findViewById(R.id.tv_isSale);

        tv_pay_time = (TextView) view.findViewById(R.id.tv_pay_time);

        tv_sendTime = (TextView) view.findViewById(R.id.tv_sendTime);
        ll_layout_content = (LinearLayout) view.findViewById(R.id.ll_layout_content);

        // The handler acts only when getHaveOrderBack equals "1"; for any other value, including
        // null, a tap does nothing. It reads orderDetails at tap time, so it always follows the
        // latest setData call.
        tvSale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //只有一个子订单退货，直接进入退货详情
                if (StringUtils.isEquals("1", orderDetails.getHaveOrderBack())) {
                    //判断退货单是否为积分下单的退货
                    if (orderDetails.getOrderBackVo().getBackType() == 1 && orderDetails.getOrderType() == 7) {
                        // A points order (order type 7) with back type 1 goes to the integral
                        // refund screen, started through its static helper with the store id and
                        // the order-back id.
                        IntegralRefundActivity.start(mContext, orderDetails.getStore().getStoreId(), orderDetails.getOrderBackVo().getOrderBackId());
                    } else {
                        Intent intent = new Intent();
                        // When the order-back record has exactly one item, that return's detail
                        // opens. Back type 1 picks the refund screen; otherwise delivery type 1
                        // picks the express return screen and any other value the in-store return
                        // screen. Example: back type 2 with delivery type 1 opens
                        // ReturnedGoodsDetailsExpressActivity.
                        if (orderDetails.getOrderBackVo().getTotalNum() == 1) {
                            intent.putExtra("storeId", orderDetails.getStore().getStoreId());
                            intent.putExtra("orderBackId", orderDetails.getOrderBackVo().getOrderBackId());
                            if (orderDetails.getOrderBackVo().getBackType() == 1) {
                                intent.setClass(mContext, RefundDetailsActivity.class);
                            } else {
                                if (Integer.valueOf(orderDetails.getDeliveryType()) == 1) {
                                    intent.setClass(mContext, ReturnedGoodsDetailsExpressActivity.class);
                                } else {
                                    intent.setClass(mContext, ReturnedGoodsDetailsStoreActivity.class);
                                }
                            }
                        } else {
                            // Any other item count goes to the service center, keyed by the order
                            // number instead of by store and order-back ids.
                            intent.setClass(mContext, ServiceCenterActivity.class);
                            intent.putExtra("orderNo", orderDetails.getOrderNo());
                        }
                        mContext.startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * 显示正常数据
     *
     * @param orderDetails
     */
    public void setData(OrderDetailsBeanRequest orderDetails, int position) {
        // Stored before anything else so the click handler and later calls see this order.
        this.orderDetails = orderDetails;
        //设置支付时间
        tv_pay_time.setVisibility(GONE);
        Drawable mDrawable;
        //总订单状态判断
        switch (orderDetails.getOrderStatus()) {
            // Awaiting payment: the header is shown, progress and after-sale are hidden, and the
            // countdown restarts from the stored time.
            case 1:
                flHead.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                ll_layout_content.setVisibility(GONE);
                layout_progress.setVisibility(GONE);
                tvSale.setVisibility(GONE);
                tv_orderstatus.setText("等待支付");
                tv_pay_time.setVisibility(VISIBLE);
                // Passes the time field rather than a parameter, so the value last given to
                // setPayTime (or "0") decides the duration.
                setCountDownTime(time);
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
                // set to its minimum size first; without that the icon would have no size. The
                // same pattern repeats for every status icon below.
                mDrawable = getResources().getDrawable(R.drawable.icon_wait_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);
                break;
            // Cancelled order: header with the cancel icon; no countdown and no after-sale link.
            case 2:
                tvSale.setVisibility(GONE);
                flHead.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                ll_layout_content.setVisibility(GONE);
                layout_progress.setVisibility(GONE);
                tv_orderstatus.setText("订单已取消");
                mDrawable = getResources().getDrawable(R.drawable.icon_cancel_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);
                break;
            // Status 3 shows the progress view by default; group-buy orders (type 8) may override
            // it below.
            case 3:
                tvSale.setVisibility(GONE);
                flHead.setVisibility(GONE);
                layout_red.setVisibility(GONE);
                layout_progress.setVisibility(VISIBLE);
                ll_layout_content.setVisibility(VISIBLE);

                // The group is not yet complete, so the header shows how many people are missing;
                // for example, a need of 2 gives 待分享(还差 2 人). ll_layout_content stays visible from
                // the default set just above.
                if (orderDetails.getOrderType() == 8 && orderDetails.isGroupFinish() == 0) {    //待分享
                    flHead.setVisibility(VISIBLE);
                    layout_red.setVisibility(VISIBLE);
                    layout_progress.setVisibility(GONE);
                    tv_orderstatus.setText("待分享" + "(还差 " + orderDetails.getGroupInfo().getNeedPeopleNum() + " 人" + ")");
                    mDrawable = getResources().getDrawable(R.drawable.icon_cancel_indent);//必须是drawbale
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);
                }
                // A completed group with the send-time flag shows the expected shipping date. This
                // class only ever makes tv_sendTime visible, so its hidden state comes from the
                // layout.
                if (orderDetails.isGroupFinish() == 1 && orderDetails.getOrderType() == 8 && orderDetails.getGroupInfo().getIsShowSendTime()) {
                    tv_sendTime.setVisibility(VISIBLE);
                    tv_sendTime.setText("预计" + orderDetails.getGroupInfo().getSendTime() + "，统一发货");
                }
                break;
            // Statuses 4 and 7 share the "waiting for merchant" header, which includes the
            // after-sale link.
            case 4:
            case 7:
                tvSale.setVisibility(VISIBLE);
                flHead.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);

                layout_progress.setVisibility(GONE);
                ll_layout_content.setVisibility(GONE);
                tv_orderstatus.setText("等待商家处理");
                mDrawable = getResources().getDrawable(R.drawable.icon_dispose_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);
                break;
            // Status 5 shows the progress view with the shipped icon on tv_fahuo.
            case 5:
                tvSale.setVisibility(GONE);
                flHead.setVisibility(GONE);
                layout_red.setVisibility(GONE);

                layout_progress.setVisibility(VISIBLE);
                ll_layout_content.setVisibility(VISIBLE);

                mDrawable = getResources().getDrawable(R.drawable.icon_shipments_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_fahuo.setCompoundDrawables(null, mDrawable, null, null);
                break;
            // Status 6 marks both the shipped and the received steps in the progress view.
            case 6:
                tvSale.setVisibility(GONE);
                flHead.setVisibility(GONE);
                layout_red.setVisibility(GONE);

                layout_progress.setVisibility(VISIBLE);
                ll_layout_content.setVisibility(VISIBLE);
                mDrawable = getResources().getDrawable(R.drawable.icon_shipments_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_fahuo.setCompoundDrawables(null, mDrawable, null, null);

                Drawable mDrawable2 = getResources().getDrawable(R.drawable.icon_receive_indent);//必须是drawbale
                // The receive icon's bounds take the shipment icon's minimum width and height, not
                // its own.
                mDrawable2.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_over.setCompoundDrawables(null, mDrawable2, null, null);

                // Group-buy orders swap the progress view for a header whose text follows
                // isGroupFinish. Values other than 1 and 2 leave tv_orderstatus with whatever text
                // it already had.
                if (orderDetails.getOrderType() == 8) {
                    flHead.setVisibility(VISIBLE);
                    layout_red.setVisibility(VISIBLE);
                    layout_progress.setVisibility(GONE);
                    ll_layout_content.setVisibility(GONE);
                    if (orderDetails.isGroupFinish() == 1) {
                        tv_orderstatus.setText("拼团成功(已完成)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        tv_orderstatus.setText("拼团失败(退款成功)");
                    }
                }

                // The after-sale link is shown only when an order-back record exists and carries
                // an id.
                if (orderDetails.getOrderBackVo() == null || orderDetails.getOrderBackVo().getOrderBackId() == null) {
                    tvSale.setVisibility(GONE);
                } else {
                    tvSale.setVisibility(VISIBLE);
                }
                break;
            // Waiting for goods to be returned: header with the return icon and the after-sale
            // link.
            case 8: //等待退货
                tvSale.setVisibility(VISIBLE);
                flHead.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                ll_layout_content.setVisibility(GONE);
                tv_orderstatus.setText("等待退回商品");
                mDrawable = getResources().getDrawable(R.drawable.icon_return_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);

                break;
            // Waiting for the merchant to refund: header with the platform icon and the after-sale
            // link.
            case 9://等待商家退款
                tvSale.setVisibility(VISIBLE);
                flHead.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                ll_layout_content.setVisibility(GONE);
                tv_orderstatus.setText("等待商家退款");
                mDrawable = getResources().getDrawable(R.drawable.icon_platform_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);

                break;
            // After-sale in progress. Group-buy text depends on isGroupFinish, where values other
            // than 1 or 2 keep the earlier text; other order types always show 订单售后中.
            case 13:
                flHead.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                ll_layout_content.setVisibility(GONE);
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 1) {
                        tv_orderstatus.setText("拼团成功(售后中)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        tv_orderstatus.setText("拼团失败(退款中)");
                    }
                } else {
                    tv_orderstatus.setText("订单售后中");
                }

                tvSale.setVisibility(VISIBLE);
                mDrawable = getResources().getDrawable(R.drawable.icon_wait_sale);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);

                break;
        }

        //子订单状态
        OrderDetailsBeanRequest.OrderSplit orderSplit = orderDetails.getOrderSplits().get(position);
        // The sub-order at position must exist in getOrderSplits. This switch runs after the
        // status switch and overrides its visibility; outbound values other than 2, 3, 5 and 6
        // leave that result as it is. Example: order status 1 with outbound 3 ends with the header
        // hidden and the progress view shown.
        switch (orderSplit.getOutboundStatus()) {
            case 2://等待发货
            case 6://配货中
                flHead.setVisibility(GONE);
                layout_red.setVisibility(GONE);
                layout_progress.setVisibility(VISIBLE);
                ll_layout_content.setVisibility(VISIBLE);
                break;
            case 3://已发货
                flHead.setVisibility(GONE);
                layout_red.setVisibility(GONE);
                layout_progress.setVisibility(VISIBLE);
                ll_layout_content.setVisibility(VISIBLE);

                mDrawable = getResources().getDrawable(R.drawable.icon_shipments_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_fahuo.setCompoundDrawables(null, mDrawable, null, null);

                break;
            case 5://已完成
                // A completed sub-order shows the finish header unless the whole order is
                // cancelled (status 2). Group-buy orders take the finish icon but keep the group
                // text set by the first switch.
                if (orderDetails.getOrderStatus() != 2) {
                    flHead.setVisibility(VISIBLE);
                    layout_red.setVisibility(VISIBLE);
                    layout_progress.setVisibility(GONE);
                    ll_layout_content.setVisibility(GONE);
                    mDrawable = getResources().getDrawable(R.drawable.icon_finish_indent);//必须是drawbale
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);
                    if (orderDetails.getOrderType() != 8)
                        tv_orderstatus.setText("已完成");

                }
                break;
        }
    }


    /**
     * 预售
     */
    public void setData(OrderDetailsDepositBean deposit, int position) {

        // Returns early when the wrapper or either inner bean is null, leaving every view and
        // orderDetails as they were.
        if (deposit == null || deposit.getDepositInfoBean() == null || deposit.getDetailsBean() == null)
            return;
        DepositInfoBean depositInfoBean = deposit.getDepositInfoBean();
        // The inner order bean replaces orderDetails, so the after-sale click handler follows the
        // deposit order.
        orderDetails = deposit.getDetailsBean();

        //设置支付时间
        tv_deposit_pay_time.setVisibility(GONE);
        // Both time texts are reset so that only status 1, 2 or 14 brings one of them back.
        tv_pay_time.setVisibility(GONE);
        Drawable mDrawable;
        //总订单状态判断
        switch (orderDetails.getOrderStatus()) {
            // The deposit variant of awaiting payment: same layout as the regular order, but the
            // text says the deposit is due.
            case 1:
                flHead.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);


                layout_progress.setVisibility(GONE);
                ll_layout_content.setVisibility(GONE);

                tvSale.setVisibility(GONE);
                tv_orderstatus.setText("等待支付定金");
                tv_pay_time.setVisibility(VISIBLE);
                setCountDownTime(time);
                mDrawable = getResources().getDrawable(R.drawable.icon_wait_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);
                break;
            case 2:
                tvSale.setVisibility(GONE);
                flHead.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);

                layout_progress.setVisibility(GONE);
                ll_layout_content.setVisibility(GONE);
                tv_orderstatus.setText("订单已取消");
                tv_deposit_pay_time.setVisibility(VISIBLE);
                // If isDepositPay is true the message names the final payment (尾款); otherwise it
                // names the deposit (定金).
                String des = depositInfoBean.isDepositPay() ? "尾款" : "定金";
                tv_deposit_pay_time.setText("预售商品，未按时支付" + des + "，订单已取消。");

                mDrawable = getResources().getDrawable(R.drawable.icon_cancel_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);
                break;
            case 3:
                tvSale.setVisibility(GONE);
                flHead.setVisibility(GONE);
                layout_red.setVisibility(GONE);

                layout_progress.setVisibility(VISIBLE);
                ll_layout_content.setVisibility(VISIBLE);
                // Same group-buy handling as the regular overload: missing-people text for open
                // groups, shipping date for completed ones.
                if (orderDetails.getOrderType() == 8 && orderDetails.isGroupFinish() == 0) {    //待分享
                    flHead.setVisibility(VISIBLE);
                    layout_red.setVisibility(VISIBLE);
                    layout_progress.setVisibility(GONE);
                    tv_orderstatus.setText("待分享" + "(还差 " + orderDetails.getGroupInfo().getNeedPeopleNum() + " 人" + ")");
                    mDrawable = getResources().getDrawable(R.drawable.icon_cancel_indent);//必须是drawbale
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);
                }
                if (orderDetails.isGroupFinish() == 1 && orderDetails.getOrderType() == 8 && orderDetails.getGroupInfo().getIsShowSendTime()) {
                    tv_sendTime.setVisibility(VISIBLE);
                    tv_sendTime.setText("预计" + orderDetails.getGroupInfo().getSendTime() + "，统一发货");
                }


                break;
            // Statuses 4 and 7 share the "waiting for merchant" header with the after-sale link,
            // as in the regular overload.
            case 4:
            case 7:
                tvSale.setVisibility(VISIBLE);
                flHead.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);

                layout_progress.setVisibility(GONE);
                ll_layout_content.setVisibility(GONE);
                tv_orderstatus.setText("等待商家处理");
                mDrawable = getResources().getDrawable(R.drawable.icon_dispose_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);
                break;
            case 5:
                tvSale.setVisibility(GONE);
                flHead.setVisibility(GONE);
                layout_red.setVisibility(GONE);

                layout_progress.setVisibility(VISIBLE);
                ll_layout_content.setVisibility(VISIBLE);
                mDrawable = getResources().getDrawable(R.drawable.icon_shipments_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_fahuo.setCompoundDrawables(null, mDrawable, null, null);
                break;
            // Status 6 in the deposit overload mirrors the regular one, including the receive icon
            // sized from the shipment icon.
            case 6:
                tvSale.setVisibility(GONE);
                flHead.setVisibility(GONE);
                layout_red.setVisibility(GONE);

                layout_progress.setVisibility(VISIBLE);
                ll_layout_content.setVisibility(VISIBLE);
                mDrawable = getResources().getDrawable(R.drawable.icon_shipments_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_fahuo.setCompoundDrawables(null, mDrawable, null, null);

                Drawable mDrawable2 = getResources().getDrawable(R.drawable.icon_receive_indent);//必须是drawbale
                mDrawable2.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_over.setCompoundDrawables(null, mDrawable2, null, null);

                if (orderDetails.getOrderType() == 8) {
                    flHead.setVisibility(VISIBLE);
                    layout_red.setVisibility(VISIBLE);
                    layout_progress.setVisibility(GONE);
                    ll_layout_content.setVisibility(GONE);
                    if (orderDetails.isGroupFinish() == 1) {
                        tv_orderstatus.setText("拼团成功(已完成)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        tv_orderstatus.setText("拼团失败(退款成功)");
                    }
                }

                // The after-sale link is shown only when an order-back record with an id exists.
                if (orderDetails.getOrderBackVo() == null || orderDetails.getOrderBackVo().getOrderBackId() == null) {
                    tvSale.setVisibility(GONE);
                } else {
                    tvSale.setVisibility(VISIBLE);
                }
                break;
            case 8: //等待退货
                tvSale.setVisibility(VISIBLE);
                flHead.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                ll_layout_content.setVisibility(GONE);
                tv_orderstatus.setText("等待退回商品");
                mDrawable = getResources().getDrawable(R.drawable.icon_return_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);

                break;
            case 9://等待商家退款
                tvSale.setVisibility(VISIBLE);
                flHead.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                ll_layout_content.setVisibility(GONE);
                tv_orderstatus.setText("等待商家退款");
                mDrawable = getResources().getDrawable(R.drawable.icon_platform_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);

                break;
            // After-sale in progress, with the same group-buy text rules as the regular overload.
            case 13:
                flHead.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                ll_layout_content.setVisibility(GONE);
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 1) {
                        tv_orderstatus.setText("拼团成功(售后中)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        tv_orderstatus.setText("拼团失败(退款中)");
                    }
                } else {
                    tv_orderstatus.setText("订单售后中");
                }
                tvSale.setVisibility(VISIBLE);
                mDrawable = getResources().getDrawable(R.drawable.icon_wait_sale);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);

                break;
            // Status 14 exists only for presale orders and means awaiting the final payment. It
            // sets only the header, so layout_progress, ll_layout_content and tvSale keep their
            // previous state.
            case 14:
                flHead.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                // The current time from TimeCenter is formatted by DateUtils and compared with the
                // final-pay start time. A true result gives 等待支付尾款; false gives 等待尾款支付开始.
                boolean isFinalBig = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), depositInfoBean.getFinalPayStartTime());
                mDrawable = getResources().getDrawable(R.drawable.icon_wait_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);
                if (isFinalBig) {
                    tv_orderstatus.setText("等待支付尾款");
                } else {
                    tv_orderstatus.setText("等待尾款支付开始");
                }
                tv_deposit_pay_time.setVisibility(VISIBLE);
                // The final-payment window is shown as the start and end strings joined by "~".
                tv_deposit_pay_time.setText(depositInfoBean.getFinalPayStartTime() + "~" + depositInfoBean.getFinalPayEndTime());
                tv_pay_time.setVisibility(VISIBLE);
                // Here tv_pay_time is a fixed label instead of a countdown.
                tv_pay_time.setText("尾款支付时间:");
                break;
        }

        //子订单状态
        OrderDetailsBeanRequest.OrderSplit orderSplit = orderDetails.getOrderSplits().get(position);
        // Same sub-order rules as the regular overload, except that ll_layout_content is never
        // changed here.
        switch (orderSplit.getOutboundStatus()) {
            case 2://等待发货
            case 6://配货中
                flHead.setVisibility(GONE);
                layout_red.setVisibility(GONE);
                layout_progress.setVisibility(VISIBLE);
                break;
            case 3://已发货
                flHead.setVisibility(GONE);
                layout_red.setVisibility(GONE);
                layout_progress.setVisibility(VISIBLE);
                mDrawable = getResources().getDrawable(R.drawable.icon_shipments_indent);//必须是drawbale
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_fahuo.setCompoundDrawables(null, mDrawable, null, null);

                break;
            case 5://已完成
                if (orderDetails.getOrderStatus() != 2) {
                    flHead.setVisibility(VISIBLE);
                    layout_red.setVisibility(VISIBLE);
                    layout_progress.setVisibility(GONE);
                    mDrawable = getResources().getDrawable(R.drawable.icon_finish_indent);//必须是drawbale
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    tv_orderstatus.setCompoundDrawables(mDrawable, null, null, null);
                    if (orderDetails.getOrderType() != 8)
                        tv_orderstatus.setText("已完成");

                }
                break;
        }
    }

    /**
     * Stores time for later status-1 setData calls, shows the pay-time text and restarts the
     * countdown right away.
     */
    public void setPayTime(String time) {
        this.time = time;
        tv_pay_time.setVisibility(VISIBLE);
        setCountDownTime(time);
    }

    /**
     * Any running timer is cancelled first so that only one timer writes tv_pay_time. A new one is
     * then built from endTime, parsed by BaseParser.parseLong with 0L as its first argument.
     */
    public void setCountDownTime(String endTime) {
        if (countTimeDown != null) {
            countTimeDown.cancel();
            countTimeDown = null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            long endCountdownMillisecond = BaseParser.parseLong(0l, endTime);
            countTimeDown = new ProCountTimeDown(endCountdownMillisecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
        countTimeDown.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetTime(String hours, String minutes, String seconds) {
                // Only the minutes and seconds strings go into the message; for example, minutes
                // "14" and seconds "05" give 请在14分05秒内完成支付，超时订单自动取消.
                tv_pay_time.setText("请在" + minutes + "分" + seconds + "秒内完成支付，超时订单自动取消");
            }

            @Override
            public void onGetDayTime(String days, String hours, String minutes, String seconds) {

            }

            @Override
            public void onFinished() {
                // Expiry is passed on to the registered listener, if there is one.
                if (mlistener != null) {
                    mlistener.onTimeOver();
                }
            }
        });
        // The timer is started after its listener is attached, so ticks and expiry reach the
        // callbacks above.
        countTimeDown.start();
    }

    /**
     * Inner subclass that only passes the duration in milliseconds to CountDownTimer.
     */
    class ProCountTimeDown extends CountDownTimer {

        public ProCountTimeDown(long millisInFuture) {
            super(millisInFuture);
        }

}

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnTimeOverListener(OnTimeOverListener listener) {
        mlistener = listener;
    }

    /**
     * Callback for countdown expiry, invoked from the timer's onFinished.
     */
    public interface OnTimeOverListener {
        void onTimeOver();
    }


}
