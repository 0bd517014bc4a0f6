/*
 * Activity base for a paged, pull-to-refresh RecyclerView list with empty, end-of-list and network
 * or error placeholder views. initView wires the views and registers the activity as the refresh
 * and load-more listener. initData, onRefresh and onLoadMore all go through getData, which checks
 * connectivity, sets the page index and asks the subclass to fetch through onDataPrepare. The
 * subclass reports back through executeOnLoadDataSuccess or executeOnLoadFinish, which update the
 * adapter, end the refresh animations, clear the busy flag and choose which view to show.
 */
package app.zalletix.common.base;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.view.customeview.PlaceholderView;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.LogUtil;

import cn.hotapk.fastandrutils.utils.FNetworkUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

public abstract class BaseRefreshRecActvity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    //自定义空页面
    private View customEmptyView;

    /**
     * A page with exactly this many items counts as full, so load-more stays enabled; any other
     * size ends paging.
     */
    protected int pageSize = 30;
    //跳转页数
    protected int indexPage = 1;
    //下拉刷新的控件
    public SmartRefreshLayout smartRefreshLayout;
    //列表的布局
    protected RecyclerView recyclerView;
    //列表是否正在获取数据
    private boolean isGettingData = false;

    // 下拉刷新的标示
    protected boolean isDrawDown;

    //当前列表的全部数据量
    protected int totalCount;
    //当前的集合
    protected List<?> currentList;
    //列表的适配器
    protected BaseMultiItemQuickAdapter adapter;

    //通用网络错误占位图
    private PlaceholderView placeholderView;

    //列表页面结束的view
    private LinearLayout footerLl;
    //列表页面结束的提示语
    private TextView nodata_tv;
    //列表的结束语
    private String endStr = null;

    /**
     * 加载动画
     */
    private void startLoading() {
    }

    /**
     * 关闭加载动画
     */
    private void stopLoading() {
    }

    @Override
    public void initView() {
        super.initView();
        // Views are looked up by fixed ids in the subclass layout. customEmptyView and
        // placeholderView may be absent, since later code checks them for null.
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        customEmptyView = findViewById(R.id.customEmptyView);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholderView);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        //初始化列表结束的提示
        initFooter();

        initListener();
    }

    protected void setRecyclerViewRightMargin(final int rightMargin) {
        // Applies the margin after the first layout pass and then removes the listener, so it runs
        // once. The cast expects the RecyclerView's layout params to be SmartRefreshLayout's.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.rightMargin = rightMargin;
                recyclerView.setLayoutParams(layoutParams);
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initListener() {
        // Placeholder clicks are forwarded to the subclass hooks setOnNetWorkClick and
        // setOnRetryClick.
        if (placeholderView != null) {
            //设置网络错误下的点击事件
            placeholderView.setOnNetWorkClickListener(new PlaceholderView.OnNetWorkClickListener() {
                @Override
                public void netWorkClick(View view) {
                    setOnNetWorkClick();
                }
            });
            //设置错误页面下的点击事件
            placeholderView.setOnRetryClickListener(new PlaceholderView.OnRetryClickListener() {
                @Override
                public void retryClick(View view) {
                    setOnRetryClick();
                }
            });
        }
    }


    @Override
    public void initData() {
        super.initData();
        // The first load behaves as a pull-down refresh starting at page 1, and its start time is
        // kept for the log in executeOnLoadDataSuccess.
        getData(true);
    }
    
    // 加载时间
    private long startTime;

    protected final void getData(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        startTime = new Date().getTime();
        //设置上下拉刷新可以操作
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more is re-enabled on every request, because viewHandler turns it off once a short
        // page arrives.
        smartRefreshLayout.setEnableLoadMore(true);
        if (placeholderView != null && smartRefreshLayout != null) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        }
        // When offline, ends any refresh animation and swaps the list for the network placeholder
        // without calling onDataPrepare, so indexPage stays unchanged.
        if (!FNetworkUtils.isConnected()) {    //处理当前无网络情况下
            refreshComplete();
            stopLoading();
            smartRefreshLayout.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.showNetworkView(App.getContext());
        } else {                               //当前网络通畅情况下
            if (isDrawDown) {                                   //开始加载新页面
                startLoading();
            }
            isGettingData = true;
            // indexPage is set before onDataPrepare so the subclass can read the page to fetch.
            // For example, two load-mores after a refresh request pages 2 and then 3.
            if (isDrawDown) {                                   //下拉刷新时从第一页开始
                indexPage = 1;
            } else {
                indexPage++;
            }
            onDataPrepare(isDrawDown);
        }
    }

    protected abstract void onDataPrepare(boolean isDrawDown);

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more is ignored while a request is in flight or when the last page was not full.
        // With pageSize 30, a last page of 12 items stops further requests.
        if (!isGettingData) {
            if (currentList.size() == pageSize) {
                getData(false);
            }
        }
    }

    /**
     * The orientation argument goes straight to LinearLayoutManager.setOrientation, so it takes
     * that class's VERTICAL or HORIZONTAL values. Nothing happens if the RecyclerView was not
     * found.
     */
    public void initAdapter(BaseMultiItemQuickAdapter adapter, int LinearVertical) {
        if (recyclerView != null) {
            LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(App.getContext());
            recyclerViewLayoutManager.setOrientation(LinearVertical);
            recyclerView.setLayoutManager(recyclerViewLayoutManager);
            this.adapter = adapter;
            recyclerView.setAdapter(adapter);
        }
    }

    public void initGridAdapter(BaseMultiItemQuickAdapter adapter, int spanCount, int StaggeredVertical) {
        // Staggered grid with spanCount spans; bindToRecyclerView attaches the adapter to the
        // RecyclerView.
        StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredVertical);
        recyclerViewLayoutManager.setOrientation(StaggeredVertical);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        this.adapter = adapter;
        adapter.bindToRecyclerView(recyclerView);
    }

    //处理网络加载完后,取消loading等逻辑
    private void refreshComplete() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 用于请求方法成功后的处理
     */
    protected void executeOnLoadDataSuccess(List<?> list, int totalCount, boolean isDrawDown){
        // Subclasses report a fetched page here. The list is kept as currentList, which the paging
        // checks in onLoadMore and viewHandler compare against pageSize.
        LogUtil.d(TAG, "getData used time:" + (new Date().getTime() - startTime) + "ms");
        currentList = list;
        //处理加载的数据
        if (adapter != null) {
            // A refresh replaces the adapter contents. A later page is appended only when it is
            // non-empty, so an empty extra page leaves the list as it was.
            if (isDrawDown) {                                       //下拉刷新
                adapter.setNewData(list);
            } else {                                                //加载新页面
                if (!ListUtils.isEmpty(list))
                    adapter.addData(list);
            }
        }
        executeOnLoadFinish();
    }

    /**
     * Finishes a request: stops the animations, clears isGettingData so onLoadMore can fire again,
     * then updates the placeholder and footer views.
     */
    protected void executeOnLoadFinish(){
        if(smartRefreshLayout!=null){
            refreshComplete();
        }
        isGettingData=false;
        //列表数据处理的逻辑
        viewHandler();
    }

    /**
     * 主要用于处理列表的数据结束后，空集合的提示和列表的结束的提示语
     */
    private void viewHandler() {
        //判断是否是空集合
        if (customEmptyView != null) {
            // The empty state depends on the adapter's item count, not on the last page, so an
            // empty later page keeps the list visible.
            if (adapter != null && adapter.getItemCount() > 0) {
                customEmptyView.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                customEmptyView.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.GONE);
            }
        }
        //当前集合的数量等于每页数量时隐藏结束提示
        if (currentList.size() == pageSize) {
            // A full page hides the end footer. A shorter page disables load-more and shows the
            // footer with endStr, but only if setFooterTxt supplied one.
            if (footerLl != null) {
                footerLl.setVisibility(View.GONE);
            }
        } else {                                       //不可以加载,设置提示为...没有更多
            //设置不再上拉刷新
            smartRefreshLayout.setEnableLoadMore(false);
            if (footerLl != null && endStr != null) {
                footerLl.setVisibility(View.VISIBLE);
                nodata_tv.setText(endStr);
            }
        }
    }

    private void initFooter() {
        // Inflated with no parent. The inner fl_inner layout is added to smartRefreshLayout and
        // starts hidden, so smartRefreshLayout must already be found when this runs.
        LinearLayout footer = (LinearLayout) LayoutInflater.from(
                BaseRefreshRecActvity.this).inflate(R.layout.footer_adapterview_none_data, null);
        footerLl = (LinearLayout) footer.findViewById(R.id.fl_inner);
        nodata_tv = (TextView) footerLl.findViewById(R.id.none_data_tv);
        footerLl.getChildAt(0).setBackgroundColor(Color.parseColor("#f8f8f8"));
        footerLl.setVisibility(View.GONE);
        smartRefreshLayout.addView(footerLl);
    }

    public void setFooterTxt(String str){
        // A null text keeps the end footer hidden even after the last page.
        endStr = str;
    }

    protected void setErrorView() {
        // Shows the error placeholder in place of the list; does nothing when the layout has no
        // placeholderView.
        if (placeholderView != null) {
            smartRefreshLayout.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.showErrorView(App.getContext());
        }
    }

    /**
     * Hooks for placeholder clicks, called from initListener.
     */
    protected abstract void setOnNetWorkClick();

    protected abstract void setOnRetryClick();

}
