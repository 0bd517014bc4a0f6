/*
 * Fills an order-details header with the order's status and timer, the express row, a notice row
 * and the store name. The constructors inflate header_express and bind the child views. Either
 * bindHeaderData overload then pushes one order into those views, and can be called again to
 * refresh them. Clicking the express row opens ExpressActivity with the first tracking number and
 * logs an analytics event. When the status layout's timer ends, the listener from
 * setOnHeaderDeliveryListener is called. showDialog separately asks the user to confirm a phone
 * call.
 */
package app.zalletix.zpage.order.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.model.javabean.order.OrderDetailsDepositBean;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.view.controls.OrderDetailsTopExpressLayout;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.order.activity.ExpressActivity;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

public class Header_ExpressLayout extends FrameLayout {

    @BindView(R.id.layout_details_status_kd)
    OrderDetailsTopExpressLayout layout_details_status_kd;
    @BindView(R.id.tv_supplierName)
    TextView tv_supplierName;
    @BindView(R.id.ll_expressInfo)
    LinearLayout ll_expressInfo;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    /**
     * Only the Activity constructor sets this field. The express click handler, the analytics call
     * and showDialog all use it as their context.
     */
    private Activity mActivity;
    /**
     * The timer callbacks read this field when the timer ends, not when data is bound, so it can
     * be set after bindHeaderData.
     */
    private OnHeaderExpressListener mlistener;


    public Header_ExpressLayout(Activity context) {
        super(context);
        mActivity = context;
        init();
    }

    public Header_ExpressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Header_ExpressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // With attachToRoot true, the inflated children are added to this frame and inflate
        // returns the frame itself. ButterKnife then finds the bound ids among those children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_express, this, true);
        ButterKnife.bind(this, view);
    }

    public void bindHeaderData(final OrderDetailsBeanRequest dataBean) {

        layout_details_status_kd.setData(dataBean, 0);

        // The lambda reads mlistener when it runs, so a listener set later still receives the
        // callback.
        layout_details_status_kd.setOnTimeOverListener(() -> mlistener.onTimeOver());

        // Only the first order split is read; an empty or null split list is treated like a null
        // express info. A null express info skips the visibility
        // block, leaving ll_expressInfo in its inflated state.
        OrderDetailsBeanRequest.OrderSplit.ExpressInfo expressInfo = ListUtils.isEmpty(dataBean.getOrderSplits()) ? null : dataBean.getOrderSplits().get(0).getExpressInfo();
        if (expressInfo != null) {
            if (expressInfo.getInfos() != null && expressInfo.getInfos().size() != 0) {
                ll_expressInfo.setVisibility(VISIBLE);
                tv_supplierName.setText(expressInfo.getInfos().get(0).getExpressCompany());
            } else {
                ll_expressInfo.setVisibility(GONE);
            }
        }

        // The notice shows only for order status 3 or 5, and only when the stored notice JSON
        // parses to an object with a non-empty orderPagePoint. Every other case hides the notice
        // row.
        if (dataBean.getOrderStatus() == 3 || dataBean.getOrderStatus() == 5) {
            NoticeResult noticeResult = new Gson().fromJson(Constants.getNotice(), NoticeResult.class);
            if (noticeResult != null && !TextUtils.isEmpty(noticeResult.getOrderPagePoint())) {
                ll_notice.setVisibility(VISIBLE);
                tvNotice.setText(noticeResult.getOrderPagePoint());
            } else {
                ll_notice.setVisibility(GONE);
            }
        } else {
            ll_notice.setVisibility(View.GONE);
        }
        // The handler captures the expressInfo from this call, and rebinding replaces it. A click
        // does nothing when there are no tracking entries. With two entries, only the first
        // entry's expressNo is passed under the key "expressNo".
        ll_expressInfo.setOnClickListener(v -> {
            if (expressInfo != null && expressInfo.getInfos() != null && expressInfo.getInfos().size() != 0) {
                Intent intent = new Intent(mActivity, ExpressActivity.class);
                intent.putExtra("expressNo", expressInfo.getInfos().get(0).getExpressNo());
                mActivity.startActivity(intent);
                ZhugeSDK.getInstance().track(mActivity, "order_delivery-info_click");
            }
        });
        // The store label uses the supplier name from the first split's express info when that
        // name is non-empty. Otherwise it uses the store's own name. For example, an empty split
        // list or a blank supplier name both show the store name.
        if (dataBean.getOrderSplits() != null) {
            if (!ListUtils.isEmpty(dataBean.getOrderSplits())) {
                OrderDetailsBeanRequest.OrderSplit.ExpressInfo expressInfo1 = dataBean.getOrderSplits().get(0).getExpressInfo();
                // A null express info on the first split also falls back to the store's own name.
                if (expressInfo1 != null && !StringUtils.isEmpty(expressInfo1.getSupplierName())) {
                    tvStoreName.setText(expressInfo1.getSupplierName());
                } else {
                    tvStoreName.setText(dataBean.getStore().getName());
                }
            } else {
                tvStoreName.setText(dataBean.getStore().getName());
            }

        } else {
            tvStoreName.setText(dataBean.getStore().getName());
        }
    }

    /**
     * If the bean, its details or its deposit info is null, the method returns before touching any
     * view, so the header keeps whatever it showed before.
     */
    public void bindHeaderData(OrderDetailsDepositBean detailsDepositBean) {
        if (detailsDepositBean == null || detailsDepositBean.getDetailsBean() == null || detailsDepositBean.getDepositInfoBean() == null)
            return;
        OrderDetailsBeanRequest dataBean = detailsDepositBean.getDetailsBean();
        // The status layout receives the whole deposit bean rather than only the order details.
        layout_details_status_kd.setData(detailsDepositBean, 0);

        layout_details_status_kd.setOnTimeOverListener(() -> mlistener.onTimeOver());

        OrderDetailsBeanRequest.OrderSplit.ExpressInfo expressInfo = ListUtils.isEmpty(dataBean.getOrderSplits()) ? null : dataBean.getOrderSplits().get(0).getExpressInfo();
        if (expressInfo != null) {
            if (expressInfo.getInfos() != null && expressInfo.getInfos().size() != 0) {
                ll_expressInfo.setVisibility(VISIBLE);
                tv_supplierName.setText(expressInfo.getInfos().get(0).getExpressCompany());
            } else {
                ll_expressInfo.setVisibility(GONE);
            }
        }

        if (dataBean.getOrderStatus() == 3 || dataBean.getOrderStatus() == 5) {
            NoticeResult noticeResult = new Gson().fromJson(Constants.getNotice(), NoticeResult.class);
            if (noticeResult != null && !TextUtils.isEmpty(noticeResult.getOrderPagePoint())) {
                ll_notice.setVisibility(VISIBLE);
                tvNotice.setText(noticeResult.getOrderPagePoint());
            } else {
                ll_notice.setVisibility(GONE);
            }
        } else {
            ll_notice.setVisibility(View.GONE);
        }
        ll_expressInfo.setOnClickListener(v -> {
            if (expressInfo != null && expressInfo.getInfos() != null && expressInfo.getInfos().size() != 0) {
                Intent intent = new Intent(mActivity, ExpressActivity.class);
                intent.putExtra("expressNo", expressInfo.getInfos().get(0).getExpressNo());
                mActivity.startActivity(intent);
                ZhugeSDK.getInstance().track(mActivity, "order_delivery-info_click");
            }
        });
        // The store label is written only when the first split has express info, and then it gets
        // the supplier name even if that name is empty. Unlike the other overload, there is no
        // fallback to the store's name, so in any other case the label keeps its earlier text.
        if (dataBean.getOrderSplits() != null && expressInfo != null) {
            tvStoreName.setText(expressInfo.getSupplierName());
        }
    }

    /**
     * Builds a hint dialog that shows the phone number as its message. The left button only
     * dismisses the dialog. The right button dismisses it and then dials the number through
     * UIHelper. The centre button does nothing.
     */
    public void showDialog(final String phoneNum) {
        final HintDialog hintDialog = DialogUtils.getInstance()
                .getHintDialog(mActivity, phoneNum, "", "取消", "呼叫", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                UIHelper.startToPhone(mActivity, phoneNum);
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }

    /**
     * Gives callers direct access to the status and timer layout bound from the inflated header.
     */
    public OrderDetailsTopExpressLayout getPayTimeLayout() {
        return layout_details_status_kd;
    }

    /**
     * Only one listener is held, so each call replaces the previous one.
     */
    public void setOnHeaderDeliveryListener(OnHeaderExpressListener listener) {
        mlistener = listener;
    }

    /**
     * Relays the end of the status layout's countdown to the screen that hosts this header.
     */
    public interface OnHeaderExpressListener {
        void onTimeOver();
    }
}
