/*
 * Shows the integral order records as a paged list with pull-to-refresh and load-more. initView
 * sets up the list and then starts an automatic refresh, whose onRefresh clears the rows and asks
 * ForRecordPresenter for page 1. onLoadMore requests the next page only when the last page was
 * full. forRecordData closes the refresh, appends the page or shows the empty view, and closes the
 * footer. Tapping a row opens a detail screen chosen from the order's type and delivery type.
 */
package app.zalletix.zpage.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.zpage.integral.adapter.IntegralOrderListRvAdapter;
import app.zalletix.zpage.integral.contact.ForRecordContact;
import app.zalletix.zpage.integral.presenter.ForRecordPresenter;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class IntegralOrderListActivity extends BaseActivity implements ForRecordContact.View, OnRefreshLoadMoreListener {


    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private IntegralOrderListRvAdapter adapter;
    private ForRecordPresenter presenter;

    /**
     * Holds only the most recent non-empty page, not every row; onLoadMore checks its size.
     */
    private List<OrderBeanRequest.ListBean> list;
    /**
     * 1-based page. onRefresh resets it, onLoadMore raises it and rolls it back when it makes no
     * request.
     */
    private int pageIndex = 1;
    /**
     * Requested page size; a page with fewer rows is treated as the last one.
     */
    private int pageSize = 10;
    @BindView(R.id.tv_title)
    TextView mmTvTitle;


    /**
     * Static launcher; the screen needs no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, IntegralOrderListActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_integral_orderlist, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        mmTvTitle.setText("兑换记录");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));

        adapter = new IntegralOrderListRvAdapter();
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // adapter here is the callback parameter, which shadows the field of the same
                // name.
                if(!ListUtils.isEmpty( adapter.getData())){
                OrderBeanRequest.ListBean orderBean = (OrderBeanRequest.ListBean) adapter.getData().get(position);

                Intent intent = null;
                // Order type 6 opens VipOrderDetailActivity whatever the delivery type. Otherwise
                // delivery types 1, 2 and 3 pick the express, store delivery and reach detail
                // screens, and any other value leaves intent null, so nothing opens.
                if(orderBean.getOrderType() == 6){
                    intent = new Intent(IntegralOrderListActivity.this, VipOrderDetailActivity.class);
                }else {
                    switch (orderBean.getDeliveryType()) {
                        case 1:
                            intent = new Intent(IntegralOrderListActivity.this, OrderDetailsExpressActivity.class);
                            break;
                        case 2:
                            intent = new Intent(IntegralOrderListActivity.this, OrderDetailsStoreDeliveryActivity.class);
                            break;
                        case 3:
                            intent = new Intent(IntegralOrderListActivity.this, OrderDetailsReachActivity.class);
                            break;
                        default:
                            break;
                    }
                }

                // orderNo is always passed; couponId is passed only when the order used a coupon
                // with a non-empty id.
                if (intent != null) {
                    intent.putExtra("orderNo", orderBean.getOrderNo());
                    OrderBeanRequest.ListBean.UsedCoupon usedCoupon = orderBean.getUsedCoupon();
                    if (usedCoupon != null && !StringUtils.isEmpty(usedCoupon.getCouponId())) {
                        intent.putExtra("couponId", usedCoupon.getCouponId());
                    }
                    startActivity(intent);
                }
                }
            }
        });
        presenter = new ForRecordPresenter(this);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        // autoRefresh leads to onRefresh, so the first page is requested through that callback
        // rather than directly.
        smartRefresh.autoRefresh();
    }

    @Override
    public void initData() {
        super.initData();

    }

    private void showData() {
        // Requests pageIndex with pageSize rows. It relies on initView having created the
        // presenter.
        presenter.getForRecord(pageIndex, pageSize);
    }

    @Override
    public void forRecordData(OrderBeanRequest model) {
        // Closes a pull-to-refresh first; outside the refreshing state this does nothing.
        finishReFresh();
        // An empty page puts up the empty view even when it is a later page, and a load-more
        // footer in progress is finished with no more data.
        if (model.getList() == null || model.getList().size() == 0) {

            adapter.setEmptyView(R.layout.layout_empty_integral,mRecycler);
            if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Rows are appended even for page 1, because onRefresh has already cleared the
            // adapter. Example: with pageSize 10, a page of 10 closes the footer normally, while a
            // page of 7 switches it to no more data.
            list = model.getList();
            if (list != null) {
                if (adapter != null){
                    adapter.addData(list);
                }
                if (list.size()<pageSize){
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }else {
                    finishLoadMore(0);
                }
            }
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        if (list != null && pageSize <= list.size()){
            showData();
        }else {
            pageIndex--;
            finishLoadMore(200);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        showData();
    }

    /**
     * Acts only while the footer is loading; a positive delay defers the close by that many
     * milliseconds.
     */
    private void finishLoadMore(int delayed){
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
            if (delayed > 0){
                smartRefresh.finishLoadMore(delayed);
            }else {
                smartRefresh.finishLoadMore();
            }
        }
    }

    /**
     * Acts only while the header is refreshing, so a call made after a load-more is ignored.
     */
    private void finishReFresh(){
        if (smartRefresh != null && smartRefresh.getState() ==RefreshState.Refreshing ) {
            smartRefresh.finishRefresh();
        }
    }


}
