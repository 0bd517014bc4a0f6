/*
 * Abstract paging fragment that routes a SmartRefreshLayout's pull-to-refresh and load-more
 * callbacks into one getData entry point, which resets or advances pageIndex and passes the fetch
 * to the subclass through onDataPrepare. The subclass reports a page back through
 * executeOnLoadDataSuccess, which replaces or appends rows in the CartForYouAdapter and then calls
 * executeOnLoadFinish to end the animations, clear the busy flag and update the empty view and
 * footer. The end of the data is detected from the size of the last page: a page shorter than
 * pageSize disables load-more and shows the footer text. initView must run before getData, since
 * getData uses smartRefreshLayout without a null check.
 */
package app.zalletix.zpage.cartnew;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.cartnew.adapter.CartForYouAdapter;
import app.quanqiuwa.bussinessutils.utils.LogUtil;

import cn.hotapk.fastandrutils.utils.FNetworkUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

/**
 *
 * 基本的下拉刷新fragment
 * 基于smartRefreshLayout
 */
public abstract class BaseCartRefreshRecFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Also serves as the end-of-data test: only a page of exactly 30 items lets load-more request
     * another page.
     */
    protected int pageSize = 30;
    /**
     * Page numbers start at 1; a pull-down resets this to 1 and each load-more increments it
     * before the request is made.
     */
    protected int pageIndex = 1;
    public SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private View customEmptyView;
    private PlaceholderView placeholderView;

    /**
     * 是否正在获取数据
     */
    private boolean isGettingData = false;
    /**
     * Set when a request starts so that executeOnLoadDataSuccess can log the elapsed milliseconds.
     */
    private long startTime;
    private LinearLayout footerLl;
    private TextView nodata_tv;
    /**
     * While this is null, the footer stays hidden even after the last page.
     */
    private String endStr = null;

    protected boolean isDrawDown;
    protected CartForYouAdapter adapter;
    /**
     * Holds only the most recently received page, not the accumulated rows; its size drives the
     * paging decisions in onLoadMore and viewHandler.
     */
    protected List<?> currentList;

    @Override
    public void initView() {
        super.initView();
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        customEmptyView = view.findViewById(R.id.customEmptyView);
        placeholderView = view.findViewById(R.id.placeholderView);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        initFooter();
        initListener();
    }

    private void initListener() {
        if (placeholderView != null) {
            placeholderView.setOnNetWorkClickListener(new PlaceholderView.OnNetWorkClickListener() {
                @Override
                public void netWorkClick(View view) {
                    setOnNetWorkClick();
                }
            });
            placeholderView.setOnRetryClickListener(new PlaceholderView.OnRetryClickListener() {
                @Override
                public void retryClick(View view) {
                    setOnRetryClick();
                }
            });
        }
    }

    protected abstract void setOnNetWorkClick();

    protected abstract void setOnRetryClick();

    @Override
    public void initData() {
        super.initData();
        getData(true);
    }

    protected final void getData(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        startTime = new Date().getTime();
        // Load-more is switched back on for every request because viewHandler switches it off
        // after a short page.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);

        if (placeholderView != null && smartRefreshLayout != null) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        }
        // When offline, the running animations are ended, the list is swapped for the network
        // placeholder, and onDataPrepare is not called, so pageIndex keeps its value.
        if (!FNetworkUtils.isConnected() && placeholderView != null) {
            refreshComplete();
            stopLoading();
            smartRefreshLayout.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.showNetworkView(getContext());
        } else {
            if (isDrawDown) {
                startLoading();
            }
            isGettingData = true;
            // Example: after pages 1 and 2 have loaded, a load-more sets pageIndex to 3, while a
            // pull-down sets it back to 1.
            if (isDrawDown) {
                pageIndex = 1;
            } else {
                pageIndex++;
            }
            onDataPrepare(isDrawDown);
        }
    }

    protected abstract void onDataPrepare(boolean isDrawDown);

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        getData(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // A new page is requested only if the previous page came back full (30 of 30). While a
        // request is in flight, the load-more animation is ended after a 300 ms delay.
        if (!isGettingData) {
            if (currentList.size() == pageSize) {
                getData(false);
            }
        } else {
            refreshlayout.finishLoadMore(300);
        }
    }

    /**
     * Stores the adapter that executeOnLoadDataSuccess clears and fills.
     */
    public void initAdapter(CartForYouAdapter adapter, int orientation) {
        this.adapter = adapter;
    }


    /**
     * 结束刷新和加载
     */
    private void refreshComplete() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * On a pull-down, the adapter rows are cleared before the new rows are appended, so a refresh
     * replaces the list. On load-more, the new rows are added after the existing ones.
     */
    protected void executeOnLoadDataSuccess(List<CategoryCommoditiesResult.ListBean> data, int totalCount, boolean isDrawDown) {
        LogUtil.d(TAG, "getData used time:" + (new Date().getTime() - startTime) + "ms");
        currentList = data;
        if (isDrawDown) {
            if (adapter != null) {
                adapter.getData().clear();
                LogUtil.d(BaseActivity.TAG, "clear adapter and index is 1");
            }
        }
        LogUtil.d(TAG, "adapter is not null:" + (adapter != null) + " -- has data:" + (data != null && data.size() > 0));
        if (adapter != null && data != null && data.size() > 0) {
            adapter.addData(data);
        }
        executeOnLoadFinish();

    }

    protected void executeOnLoadFinish() {
        if (smartRefreshLayout != null) {
            refreshComplete();
        }
        isGettingData = false;
        viewHandler();
    }

    /**
     * The empty view is chosen by the adapter's total item count across all pages. The footer is
     * chosen by the size of the last page only. Example: a first page of 12 items shows the list,
     * disables load-more, and shows the footer when endStr is set.
     */
    private void viewHandler() {
        if (customEmptyView != null) {
            if (adapter != null && adapter.getItemCount() > 0) {
                customEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                customEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        if (currentList.size() == pageSize) {
            if (footerLl != null) {
                footerLl.setVisibility(View.GONE);
            }
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
            if (footerLl != null && endStr != null) {
                footerLl.setVisibility(View.VISIBLE);
                nodata_tv.setText(endStr);
            }
        }
    }

    public void setFooterTxt(String endStr) {
        this.endStr = endStr;
    }

    private void stopLoading() {
    }

    private void startLoading() {
    }

    /**
     * The footer is inflated without a parent and added directly to smartRefreshLayout. It stays
     * hidden until viewHandler sees a short page.
     */
    private void initFooter() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.footer_adapterview_none_data, null);
        footerLl = (LinearLayout) rootView.findViewById(R.id.fl_inner);
        nodata_tv = (TextView) footerLl.findViewById(R.id.none_data_tv);
        footerLl.getChildAt(0).setBackgroundColor(Color.parseColor("#f8f8f8"));
        footerLl.setVisibility(View.GONE);
        smartRefreshLayout.addView(footerLl);
    }
}
