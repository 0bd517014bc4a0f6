/*
 * Builds the header of a store-delivery order detail page from either a plain order or a deposit
 * order. Both bindDelivery overloads do the same four things: hand the data to the
 * OrderDetailsTopO2OLayout status child, show or hide a notice taken from the Gson-parsed JSON in
 * Constants.getNotice, set a status hint through setHintData, and fill in the store name. The
 * status child's time-over callback is passed on to the listener registered through
 * setOnHeaderDeliveryListener.
 */
package app.zalletix.zpage.order.widget;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.model.javabean.order.OrderDetailsDepositBean;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.view.controls.OrderDetailsTopO2OLayout;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

public class Header_StoreDeliveryLayout extends FrameLayout {

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.layout_details_status_mdps)
    OrderDetailsTopO2OLayout layoutDetailsStatusMdps;
    @BindView(R.id.layout_hint)
    LinearLayout layoutHint;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Receives onTimeOver from the status child's callback. It stays null until
     * setOnHeaderDeliveryListener is called.
     */
    private OnHeaderDeliveryListener mlistener;
    private Activity mActivity;
    /**
     * Each constructor stores the Activity first because init() inflates from mActivity.
     */
    public Header_StoreDeliveryLayout(Activity context) {
        super(context);
        this.mActivity = context;
        init();
    }

    public Header_StoreDeliveryLayout(Activity context, AttributeSet attrs) {
        super(context, attrs);
        this.mActivity = context;
        init();

    }

    public Header_StoreDeliveryLayout(Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mActivity = context;
        init();
    }

    private void init() {
        //加载视图
        View view = LayoutInflater.from(mActivity).inflate(R.layout.header_store_delivery, this, true);
        ButterKnife.bind(this, view);
    }


    /**
     * Sets the data and the timer callback on the status child before the notice and hint are
     * applied. The store name falls back to "暂无门店信息" when the order has no store.
     */
    public void bindDelivery(OrderDetailsBeanRequest data) {
        layoutDetailsStatusMdps.setData(data);
        layoutDetailsStatusMdps.setOnTimeOverListener(() -> {
            mlistener.onTimeOver();
        });
        // The notice block runs only when a notice string is stored. Otherwise tvNotice visibility
        // and tvHint size keep whatever state they already had.
        if (!StringUtils.isEmpty(Constants.getNotice())){
            NoticeResult noticeResult = new Gson().fromJson(Constants.getNotice(), NoticeResult.class);
            // Changes tvHint's existing LayoutParams object and sets it back, so the view picks up
            // the new size. The width is always MATCH_PARENT.
            ViewGroup.LayoutParams layoutParams = tvHint.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // With no order-page text, the notice is hidden and the hint takes the full height.
            // With text, the hint wraps its content so the notice line can show below or beside
            // it.
            if (StringUtils.isEmpty(noticeResult.getOrderPagePoint())){
                tvNotice.setVisibility(GONE);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                tvHint.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvHint.setLayoutParams(layoutParams);
                tvNotice.setVisibility(VISIBLE);
                tvNotice.setText(noticeResult.getOrderPagePoint());
            }
        }
        setHintData(data);
        if (data.getStore() != null) {
            tvStoreName.setText(data.getStore().getName());
        } else {
            tvStoreName.setText("暂无门店信息");
        }

    }

    /**
     * Does nothing unless the bean, its details bean and its deposit info are all non-null. The
     * whole bean goes to the status child, while the hint and store name come only from the
     * details bean.
     */
    public void bindDelivery(OrderDetailsDepositBean odDepositBean) {
        if (odDepositBean != null && odDepositBean.getDetailsBean() != null && odDepositBean.getDepositInfoBean() != null) {
            layoutDetailsStatusMdps.setData(odDepositBean);
            layoutDetailsStatusMdps.setOnTimeOverListener(() -> {
                mlistener.onTimeOver();
            });
            if (!StringUtils.isEmpty(Constants.getNotice())){
                NoticeResult noticeResult = new Gson().fromJson(Constants.getNotice(), NoticeResult.class);
                ViewGroup.LayoutParams layoutParams = tvHint.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                if (StringUtils.isEmpty(noticeResult.getOrderPagePoint())){
                    tvNotice.setVisibility(GONE);
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    tvHint.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvHint.setLayoutParams(layoutParams);
                    tvNotice.setVisibility(VISIBLE);
                    tvNotice.setText(noticeResult.getOrderPagePoint());
                }
            }
            OrderDetailsBeanRequest data = odDepositBean.getDetailsBean();
            setHintData(data);

            if (odDepositBean.getDetailsBean().getStore() != null) {
                tvStoreName.setText(odDepositBean.getDetailsBean().getStore().getName());
            } else {
                tvStoreName.setText("暂无门店信息");
            }
        }
    }


    /**
     * Hides layoutHint, then reads the first order split's city-delivery info before the status is
     * checked. getOrderSplits() must therefore hold at least one element for every status. Status
     * 3 shows the preparing text, 5 shows the courier text, and 6 only hides layoutHint. Any other
     * status leaves tvHint's text unchanged.
     */
    public void setHintData(OrderDetailsBeanRequest data) {
        layoutHint.setVisibility(View.GONE);
        OrderDetailsBeanRequest.OrderSplit.CityDeliveryInfo cityDeliveryInfo = data.getOrderSplits().get(0).getCityDeliveryInfo();

        switch (data.getOrderStatus()) {
            case 3:
                layoutHint.setVisibility(View.GONE);
                tvHint.setText("门店人员正在为您备货，请耐心等待");
                break;
            case 5:
                layoutHint.setVisibility(View.GONE);
                if (StringUtils.isEmpty(cityDeliveryInfo.getCourierName())) {
                    tvHint.setText("配送员:正在为您送货");
                } else {
                    // The name and phone are joined with no separator. For example, name "A" and
                    // phone "123" give "配送员:A123正在为您送货".
                    tvHint.setText("配送员:" + cityDeliveryInfo.getCourierName() + cityDeliveryInfo.getCourierPhone() + "正在为您送货");
                }
                break;
            case 6:
                layoutHint.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns the bound status child, or null before init() has bound it.
     */
    public OrderDetailsTopO2OLayout getPayTimeLayout() {
        return layoutDetailsStatusMdps != null ? layoutDetailsStatusMdps : null;
    }

    public void setOnHeaderDeliveryListener(OnHeaderDeliveryListener listener) {
        this.mlistener = listener;
    }

    public interface OnHeaderDeliveryListener {
        /**
         * 支付时间到
         */
        void onTimeOver();
    }
}
