/*
 * Shows one tab of group orders as a paged, pull-to-refresh list and opens the matching detail
 * screen when an order is tapped. initView reads the status index from the arguments and passes
 * it, with pageIndex and pageSize, to GroupNPresenter. The presenter answers through
 * onOrderDataPrePare or onError, which close the refresh or load-more animation and update the
 * adapter. onRefresh goes back to page 1 and empties the list, and onLoadMore asks for the next
 * page only when the last page was full. A sticky ShoppingCartEvent from RxBus starts a new
 * refresh.
 */
package app.zalletix.zpage.order.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.group.adapter.GroupOrderAdapter;
import app.zalletix.zpage.order.group.net.GroupContact;
import app.zalletix.zpage.order.group.net.GroupNPresenter;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.rxbus.Subscribe;
import app.quanqiuwa.bussinessutils.rxbus.ThreadMode;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class GroupOrderListFragment extends BaseFragment implements GroupContact.View, OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Order status index from the arguments, 0 when the key is missing; sent unchanged to the
     * presenter.
     */
    private int currentIndex;
    private GroupOrderAdapter adapter;
    /**
     * 1-based page number; onLoadMore raises it and it is lowered again when a load-more is
     * skipped or fails, so it names the last page requested.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Holds only the most recent page from the presenter, not the whole list; onLoadMore uses its
     * size to decide whether another page may exist.
     */
    private List<OrderBeanRequest.ListBean> list;
    private GroupNPresenter mPresenter;

    /**
     * Stores the tab index under "order_status"; initView reads it back with the same key.
     */
    public static GroupOrderListFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("order_status", index);
        GroupOrderListFragment fragment = new GroupOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers for RxBus events such as ShoppingCartEvent; onDestroyView unregisters.
        RxBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_group_order, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        smartRefreshLayout.setRefreshHeader(new DecorationAnimHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new NormalClassifyFooter(getContext()));
        if (getArguments() != null)
            currentIndex = getArguments().getInt("order_status", 0);
        // The adapter starts with no data; pages are appended later through addData.
        adapter = new GroupOrderAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // This layout shows whenever the adapter holds no items, for example right after onRefresh
        // clears it.
        adapter.setEmptyView(R.layout.group_iten_empty, recyclerView);
        smartRefreshLayout.setRefreshHeader(new DecorationAnimHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new NormalClassifyFooter(getContext()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The presenter must exist before autoRefresh below, which leads to onRefresh and so to
        // showData.
        mPresenter = new GroupNPresenter(this, getActivity());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ListUtils.isEmpty(adapter.getData()))
                    return;
                OrderBeanRequest.ListBean orderBean = (OrderBeanRequest.ListBean) adapter.getData().get(position);

                // The detail page depends on the order's delivery type
                Intent intent = null;
                // Types 1, 2 and 3 each open a different detail activity; any other value leaves
                // intent null and the tap does nothing.
                switch (orderBean.getDeliveryType()) {
                    case 1:
                        intent = new Intent(mContext, OrderDetailsExpressActivity.class);
                        break;
                    case 2:
                        intent = new Intent(mContext, OrderDetailsStoreDeliveryActivity.class);
                        break;
                    case 3:
                        intent = new Intent(mContext, OrderDetailsReachActivity.class);
                        break;
                }
                if (intent == null)
                    return;
                intent.putExtra("orderNo", orderBean.getOrderNo());
                OrderBeanRequest.ListBean.UsedCoupon usedCoupon = orderBean.getUsedCoupon();
                // The couponId extra is added only when a coupon with a non-empty id is attached.
                if (usedCoupon != null && !StringUtils.isEmpty(usedCoupon.getCouponId())) {
                    intent.putExtra("couponId", usedCoupon.getCouponId());
                }
                mContext.startActivity(intent);
            }
        });
        // Starts a refresh through the layout, which calls onRefresh(RefreshLayout) and loads page
        // 1.
        smartRefreshLayout.autoRefresh();
    }

    private void showData() {
        mPresenter.requestOrderData(currentIndex, pageIndex, pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getDefault().unRegister(this);
    }

    /**
     * 订单列表回调
     * */
    @Override
    public void onOrderDataPrePare(OrderBeanRequest result) {
        // Any open refresh is closed first, whether or not the result holds data.
        finishReFresh();
        if (result != null) {
            list = result.getList();
            if (list != null) {
                if (adapter != null)
                    adapter.addData(list);
                // A short page ends paging: with pageSize 10, a page of 7 items marks no more
                // data, while a page of 10 only closes the load-more animation.
                if (list.size() < pageSize) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();

                } else {
                    finishLoadMore(0);
                }
            }
        }
    }


    @Override
    public void onError(String msg) {
        // A failed load-more rolls pageIndex back, so after a failure on page 3 the next attempt
        // asks for page 3 again; a failed refresh leaves page 1.
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading)
            pageIndex -= 1;
        finishReFresh();
        finishLoadMore(0);
        ToastCenter.init().showCenter(msg);
    }

    /**
     * Sticky, so an event posted before registration is still delivered; it runs on the main
     * thread and reloads from page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent event) {
        smartRefreshLayout.autoRefresh();
    }

    /***
     * 刷新加载
     * **/
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Trace: after a full first page of 10 items, pageIndex becomes 2 and page 2 is requested;
        // after a page of 4, or before any data, it returns to 1 and the footer closes after 200
        // ms.
        pageIndex += 1;
        if (list != null && pageSize<=list.size()){
            showData();
        }else {
            pageIndex -= 1;
            finishLoadMore(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging and empties both the last page and the adapter before requesting page 1,
        // so addData in onOrderDataPrePare starts from an empty list.
        pageIndex = 1;
        if (!ListUtils.isEmpty(list)) {
            list.clear();
        }
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        showData();
    }

    /**
     * Closes the load-more footer only while the layout is in the Loading state; a positive delay
     * closes it after that many milliseconds, otherwise at once.
     */
    private void finishLoadMore(int delayed) {
        if (smartRefreshLayout == null)
            return;
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            if (delayed > 0) {
                smartRefreshLayout.finishLoadMore(delayed);
            } else
                smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Does nothing if the layout field is null, and closes the header only while it is in the
     * Refreshing state.
     */
    private void finishReFresh() {
        if (smartRefreshLayout == null)
            return;
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }
}
