/*
 * A RelativeLayout header for an order details screen. It inflates one layout, keeps its child
 * views, and repaints them from either a plain order bean or a presale deposit bean, based on the
 * order status code. Both setData overloads store the order in a shared field that the after-sales
 * click handler later reads. Each overload cancels any running countdown, hides the pay-time text,
 * then switches on status to set visibility, status text and an icon. A payment countdown is built
 * from the string kept in time; when it ends, the registered OnTimeOverListener is told, and
 * onDestroy stops it.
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
 * Shows one order at a time: the last setData call decides what the views and the after-sales
 * button act on.
 */
public class OrderDetailsTopO2OLayout extends RelativeLayout{

    private FrameLayout fl_head;//head

    private LinearLayout layout_red;// 顶部是否展示
    private LinearLayout layout_progress;// 顶部进度条

    private TextView tv_orderstatus;// 订单状态
    private TextView tv_peisong;// 配送
    private TextView tvSale;// 售后
    /**
     * At most one timer is live: cancelCountDown cancels and nulls it, and both setData overloads
     * and setCountDownTime call it first.
     */
    private ProCountTimeDown countTimeDown;// 倒计时

    /**
     * Only the deposit overload shows this view, either for the cancellation reason or for the
     * final-payment window.
     */
    private TextView tv_deposit_pay_time;
    /**
     * Holds the countdown text in status 1; in deposit status 14 it is reused as the plain label
     * "尾款支付时间:".
     */
    private TextView tv_pay_time;
    /**
     * Kept so the click handler can start activities after construction.
     */
    private Context mContext;
    /**
     * Last value given to setPayTime, default "0". Status 1 in both overloads restarts the
     * countdown from it, so calling setData before setPayTime starts a timer from the default
     * string.
     */
    private String time = "0";
    public OrderDetailsTopO2OLayout(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }
    public OrderDetailsTopO2OLayout( Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }
    public OrderDetailsTopO2OLayout( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }
    /**
     * Written by both setData overloads and read by the tvSale click handler, so it must be set
     * before that button can be tapped.
     */
    private OrderDetailsBeanRequest orderDetails;
    /**
     * Inflates with this as the root, so the inflated views become children of this layout. The
     * progress bar starts hidden, and every branch that touches it keeps it hidden.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_details_status_mdps, this);
        layout_red = (LinearLayout) view.findViewById(R.id.layout_red);
        layout_progress = (LinearLayout) view.findViewById(R.id.layout_progress);
        tv_orderstatus = (TextView) view.findViewById(R.id.tv_orderstatus);
        tv_peisong = (TextView) view.findViewById(R.id.tv_peisong);
        tv_pay_time = (TextView) view.findViewById(R.id.tv_pay_time);
        tvSale = (TextView) view.findViewById(R.id.tv_isSale);
        fl_head = (FrameLayout) view.findViewById(R.id.fl_head);

        tv_deposit_pay_time = (TextView) view.findViewById(R.id.tv_deposit_pay_time);
        layout_progress.setVisibility(View.GONE);
        // Acts only when getHaveOrderBack() equals "1". Back type 1 on order type 7 goes to the
        // integral refund page; every other case builds an explicit intent below.
        tvSale.setOnClickListener(v -> {
            if (StringUtils.isEquals("1", orderDetails.getHaveOrderBack())){// 有售后时查看售后详情
                if (orderDetails.getOrderBackVo().getBackType() == 1 && orderDetails.getOrderType() == 7) {
                    IntegralRefundActivity.start(mContext, orderDetails.getStore().getStoreId(), orderDetails.getOrderBackVo().getOrderBackId());
                } else {
                    Intent intent = new Intent();
                    // With exactly one after-sales record, the intent carries storeId and
                    // orderBackId to a single details page. With any other count, it opens the
                    // service center keyed by orderNo instead.
                    if (orderDetails.getOrderBackVo().getTotalNum() == 1) {//售后单只有一个的时候跳转
                        intent.putExtra("storeId", orderDetails.getStore().getStoreId());
                        intent.putExtra("orderBackId", orderDetails.getOrderBackVo().getOrderBackId());
                        // Back type 1 is a refund. Any other type is a goods return, and the
                        // delivery type then chooses the express page (value 1) or the in-store
                        // page.
                        if (orderDetails.getOrderBackVo().getBackType() == 1) {
                            intent.setClass(mContext, RefundDetailsActivity.class);//退款类型
                        } else {
                            if (Integer.valueOf(orderDetails.getDeliveryType()) == 1) {//快递
                                intent.setClass(mContext, ReturnedGoodsDetailsExpressActivity.class);
                            } else {//到店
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
     * Example: status 6, order type 8, isGroupFinish 1 shows "拼团成功(已完成)". With isGroupFinish other
     * than 1 or 2, the status text is not touched and keeps whatever an earlier call set.
     */
    public void setData(OrderDetailsBeanRequest result) {
        Drawable drawable;
        orderDetails = result;
        // Cancelling first means a move away from status 1 stops the old timer. The pay-time view
        // is hidden here, and only case 1 shows it again.
        cancelCountDown();
        tv_pay_time.setVisibility(GONE);
        // A status code with no case leaves every view as the previous call left it, apart from
        // the hidden pay-time text.
        switch (result.getOrderStatus()) {
            case 1:// 待支付
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                tv_orderstatus.setText("等待支付");
                tv_pay_time.setVisibility(VISIBLE);
                // Restarts the countdown from the stored time, not from anything in result.
                setCountDownTime(time);
                drawable = getResources().getDrawable(R.drawable.icon_wait_indent);
                // setCompoundDrawables draws a drawable with the bounds it already has, so the
                // bounds must be set first or the icon has no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            case 2:// 已取消
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                tv_orderstatus.setText("订单已取消");
                drawable = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            case 6:// 已完成
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                if (result.getOrderType() == 8) {
                    if (result.isGroupFinish() == 1) {
                        tv_orderstatus.setText("拼团成功(已完成)");

                    } else if (result.isGroupFinish() == 2) {
                        tv_orderstatus.setText("拼团失败(退款成功)");
                    }
                } else {
                    tv_orderstatus.setText("已完成");
                }
                // The after-sales button shows only when an orderBackVo with a non-null id exists.
                // Cases 1, 2, 3 and 5 do not change its visibility.
                if (result.getOrderBackVo() != null && result.getOrderBackVo().getOrderBackId() != null) {
                    tvSale.setVisibility(View.VISIBLE);
                } else {
                    tvSale.setVisibility(View.GONE);
                }
                drawable = getResources().getDrawable(R.drawable.icon_finish_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            // Delivery hides the whole header and puts a top icon on tv_peisong. A group order
            // with isGroupFinish 0 shows the header again with the missing head count, so
            // getGroupInfo() must be non-null then.
            case 3:// 配送中
                fl_head.setVisibility(View.GONE);
                layout_red.setVisibility(View.GONE);
                drawable = getResources().getDrawable(R.drawable.icon_delivery_normal_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_peisong.setCompoundDrawables(null, drawable, null, null);
                if (result.getOrderType() == 8) {
                    if (result.isGroupFinish() == 0) {
                        fl_head.setVisibility(View.VISIBLE);
                        layout_red.setVisibility(View.VISIBLE);
                        layout_progress.setVisibility(View.GONE);
                        tv_orderstatus.setText("待分享(还差 " + result.getGroupInfo().getNeedPeopleNum() + " 人)");
                        drawable = getResources().getDrawable(R.drawable.icon_cancel_indent);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                    }
                }
                break;
            // Same as status 3 but with a different top icon and no group-order branch.
            case 5:
                fl_head.setVisibility(View.GONE);
                layout_red.setVisibility(View.GONE);
                drawable = getResources().getDrawable(R.drawable.icon_delivery_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_peisong.setCompoundDrawables(null, drawable, null, null);
                break;
            // The after-sales button is always shown here, whether or not orderBackVo is set.
            case 13:// 售后中
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                if (result.getOrderType() == 8) {
                    if (result.isGroupFinish() == 1) {
                        tv_orderstatus.setText("拼团成功(售后中)");
                    } else if (result.isGroupFinish() == 2) {
                        tv_orderstatus.setText("拼团失败(退款中)");
                    }
                } else {
                    tv_orderstatus.setText("订单售后中");
                }
                drawable = getResources().getDrawable(R.drawable.icon_wait_sale);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                tvSale.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returns before touching any view when the bean or either part is null. The previous order,
     * views and timer then stay as they were.
     */
    public void setData(OrderDetailsDepositBean orderDetailsDepositBean) {
        Drawable drawable;
        if(orderDetailsDepositBean == null || orderDetailsDepositBean.getDetailsBean() == null || orderDetailsDepositBean.getDepositInfoBean() == null){
            return;
        }

        // Replaces the order the after-sales click handler reads.
        orderDetails = orderDetailsDepositBean.getDetailsBean();
        DepositInfoBean depositInfoBean = orderDetailsDepositBean.getDepositInfoBean();
        cancelCountDown();
        // Both time views start hidden; only cases 1, 2 and 14 show one again.
        tv_deposit_pay_time.setVisibility(GONE);
        tv_pay_time.setVisibility(GONE);
        switch (orderDetails.getOrderStatus()) {
            case 1:// 待付定金
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                tv_orderstatus.setText("等待支付定金");
                tv_pay_time.setVisibility(VISIBLE);
                // Like the plain overload, the deposit countdown also runs from the stored time
                // field.
                setCountDownTime(time);
                drawable = getResources().getDrawable(R.drawable.icon_wait_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            case 2:// 已取消
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                tv_orderstatus.setText("订单已取消");
                tv_deposit_pay_time.setVisibility(VISIBLE);
                // Names the unpaid part: "定金" when the deposit was not paid, otherwise "尾款".
                String text = !depositInfoBean.isDepositPay() ? "定金":"尾款";
                tv_deposit_pay_time.setText("预售商品，未按时支付" + text + "，订单已取消。");
                drawable = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            case 6:// 已完成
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
                if (orderDetails.getOrderBackVo() != null && orderDetails.getOrderBackVo().getOrderBackId() != null) {
                    tvSale.setVisibility(View.VISIBLE);
                } else {
                    tvSale.setVisibility(View.GONE);
                }
                drawable = getResources().getDrawable(R.drawable.icon_finish_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            case 3:// 配送中
                fl_head.setVisibility(View.GONE);
                layout_red.setVisibility(View.GONE);
                drawable = getResources().getDrawable(R.drawable.icon_delivery_normal_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_peisong.setCompoundDrawables(null, drawable, null, null);
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 0) {
                        fl_head.setVisibility(View.VISIBLE);
                        layout_red.setVisibility(View.VISIBLE);
                        layout_progress.setVisibility(View.GONE);
                        tv_orderstatus.setText("待分享(还差 " + orderDetails.getGroupInfo().getNeedPeopleNum() + " 人)");
                        drawable = getResources().getDrawable(R.drawable.icon_cancel_indent);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                    }
                }
                break;
            case 5:
                fl_head.setVisibility(View.GONE);
                layout_red.setVisibility(View.GONE);
                drawable = getResources().getDrawable(R.drawable.icon_delivery_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_peisong.setCompoundDrawables(null, drawable, null, null);
                break;
            case 13:// 售后中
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
                drawable = getResources().getDrawable(R.drawable.icon_wait_sale);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                tvSale.setVisibility(View.VISIBLE);
                break;
            // No countdown runs in this state, because cancelCountDown already ran and this case
            // does not restart it. The progress bar's visibility is also not set here.
            case 14:// 待付尾款
                fl_head.setVisibility(View.VISIBLE);
                layout_red.setVisibility(View.VISIBLE);

                // Both this string and getFinalPayStartTime() go to the same date comparison, so
                // they need a format it reads alike.
                String nowTime = DateUtils.formatLong2String(TimeCenter.getRealCurrentTime());

                // 当前时间是否已过尾款支付开始时间
                boolean result = DateUtils.isDateOneBigger(nowTime,depositInfoBean.getFinalPayStartTime());

                drawable = getResources().getDrawable(R.drawable.icon_wait_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);

                if(result){
                    tv_orderstatus.setText("等待支付尾款");
                }else{
                    tv_orderstatus.setText("等待尾款支付开始");
                }

                tv_deposit_pay_time.setVisibility(VISIBLE);
                // Shows the window as "start~end" using the two strings exactly as the bean holds
                // them.
                tv_deposit_pay_time.setText(depositInfoBean.getFinalPayStartTime() + "~" + depositInfoBean.getFinalPayEndTime());
                tv_pay_time.setVisibility(View.VISIBLE);
                tv_pay_time.setText("尾款支付时间:");
                break;
        }
    }

    /**
     * Stores the value so later status-1 repaints reuse it, then shows the view and restarts the
     * timer now, whatever status is shown.
     */
    public void setPayTime(String payTime) {
        this.time = payTime;
        tv_pay_time.setVisibility(VISIBLE);
        setCountDownTime(time);
    }

    /**
     * Replaces any running timer with a new one built from time. The listener updates the pay-time
     * text on each tick and reports the finish.
     */
    public void setCountDownTime(String time) {
        cancelCountDown();

        try {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");//设置日期格式
            df.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            // BaseParser.parseLong is given 0L as its default, and the number goes straight to the
            // timer as its millisInFuture argument.
            long endSecond = BaseParser.parseLong(0L,time);
            countTimeDown = new ProCountTimeDown(endSecond);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is attached after construction and before start, so the first tick already
        // has somewhere to write.
        countTimeDown.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {

            @Override
            public void onGetTime(String hour, String minute, String second) {
                tv_pay_time.setText("请在" + minute + "分" + second + "秒内完成支付，超时订单自动取消");
            }

            @Override
            public void onGetDayTime(String day, String hour, String minute, String second) {
            }

            @Override
            public void onFinished() {
                if (null != mlistener) {
                    mlistener.onTimeOver();
                }
            }
        });
        // Starts counting right away; the timer runs until it finishes or cancelCountDown is
        // called.
        countTimeDown.start();
    }

    /**
     * The host should call this when it is torn down, so no timer keeps writing to these views.
     */
    public void onDestroy() {
        cancelCountDown();
    }

    /**
     * Safe to call repeatedly: after the first call the field is null and later calls do nothing.
     */
    private void cancelCountDown() {
        if (countTimeDown != null) {
            countTimeDown.cancel();
            countTimeDown = null;
        }
    }

    /**
     * Only forwards the duration to CountDownTimer and adds nothing of its own.
     */
    class ProCountTimeDown extends CountDownTimer {

        public ProCountTimeDown(long millisInFuture) {
            super(millisInFuture);
        }
    }

    /**
     * Optional; when null, the end of the countdown is ignored.
     */
    private OnTimeOverListener mlistener;

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnTimeOverListener(OnTimeOverListener mlistener) {
        this.mlistener = mlistener;
    }

    /**
     * Fired once from the timer's onFinished, and only if a listener is set at that moment.
     */
    public interface OnTimeOverListener {
        public void onTimeOver();
    }
}
