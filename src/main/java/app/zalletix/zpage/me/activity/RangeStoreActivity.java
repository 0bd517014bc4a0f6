/*
 * Shows the stores where a coupon can be used, as a paged list with pull-to-refresh and load-more.
 * initView reads the coupon id and calls autoRefresh, which ends in onRefresh. onRefresh and
 * onLoadMore set pageIndex and call dealData, which fetches one page. On success, dealData either
 * replaces the adapter contents (page 1) or appends to them, and updates the running store total.
 * The fields list, pageIndex and storeCount are shared between the callbacks: list holds only the
 * most recent page, and onLoadMore uses it to decide whether another page can exist.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.entity.resulte.RangeBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.me.adapter.RangeStoreAdapter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class RangeStoreActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTotal)
    TextView tvTotal;

    //适用门店adapter
    private RangeStoreAdapter rangeStoreAdapter;
    //门店列表
    private List<RangeBean.ListBean> list;
    //已加载门店总数
    private int storeCount;

    private int pageIndex = 1; //当前页
    private int pageSize = 10; //每页显示多少
    /**
     * Coupon whose stores are listed; stays -1 when the intent lacks the extra, and that value is
     * still sent to the request.
     */
    private int couponId;

    /**
     * 启动页面
     */
    public static void start(Context context, int couponId) {
        Intent starter = new Intent(context, RangeStoreActivity.class);
        starter.putExtra("couponId", couponId);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_range, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("查看适用门店");
        smartRefresh.setOnRefreshLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(this));
        smartRefresh.setRefreshFooter(new DecorationFooter(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        rangeStoreAdapter = new RangeStoreAdapter();
        recyclerView.setAdapter(rangeStoreAdapter);
        if (getIntent() != null) {
            // Read here, before autoRefresh below, so the first request already carries the coupon
            // id.
            couponId = getIntent().getIntExtra("couponId", -1);
        }
        // Triggers onRefresh through the listener set above, which loads page 1.
        smartRefresh.autoRefresh();
    }


    private void dealData() {
        // The request uses the current pageIndex, so callers must set pageIndex before calling
        // this.
        NetFactory.SERVICE_API.getRangeStoreList(couponId, pageIndex, pageSize).subscribe(new DialogObserver<RangeBean>(this) {
            @Override
            public void onSuccess(RangeBean model) {
                finishReFresh();
                // Overwrites the previous page; list always holds only the latest page, not every
                // store loaded.
                list = model.getList();
                if (list != null) {
                    // Page 1 resets the count and later pages add to it, e.g. 10 then 4 gives 14.
                    // A null list leaves the count and the adapter unchanged.
                    storeCount = pageIndex > 1 ? storeCount + list.size() : list.size();
                    /*结束加载开关*/
                    if (list.size() < pageSize) {
                        if (smartRefresh != null) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        finishLoadMore(0);
                    }

                    if (rangeStoreAdapter != null) {
                        // Page 1 replaces the adapter contents so a refresh does not duplicate
                        // stores.
                        if (pageIndex > 1) {
                            rangeStoreAdapter.addList(list);
                        } else {
                            rangeStoreAdapter.setList(list);
                        }
                    }
                }

                // The total counts every store loaded so far across all pages.
                tvTotal.setVisibility(storeCount == 0 ? View.GONE : View.VISIBLE);
                tvTotal.setText("共" + storeCount + "个门店可用");

            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the check so dealData requests the next page. It is rolled back below
        // when no request is made.
        pageIndex = pageIndex + 1;
        // Only a full last page can be followed by another one. A null or short list means nothing
        // more to load.
        if (list != null && pageSize <= list.size()) {
            dealData();
        } else {
            // Restores the page number so a later load-more asks for the same page again, then
            // ends the footer animation after 200 ms.
            pageIndex--;
            finishLoadMore(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        dealData();
    }

    /**
     * 加载更多完成，delayed 大于 0 时延迟结束
     */
    private void finishLoadMore(int delayed) {
        // Acts only while the footer is loading, so calls from a refresh result are ignored.
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
            if (delayed > 0) {
                smartRefresh.finishLoadMore(delayed);
            } else {
                smartRefresh.finishLoadMore();
            }
        }
    }

    /**
     * 刷新完成，包含状态重置
     */
    private void finishReFresh() {
        // Acts only while the header is refreshing, so a load-more result does not end a refresh
        // that isn't running.
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
    }
}
