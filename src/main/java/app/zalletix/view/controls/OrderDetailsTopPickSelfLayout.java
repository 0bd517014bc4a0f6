/*
 * Renders an order's status header: one setData overload takes a plain order and the other takes a
 * presale order with deposit info. Both overloads map the order status, group-buy state and first
 * split's outbound status onto a banner, a progress row and their icons. Both overloads cancel any
 * running payment countdown first. The waiting-for-payment status restarts that countdown from the
 * duration stored by setPayTime, each tick rewrites tv_pay_time, and the finish calls the
 * registered OnTimeOverListener. The after-sale label opens a refund, return or service-center
 * screen, chosen from the order last passed to setData.
 */
package app.zalletix.view.controls;

import android.annotation.SuppressLint;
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
 * Holds the inflated header views plus the last order, the stored countdown duration and the
 * running timer, so setData, setPayTime and the click handler all act on shared state.
 */
public class OrderDetailsTopPickSelfLayout extends RelativeLayout {
    private LinearLayout layout_red;
    private LinearLayout layout_progress;
    private TextView tv_orderstatus;
    private TextView tv_beihuo;
    private TextView tv_ziqu;
    private TextView tv_pay_time;
    private TextView tv_deposit_pay_time;
    private TextView tv_receive;
    private TextView tv_sale;
    /**
     * Last order given to either setData overload; the after-sale click handler reads it at click
     * time, so a click reflects the most recent setData call.
     */
    private OrderDetailsBeanRequest orderDetails;
    private FrameLayout fl_head;
    /**
     * Context given to the constructor; used to start the after-sale activities.
     */
    private Context mContext;
    /**
     * Single time-over callback, which may be null; onFinished checks it before calling.
     */
    private OnTimeOverListener mlistener;
    /**
     * Countdown duration as a millisecond string, parsed in setCountDownTime. It stays "0" until
     * setPayTime stores a value, and every status-1 render in either setData overload reuses it.
     */
    private String time = "0";
    /**
     * Running timer, or null when none. cancelCountDown stops and clears it before a new one is
     * built, so at most one timer writes to tv_pay_time.
     */
    private ProCountTimeDown countTimeDown;

    /**
     * All three constructors store the context and inflate the same layout through initView, so
     * the view behaves the same whether built in code or from XML.
     */
    public OrderDetailsTopPickSelfLayout(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public OrderDetailsTopPickSelfLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public OrderDetailsTopPickSelfLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with this as the root, which attaches the layout's children to this view so the
        // findViewById calls below can find them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_details_status_zt, this);
        this.layout_red = (LinearLayout) findViewById(R.id.layout_red);
        this.layout_progress = (LinearLayout) findViewById(R.id.layout_progress);
        this.tv_orderstatus = (TextView) findViewById(R.id.tv_orderstatus);
        this.tv_beihuo = (TextView) findViewById(R.id.tv_beihuo);
        this.tv_ziqu = (TextView) findViewById(R.id.tv_ziqu);
        this.tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        this.tv_deposit_pay_time = (TextView) findViewById(R.id.tv_deposit_pay_time);
        this.tv_receive = (TextView) findViewById(R.id.tv_receive);
        this.tv_sale = (TextView) findViewById(R.id.tv_isSale);
        this.fl_head = (FrameLayout) findViewById(R.id.fl_head);

        // Reads orderDetails when clicked, not when the listener is set up, so it uses the order
        // from the latest setData call. Nothing happens unless getHaveOrderBack() equals "1".
        this.tv_sale.setOnClickListener(v -> {
            if(StringUtils.isEquals("1", orderDetails.getHaveOrderBack())) {
                // Back type 1 on an order of type 7 goes to IntegralRefundActivity with the store
                // id and order-back id; every other case builds an explicit Intent below.
                if(orderDetails.getOrderBackVo().getBackType() == 1 && orderDetails.getOrderType() == 7) {
                    IntegralRefundActivity.start(mContext, orderDetails.getStore().getStoreId(), orderDetails.getOrderBackVo().getOrderBackId());
                } else {
                    Intent intent = new Intent();
                    // A single back record opens its detail page with storeId and orderBackId
                    // extras. Any other total opens ServiceCenterActivity with only the order
                    // number; for example, a totalNum of 3 lands there.
                    if(orderDetails.getOrderBackVo().getTotalNum() == 1) {
                        intent.putExtra("storeId", orderDetails.getStore().getStoreId());
                        intent.putExtra("orderBackId", orderDetails.getOrderBackVo().getOrderBackId());
                        //退款
                        if(orderDetails.getOrderBackVo().getBackType() == 1) {
                            intent.setClass(mContext, RefundDetailsActivity.class);
                        } else {
                            // Non-refund backs choose the return page by delivery type: 1 opens
                            // the express return details, and any other value opens the store
                            // return details.
                            if(Integer.valueOf(orderDetails.getDeliveryType()) == 1) {
                                intent.setClass(mContext, ReturnedGoodsDetailsExpressActivity.class);
                            } else {
                                intent.setClass(mContext, ReturnedGoodsDetailsStoreActivity.class);
                            }
                        }
                    } else {
                        intent.setClass(mContext, ServiceCenterActivity.class);
                        intent.putExtra("orderNo", orderDetails.getOrderNo());
                    }
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows a plain order. tv_pay_time is hidden and the old timer cancelled up front, so only
     * status 1 turns the countdown back on. tv_deposit_pay_time is not touched here, and tv_sale
     * changes only for statuses 5, 6 and 13; for other statuses both keep whatever an earlier call
     * set.
     */
    public void setData(OrderDetailsBeanRequest orderDetails) {
        this.orderDetails = orderDetails;
        tv_pay_time.setVisibility(View.GONE);
        cancelCountDown();
        switch (orderDetails.getOrderStatus()) {
            case 1://等待支付
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                tv_orderstatus.setText("等待支付");
                tv_pay_time.setVisibility(View.VISIBLE);
                // Restarts from the stored duration every time, so a repeated setData with status
                // 1 begins the full countdown again rather than resuming it.
                setCountDownTime(time);
                Drawable drawable1 = getResources().getDrawable(R.drawable.icon_wait_indent);
                // setCompoundDrawables draws a drawable using the bounds already on it, so each
                // icon is given its minimum width and height first; the same pattern repeats for
                // every icon below.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable1, null, null, null);
                break;
            case 2://订单已取消
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                tv_orderstatus.setText("订单已取消");
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable2, null, null, null);
                break;
            case 3:
                // Status 3 shows the progress row instead of the banner. The exception is a type-8
                // order with group state 0, which switches back to the banner and shows the number
                // of people still needed; for example, a count of 2 gives "还差 2 人".
                fl_head.setVisibility(View.GONE);
                layout_red.setVisibility(View.GONE);
                layout_progress.setVisibility(View.VISIBLE);

                if (orderDetails.getOrderType() == 8 && orderDetails.isGroupFinish() == 0) {
                    fl_head.setVisibility(View.VISIBLE);
                    layout_red.setVisibility(View.VISIBLE);
                    layout_progress.setVisibility(View.GONE);
                    tv_orderstatus.setText("待分享(还差 " + orderDetails.getGroupInfo().getNeedPeopleNum() + " 人)");
                    Drawable drawable3 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                    tv_orderstatus.setCompoundDrawables(drawable3, null, null, null);
                }
                break;
            case 5://已完成
            case 6:
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                // For type-8 orders only group states 1 and 2 set a label; any other state leaves
                // tv_orderstatus with its previous text.
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 1) {
                        tv_orderstatus.setText("拼团成功(已完成)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        tv_orderstatus.setText("拼团失败(退款成功)");
                    }
                } else {
                    tv_orderstatus.setText("已完成");
                }
                // The after-sale label appears only when a back record with an id exists; its
                // click handler then also requires getHaveOrderBack() to be "1".
                if (orderDetails.getOrderBackVo() != null && orderDetails.getOrderBackVo().getOrderBackId() != null) {
                    tv_sale.setVisibility(View.VISIBLE);
                } else {
                    tv_sale.setVisibility(View.GONE);
                }
                Drawable drawable5 = getResources().getDrawable(R.drawable.icon_finish_indent);
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable5, null, null, null);
                break;
            case 13://订单售后
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 1) {
                        tv_orderstatus.setText("拼团成功(售后中)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        tv_orderstatus.setText("拼团失败(退款中)");
                    }
                } else {
                    tv_orderstatus.setText("订单售后中");
                }
                Drawable drawable6 = getResources().getDrawable(R.drawable.icon_wait_sale);
                drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable6, null, null, null);
                // Status 13 always shows the after-sale label, without the back-record check used
                // for statuses 5 and 6.
                tv_sale.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Only the first split's outbound status drives the progress icons, so the split list must
        // hold at least one entry. Statuses 3 and 6 mark the pick-up step, 5 also marks the
        // receive step, and other values leave the icons as they were.
        switch (orderDetails.getOrderSplits().get(0).getOutboundStatus()) {
            case 3:
            case 6:
                // When getOtherType() is 1, the pick-up step uses the yiye_unuse_red icon instead
                // of icon_fetch_indent.
                Drawable drawable10 = getResources().getDrawable(orderDetails.getOtherType() == 1 ? R.drawable.yiye_unuse_red : R.drawable.icon_fetch_indent);
                drawable10.setBounds(0, 0, drawable10.getMinimumWidth(), drawable10.getMinimumHeight());
                tv_ziqu.setCompoundDrawables(null, drawable10, null, null);
                break;
            case 5:
                Drawable drawable11 = getResources().getDrawable(orderDetails.getOtherType() == 1 ? R.drawable.yiye_unuse_red : R.drawable.icon_fetch_indent);
                drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                tv_ziqu.setCompoundDrawables(null, drawable11, null, null);
                Drawable drawable12 = getResources().getDrawable(R.drawable.icon_receive_indent);
                drawable12.setBounds(0, 0, drawable12.getMinimumWidth(), drawable12.getMinimumHeight());
                tv_receive.setCompoundDrawables(null, drawable12, null, null);

                break;
        }

        // Runs after both switches, so for getOtherType() 1 its icon and text for the preparing
        // step win. It also relabels the pick-up step, whose icon was already chosen above.
        if (orderDetails.getOtherType() == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.yiye_unconfirm);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_beihuo.setCompoundDrawables(null, drawable, null, null);
            tv_beihuo.setText("确认中");
            tv_ziqu.setText("待使用");
        }
    }

    /**
     * Shows a presale order. If the wrapper, its details or its deposit info is null, it returns
     * before touching anything, leaving the previous display and any running timer in place.
     * Otherwise the details replace orderDetails, and both time labels are hidden and the timer
     * cancelled before the status switch.
     */
    public void setData(OrderDetailsDepositBean orderDetailsDepositBean) {
        DepositInfoBean depositInfoBean = orderDetailsDepositBean == null ? null : orderDetailsDepositBean.getDepositInfoBean();
        if (orderDetailsDepositBean == null || orderDetailsDepositBean.getDetailsBean() == null || depositInfoBean == null) {
            return;
        }
        orderDetails = orderDetailsDepositBean.getDetailsBean();
        tv_deposit_pay_time.setVisibility(View.GONE);
        tv_pay_time.setVisibility(View.GONE);
        cancelCountDown();
        switch (orderDetails.getOrderStatus()) {
            case 1://等待支付定金
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                tv_orderstatus.setText("等待支付定金");
                tv_pay_time.setVisibility(View.VISIBLE);
                // Same countdown as the plain overload, driven by the duration stored by
                // setPayTime.
                setCountDownTime(time);
                Drawable drawable1 = getResources().getDrawable(R.drawable.icon_wait_indent);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable1, null, null, null);
                break;
            case 2://订单已取消
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                tv_orderstatus.setText("订单已取消");
                tv_deposit_pay_time.setVisibility(View.VISIBLE);
                String msg;
                // The cancel reason names the deposit if it was never paid and the final payment
                // otherwise; for example, isDepositPay() false gives "未按时支付定金".
                if (!depositInfoBean.isDepositPay()) {
                    msg = "定金";
                } else {
                    msg = "尾款";
                }
                tv_deposit_pay_time.setText("预售商品，未按时支付" + msg + "，订单已取消。");
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable2, null, null, null);
                break;
            case 3:
                fl_head.setVisibility(View.GONE);
                layout_red.setVisibility(View.GONE);
                layout_progress.setVisibility(View.VISIBLE);
                if (orderDetails.getOrderType() == 8 && orderDetails.isGroupFinish() == 0) {
                    fl_head.setVisibility(View.VISIBLE);
                    layout_red.setVisibility(View.VISIBLE);
                    layout_progress.setVisibility(View.GONE);
                    tv_orderstatus.setText("待分享(还差 " + orderDetails.getGroupInfo().getNeedPeopleNum() + " 人)");
                    Drawable drawable3 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                    tv_orderstatus.setCompoundDrawables(drawable3, null, null, null);
                }
                break;
            case 5://已完成
            case 6:
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 1) {
                        tv_orderstatus.setText("拼团成功(已完成)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        tv_orderstatus.setText("拼团失败(退款成功)");
                    }
                } else {
                    tv_orderstatus.setText("已完成");
                }
                if(orderDetails.getOrderBackVo() != null && orderDetails.getOrderBackVo().getOrderBackId() != null){
                    tv_sale.setVisibility(View.VISIBLE);
                }else{
                    tv_sale.setVisibility(View.GONE);
                }
                Drawable drawable5 = getResources().getDrawable(R.drawable.icon_finish_indent);
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable5, null, null, null);
                break;
            case 13://订单售后
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 1) {
                        tv_orderstatus.setText("拼团成功(售后中)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        tv_orderstatus.setText("拼团失败(退款中)");
                    }
                } else {
                    tv_orderstatus.setText("订单售后中");
                }
                Drawable drawable6 = getResources().getDrawable(R.drawable.icon_wait_sale);
                drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable6, null, null, null);
                tv_sale.setVisibility(View.VISIBLE);
                break;
            case 14://等待支付尾款
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);
                // Compares the current time from TimeCenter, formatted as a date string, with the
                // final-payment start string. A true result picks the first label below.
                // layout_progress is not changed in this case.
                boolean isBig = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), depositInfoBean.getFinalPayStartTime());
                Drawable drawable7 = getResources().getDrawable(R.drawable.icon_wait_indent);
                drawable7.setBounds(0, 0, drawable7.getMinimumWidth(), drawable7.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable7, null, null, null);
                if (isBig) {
                    tv_orderstatus.setText("等待支付尾款");
                } else {
                    tv_orderstatus.setText("等待尾款支付开始");
                }
                tv_deposit_pay_time.setVisibility(View.VISIBLE);
                // Shows the window as start~end, using the two strings exactly as the deposit info
                // holds them.
                tv_deposit_pay_time.setText(depositInfoBean.getFinalPayStartTime() + "~" + depositInfoBean.getFinalPayEndTime());
                tv_pay_time.setVisibility(View.VISIBLE);
                // Reuses tv_pay_time as a static label; the countdown was cancelled above.
                tv_pay_time.setText("尾款支付时间:");
                break;
            default:
                break;
        }
        // Same outbound-status icon update as the plain overload, again reading only the first
        // split.
        switch (orderDetails.getOrderSplits().get(0).getOutboundStatus()) {
            case 3:
            case 6:
                Drawable drawable10 = getResources().getDrawable(orderDetails.getOtherType() == 1 ? R.drawable.yiye_unuse_red : R.drawable.icon_fetch_indent);
                drawable10.setBounds(0, 0, drawable10.getMinimumWidth(), drawable10.getMinimumHeight());
                tv_ziqu.setCompoundDrawables(null, drawable10, null, null);
                break;
            case 5:
                Drawable drawable11 = getResources().getDrawable(orderDetails.getOtherType() == 1 ? R.drawable.yiye_unuse_red : R.drawable.icon_fetch_indent);
                drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                tv_ziqu.setCompoundDrawables(null, drawable11, null, null);
                Drawable drawable12 = getResources().getDrawable(R.drawable.icon_receive_indent);
                drawable12.setBounds(0, 0, drawable12.getMinimumWidth(), drawable12.getMinimumHeight());
                tv_receive.setCompoundDrawables(null, drawable12, null, null);

                break;
        }

        // Applied last so the preparing-step icon and both labels override the status-based ones,
        // as in the plain overload.
        if (orderDetails.getOtherType() == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.yiye_unconfirm);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_beihuo.setCompoundDrawables(null, drawable, null, null);
            tv_beihuo.setText("确认中");
            tv_ziqu.setText("待使用");

        }
    }

    /**
     * Stores the duration for later status-1 renders, shows the label and starts a fresh countdown
     * at once, whatever the current status. For example, "900000" counts down 900000 ms, which is
     * 15 minutes.
     */
    public void setPayTime(String time) {
        this.time = time;
        tv_pay_time.setVisibility(VISIBLE);
        setCountDownTime(time);
    }

    /**
     * endTime is parsed as a length in milliseconds and passed as millisInFuture; it is not
     * compared with the clock. Any previous timer is cancelled first.
     */
    public void setCountDownTime(String endTime) {
        cancelCountDown();
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            long endCountdownMillisecond = BaseParser.parseLong(0l, endTime);
            countTimeDown = new ProCountTimeDown(endCountdownMillisecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
        countTimeDown.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetTime(String hours, String minutes, String seconds) {
                // Only minutes and seconds go into the prompt; the hours value from the timer is
                // not shown.
                tv_pay_time.setText("请在" + minutes + "分" + seconds + "秒内完成支付，超时订单自动取消");

            }

            @Override
            public void onGetDayTime(String days, String hours, String minutes, String seconds) {
            }

            @Override
            public void onFinished() {
                // The listener is looked up when the timer ends, so a listener set after the
                // countdown started is still called.
                if (mlistener != null) {
                    mlistener.onTimeOver();
                }
            }
        });
        countTimeDown.start();
    }

    /**
     * Clearing the field makes repeated calls do nothing, which lets setCountDownTime and both
     * setData overloads call it unconditionally.
     */
    private void cancelCountDown() {
        if (countTimeDown != null) {
            countTimeDown.cancel();
            countTimeDown = null;
        }
    }

    /**
     * Thin subclass that only passes the duration on to CountDownTimer.
     */
    class ProCountTimeDown extends CountDownTimer {
        public ProCountTimeDown(long millisInFuture) {
            super(millisInFuture);
        }
    }

    /**
     * Keeps one listener: a new call replaces the old one, and null turns the callback off.
     */
    public void setOnTimeOverListener(OnTimeOverListener listener) {
        mlistener = listener;
    }


    /**
     * Callback run from the countdown's onFinished when a payment countdown reaches its end.
     */
    public interface OnTimeOverListener {
        void onTimeOver();
    }
}
