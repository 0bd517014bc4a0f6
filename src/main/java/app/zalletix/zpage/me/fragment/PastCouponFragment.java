/*
 * Shows a paged, pull-to-refresh list of coupons, requested with the fixed first argument "3" and
 * 10 rows per request. onViewCreated sets up the refresh layout and a CouponListAdapter. initData
 * creates the presenter and requests page 1 directly, without autoRefresh, so that first load
 * shows no refresh header. The presenter answers through getCoupon or onFail, which close the
 * animations and update the adapter. pageIndex and list carry the paging state between callbacks.
 */
package app.zalletix.zpage.me.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.CouponResult;
import app.zalletix.presenter.coupon.PastCouponModule;
import app.zalletix.presenter.coupon.PastCouponPresenter;
import app.zalletix.presenter.coupon.PastCouponView;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.me.adapter.CouponListAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

@SuppressLint("ValidFragment")
public class PastCouponFragment extends BaseLazyFragment implements PastCouponView, OnLoadMoreListener, OnRefreshLoadMoreListener {


    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    private List<CouponResult.ListBean> list;
    private PastCouponPresenter mPastCouponPresenter;
    private CouponListAdapter mCouponListAdapter;
    /**
     * One-based page number sent as a string with each request; it goes back down when a load-more
     * is not sent or fails.
     */
    private int pageIndex = 1;
    /**
     * Threshold for a full page in getCoupon and onLoadMore. Requests still ask for "10" rows, so
     * a page of 5 counts as full and allows another load.
     */
    private int pageSize = 3;

    public static PastCouponFragment newInstance(int couponType) {
        Bundle args = new Bundle();
        args.putInt("couponType",couponType);
        PastCouponFragment fragment = new PastCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_coupon, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        smartRefresh = (SmartRefreshLayout)view. findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        smartRefresh.setRefreshFooter(new DecorationFooter(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mCouponListAdapter = new CouponListAdapter();
        mCouponListAdapter.setIsPast(false);
        recyclerView.setAdapter(mCouponListAdapter);
        mCouponListAdapter.showEmptyView(true);
    }

    @Override
    protected void initPrepare(View mRootView) {

    }

    @Override
    public void initData() {
       // Uses the presenter as soon as it is created; onLoadMore and onRefresh call it without a
       // null check, so they rely on initData having run.
       mPastCouponPresenter = new PastCouponPresenter(this, (RxAppCompatActivity) getContext());
        mPastCouponPresenter.getPastCoupon(new PastCouponModule("3", 1, pageIndex + "", "10", App.getContext().channelId));
    }
    @Override
    protected void onInvisible() {

    }
    /**
     * list is replaced by the latest page. With 3 or more rows the load-more closes and another
     * page may follow; with 2 the footer is added and the end of the data is marked.
     */
    @Override
    public void getCoupon(CouponResult couponResult) {
        finishReFresh();
        if (couponResult != null ){
            list = couponResult.getList();
            if(list!=null){
                if(mCouponListAdapter!=null) {
                    mCouponListAdapter.addList(list);
                }
                if (list.size() < pageSize){
                    if(mCouponListAdapter!=null) {
                        mCouponListAdapter.addFooter();
                    }
                    if(smartRefresh!=null) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    finishLoadMore(0);
                }

            }
        }
    }

    /**
     * A failure during load-more moves pageIndex back so that the next pull asks for the same
     * page. Any other failure empties the last page and passes the empty list to the adapter.
     */
    @Override
    public void onFail(Throwable e) {
        finishReFresh();
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
            pageIndex--;
            finishLoadMore(0);
            return;
        }
        if (list != null) {
            list.clear();
            if(mCouponListAdapter!=null) {
                mCouponListAdapter.addList(list);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After a first page of 3 or more rows, page 2 is requested; otherwise pageIndex returns
        // to 1 and the footer closes after 200 ms.
        pageIndex++;
        if(list != null && pageSize <= list.size()){
            mPastCouponPresenter.getPastCoupon(new PastCouponModule("3", 1, pageIndex + "", "10", App.getContext().channelId));

        } else {
            pageIndex--;
            finishLoadMore(200);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the adapter before fetching so that page 1 replaces the rows already shown.
        pageIndex = 1;
        mCouponListAdapter.clear();
        mPastCouponPresenter.getPastCoupon(new PastCouponModule("3", 1, pageIndex + "", "10", App.getContext().channelId));
    }

    /**
     * Does nothing unless the layout is in the Loading state; a delay of 0 or less closes the
     * footer at once.
     */
    private void finishLoadMore(int delayed) {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
            if (delayed > 0) {
                smartRefresh.finishLoadMore(delayed);
            } else {
                smartRefresh.finishLoadMore();
            }
        }
    }

    /**
     * Closes the header only while the layout is in the Refreshing state; the first load from
     * initData leaves it untouched.
     */
    private void finishReFresh() {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
    }
}
