/*
 * Paged, refreshable list of after-sales (refund and return) requests, optionally limited to one
 * order whose number comes from the intent. The base class calls `onDataPrepare` to load a page.
 * That method asks the presenter for page `indexPage` of size `pageSize`, and
 * `orderRefundsListSuccess` passes the rows back to the base class along with the saved pull-down
 * flag. Tapping a row opens one of three detail screens, chosen by the request's `backType` and
 * `deliveryType`, and passes the `storeId` and `orderBackId`.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.model.javabean.order.OrderRefundsRequest;
import app.zalletix.presenter.order.OrderRefundsListPresenter;
import app.zalletix.presenter.order.OrderRefundsListView;
import app.zalletix.zpage.me.adapter.ServiceCenterAdapter;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import java.util.HashMap;

/**
 * 描述：售后中心
 */
public class ServiceCenterActivity extends BaseRefreshRecActvity implements OrderRefundsListView {
    /**
     * Type code to label: 0 is "退款退货" (refund and return), and both 1 and 2 are "仅退款" (refund
     * only).
     */
    public static final HashMap<Integer, String> typeMap = new HashMap<Integer, String>(){
        {
            put(0, "退款退货");
            put(1, "仅退款");
            put(2, "仅退款");
        }
    };
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Read from the "orderNo" extra; when it is null or empty the request sends "" instead.
     */
    private String orderNo;
    private OrderRefundsListPresenter orderRefundsListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_service_center, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("售后中心");
        tv_empty.setText("您没有相关的售后单~");
        iv_empty.setImageResource(R.drawable.img_default_indent);
        orderNo = getIntent().getStringExtra("orderNo");
        initAdapter(new ServiceCenterAdapter(null), 1);
        // Created in `initView`, because `onDataPrepare` uses it on every page load.
        initPresenter();
    }

    private void initPresenter() {
        orderRefundsListPresenter = new OrderRefundsListPresenter(this, this);
    }

    @Override
    protected void setOnNetWorkClick() {

    }

    @Override
    protected void setOnRetryClick() {

    }

    @Override
    public void initData() {
        super.initData();
        // `backType` 1 opens `RefundDetailsActivity`. Otherwise `deliveryType` 1 opens the express
        // return details and any other value opens the store return details, so `backType` 0 with
        // `deliveryType` 2 opens `ReturnedGoodsDetailsStoreActivity`.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Intent intent = new Intent();
            OrderRefundsRequest.Refunds data = (OrderRefundsRequest.Refunds) adapter.getData().get(i);
            intent.putExtra("storeId", data.getStoreId());
            intent.putExtra("orderBackId", data.getOrderBackId());
            if (data.getBackType() == 1) {
                intent.setClass(this, RefundDetailsActivity.class);
            } else {
                if (data.getDeliveryType() == 1) {
                    intent.setClass(this, ReturnedGoodsDetailsExpressActivity.class);
                } else {
                    intent.setClass(this, ReturnedGoodsDetailsStoreActivity.class);
                }
            }
            startActivity(intent, false);
        });
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Saved so that `orderRefundsListSuccess`, which receives no flag of its own, can pass it
        // on to `executeOnLoadDataSuccess`.
        this.isDrawDown = isDrawDown;
        orderRefundsListPresenter.getRefundsList(StringUtils.isEmpty(orderNo) ? "" : orderNo, indexPage, pageSize);
    }

    @Override
    public void orderRefundsListSuccess(OrderRefundsRequest orderRefundsRequest) {
        executeOnLoadDataSuccess(orderRefundsRequest.getList(), totalCount, isDrawDown);
    }
}
