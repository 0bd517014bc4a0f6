/*
 * Base fragment for a paged list inside a SmartRefreshLayout. Pull-to-refresh, load-more and the
 * first load all go through getData, which checks the network, sets pageIndex and hands off to the
 * subclass's onDataPrepare. The subclass fetches the data and reports back through
 * executeOnLoadDataSuccess, or through executeOnLoadFinish on failure. Both stop the refresh
 * animations, clear isGettingData and update the empty view and footer. A page shorter than
 * pageSize counts as the last page and turns load-more off. getData depends on the views looked up
 * in initView.
 */
package app.zalletix.common.base;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.PlaceholderView;
import app.quanqiuwa.bussinessutils.utils.LogUtil;

import cn.hotapk.fastandrutils.utils.FNetworkUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

public abstract class BaseRefreshRecFragment extends BaseFragment
    implements OnRefreshListener, OnLoadMoreListener {

  /**
   * Expected rows per page; only a returned page of exactly this size keeps load-more enabled.
   */
  protected int pageSize = 30;
  /**
   * Page number counted from 1: reset to 1 on pull-down and increased by one before each load-more
   * request.
   */
  protected int pageIndex = 1;
  /**
   * 是否正在获取数据
   */
  private boolean isGettingData = false;

  public SmartRefreshLayout smartRefreshLayout;
  /**
   * 是否下拉刷新
   */
  protected boolean isDrawDown;

  private RecyclerView recyclerView;
  /**
   * Optional view shown instead of the list when the adapter has no items; viewHandler checks it
   * for null.
   */
  private View customEmptyView;
  /**
   * 数据占位（空页面展示）
   */
  private PlaceholderView placeholderView;
  /**
   * 当前数据
   */
  protected List<?> currentList;
  /**
   * Adapter 适配器
   */
  protected BaseMultiItemQuickAdapter adapter;

  /**
   * get data start time
   */
  private long startTime;

  //******************* view override Start **********************
  @Override
  public void initView() {
    super.initView();

    // smartRefreshLayout and recyclerView are used later without null checks, so the subclass
    // layout must contain them; customEmptyView and placeholderView may be absent.
    smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
    recyclerView = view.findViewById(R.id.recyclerView);
    customEmptyView = view.findViewById(R.id.customEmptyView);
    placeholderView = view.findViewById(R.id.placeholderView);

    smartRefreshLayout.setOnRefreshListener(this);
    smartRefreshLayout.setOnLoadMoreListener(this);

    // initFooter adds its view to smartRefreshLayout, so it has to run after the lookups above.
    initFooter();
    initListener();
  }

  private void initListener() {
    if (placeholderView != null) {

      placeholderView.setOnNetWorkClickListener(new PlaceholderView.OnNetWorkClickListener() {
        @Override
        public void netWorkClick(View view) {
          BaseRefreshRecFragment.this.setOnNetWorkClick();
        }
      });

      placeholderView.setOnRetryClickListener(new PlaceholderView.OnRetryClickListener() {
        @Override
        public void retryClick(View view) {
          BaseRefreshRecFragment.this.setOnRetryClick();
        }
      });
    }
  }
  //******************* view override End **********************

  //******************* data override Start **********************
  @Override
  public void initData() {
    super.initData();
    // The first load is treated as a pull-down, so it starts at page 1.
    getData(true);
  }

  protected final void getData(boolean isDrawDown) {
    // Stored so that subclasses can tell which gesture triggered the current request.
    this.isDrawDown = isDrawDown;

    startTime = new Date().getTime();
    // Both gestures are re-enabled because viewHandler may have switched load-more off after a
    // short last page.
    smartRefreshLayout.setEnableRefresh(true);
    smartRefreshLayout.setEnableLoadMore(true);

    if (placeholderView != null && smartRefreshLayout != null) {
      smartRefreshLayout.setVisibility(View.VISIBLE);
      placeholderView.setVisibility(View.GONE);
    }

    // With no connection, the request stops before pageIndex or isGettingData change, and the
    // network placeholder replaces the list.
    if (!FNetworkUtils.isConnected()) {
      refreshComplete();
      stopLoading();
      smartRefreshLayout.setVisibility(View.GONE);
      placeholderView.setVisibility(View.VISIBLE);
      placeholderView.showNetworkView(getContext());
      return;
    } else if (isDrawDown) {
      startLoading();
    }
    isGettingData = true;
    // Example: after pages 1 and 2 have loaded, a load-more sets pageIndex to 3, while a refresh
    // resets it to 1.
    if (isDrawDown) {
      pageIndex = 1;
    } else {
      pageIndex++;
    }
    // isGettingData stays true until executeOnLoadFinish runs, so the subclass has to reach it on
    // success and on failure, or every later load-more is ignored.
    onDataPrepare(isDrawDown);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    getData(true);
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // Ignores load-more while a request is pending, so pageIndex is not advanced twice.
    if (isGettingData) {
      return;
    }
    // Only a full previous page suggests more data. With pageSize 30, a page of 30 fetches the
    // next one and a page of 12 does nothing. currentList is set in executeOnLoadDataSuccess.
    if (currentList.size() == pageSize) {
      getData(false);
    }
  }

  /**
   * 初始化View 展示
   *
   * @param adapter
   * @param orientation LinearLayoutManager.HORIZONTAL 和 VERTICAL
   */
  public void initAdapter(BaseMultiItemQuickAdapter adapter, @RecyclerView.Orientation int orientation) {

    // The adapter kept here is the one that executeOnLoadDataSuccess fills and viewHandler counts.
    LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getContext());
    recyclerViewLayoutManager.setOrientation(orientation);

    recyclerView.setLayoutManager(recyclerViewLayoutManager);

    this.adapter = adapter;
    recyclerView.setAdapter(adapter);
  }

  private void refreshComplete() {

    if (smartRefreshLayout != null) {
      // Both animations are ended because the caller does not track which one is running.
      smartRefreshLayout.finishRefresh();
      smartRefreshLayout.finishLoadMore();
    }
  }

  protected void executeOnLoadDataSuccess(List<?> data, int totalCount, boolean isDrawDown) {
    LogUtil.d(TAG, "getData used time:" + (new Date().getTime() - startTime) + "ms");

    // currentList holds only the latest page, not the accumulated rows; viewHandler compares its
    // size with pageSize.
    currentList = data;
    // A refresh replaces the list: old rows are cleared before the new page is appended.
    if (isDrawDown) {
      if (adapter != null) {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        LogUtil.d(BaseActivity.TAG, "clear adapter and index is 1");
      }

    }

    LogUtil.d(TAG, "adapter is not null:" + (adapter != null) + " -- has data:" + (data != null && data.size() > 0));
    // A null or empty page adds nothing but still finishes the load.
    if (adapter != null && data != null && data.size() > 0) {
      adapter.addData(data);
    }
    executeOnLoadFinish();
  }

  /**
   * Also usable alone on failure.
   */
  protected void executeOnLoadFinish() {
    if (smartRefreshLayout != null) {
      refreshComplete();
    }

    // Clearing the flag lets the next onLoadMore through.
    isGettingData = false;
    viewHandler();
  }


  //******************* data override End **********************
  private void viewHandler() {
    //添加页面空数据处理
    if (customEmptyView != null) {
      // Decides by the adapter's total item count, so an empty load-more page after earlier pages
      // keeps the list visible.
      if (adapter != null && adapter.getItemCount() > 0) {
        customEmptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
      } else {
        customEmptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
      }
    }

    // Example: with pageSize 30, 30 rows keep load-more on and hide the footer. 12 rows, or a null
    // list, disable load-more and show endStr in the footer if setFooterTxt set one.
    if (currentList != null && currentList.size() == pageSize) {
      if (footerLl != null) {
        footerLl.setVisibility(View.GONE);
      }
    } else {
      smartRefreshLayout.setEnableLoadMore(false);
      if (footerLl != null) {
        //增加列表尾部文案
        if (endStr != null) {
          footerLl.setVisibility(View.VISIBLE);
          nodata_tv.setText(endStr);
        }
      }
    }
  }

  /**
   * Empty no-argument override; refreshing goes through onRefresh(RefreshLayout).
   */
  @Override
  public void onRefresh() {
  }


  private String endStr = null;
  private TextView nodata_tv;
  private LinearLayout footerLl;

  /**
   * A null value leaves the footer hidden even on the last page.
   */
  public void setFooterTxt(String endStr) {
    this.endStr = endStr;
  }

  private void stopLoading() {

  }

  private void startLoading() {

  }

  //添加列表尾巴
  private void initFooter() {
    // The footer is inflated without a parent and added directly into smartRefreshLayout. It stays
    // hidden until viewHandler finds a short page.
    footerLl = (LinearLayout) LayoutInflater.from(getContext())
        .inflate(R.layout.footer_adapterview_none_data, null).findViewById(R.id.fl_inner);
    nodata_tv = (TextView) footerLl.findViewById(R.id.none_data_tv);
    footerLl.getChildAt(0).setBackgroundColor(Color.parseColor("#f8f8f8"));
    footerLl.setVisibility(View.GONE);

    smartRefreshLayout.addView(footerLl);
  }


  protected void setErrorView() {
    // Nothing changes unless a placeholder exists and the fragment is attached to an activity.
    if (placeholderView != null && getActivity() != null) {
      smartRefreshLayout.setVisibility(View.GONE);
      placeholderView.setVisibility(View.VISIBLE);
      placeholderView.showErrorView(getActivity());
    }
  }

  /**
   * 数据加载
   *
   * @param isDrawDown   顶部下拉刷新动作 为 true; 底部上拉加载为 false;
   */
  protected abstract void onDataPrepare(boolean isDrawDown);

  /**
   * 网络不好
   */
  protected abstract void setOnNetWorkClick();

  /**
   * 重试按钮
   */
  protected abstract void setOnRetryClick();

}
