/*
 * Shows a paged, pull-to-refresh list of coupons for the coupon type passed as a fragment
 * argument. onViewCreated sets up the refresh layout and a CouponListAdapter. initData creates the
 * presenter and calls autoRefresh, which leads to onRefresh and the request for page 1, so it
 * needs onViewCreated to have run first. The presenter answers through getCoupon or onFail, which
 * close the refresh or load-more animation and update the adapter. pageIndex and list carry the
 * paging state between these callbacks: the last page requested and the last page received.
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
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.CouponResult;
import app.zalletix.presenter.coupon.PastCouponModule;
import app.zalletix.presenter.coupon.PastCouponPresenter;
import app.zalletix.presenter.coupon.PastCouponView;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.me.adapter.CouponListAdapter;
import app.zalletix.zpage.store.NormalClassifyFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

@SuppressLint("ValidFragment")
public class CouponFragment extends BaseLazyFragment implements PastCouponView, OnLoadMoreListener, OnRefreshLoadMoreListener {


    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    private List<CouponResult.ListBean> list;
    private PastCouponPresenter mPastCouponPresenter;
    private CouponListAdapter mCouponListAdapter;
    private PlaceholderView placeholderView;
    /**
     * One-based page number sent with each request; it goes back down when a load-more is not sent
     * or fails.
     */
    private int pageIndex = 1;
    private int mCouponType;
    private LinearLayout parent;
    /**
     * Rows asked for per request, and also the threshold: a page with fewer rows marks the end of
     * the data.
     */
    private int pageSize = 10;

    /**
     * The type stored here is read back in onViewCreated, with 0 as the default when it is absent.
     */
    public static CouponFragment newInstance(int couponType) {
        Bundle args = new Bundle();
        args.putInt("couponType",couponType);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_coupon, container, false);
    }

    @Override
    protected void initPrepare(View mRootView) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        smartRefresh = (SmartRefreshLayout)view. findViewById(R.id.smartRefresh);
        placeholderView = (PlaceholderView) view.findViewById(R.id.placeholderView);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        smartRefresh.setRefreshFooter(new NormalClassifyFooter(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mCouponType = getArguments().getInt("couponType",0);
        mCouponListAdapter = new CouponListAdapter();
        mCouponListAdapter.setIsPast(true);
        mCouponListAdapter.setMark(mCouponType);
        recyclerView.setAdapter(mCouponListAdapter);
        mCouponListAdapter.showEmptyView(true);
    }

    @Override
    public void initData() {
        mPastCouponPresenter = new PastCouponPresenter(this, (RxAppCompatActivity) getContext());
        smartRefresh.autoRefresh();


    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Maps the coupon type to the module's first argument: type 0 sends "1" and type 1 sends "0";
     * any other type sends no request. Page and size go out as strings, so page 2 of 10 is sent as
     * "2" and "10".
     */
    private void showData() {
        if(mCouponType == 0){
            mPastCouponPresenter.getPastCoupon(new PastCouponModule("1", 1, pageIndex + "", pageSize
                    + "", App.getContext().channelId));
        }else  if(mCouponType == 1){
            mPastCouponPresenter.getPastCoupon(new PastCouponModule("0", 1, pageIndex + "", pageSize
                    + "", App.getContext().channelId));
        }
    }

    /**
     * list is replaced by the latest page rather than merged, and onLoadMore looks at its size. A
     * page of 10 rows closes the load-more and allows another; a page of 4 adds the footer and
     * marks the end of the data.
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
     * A failure during load-more moves pageIndex back so that the next pull asks for the same page
     * again. Any other failure empties the last page and passes the empty list to the adapter.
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
        // The index moves up first and is rolled back when no request is sent. After a full first
        // page of 10 rows, page 2 is requested; after 7 rows or no data, pageIndex returns to 1
        // and the footer closes after 200 ms.
        pageIndex++;
        if(list != null && pageSize <= list.size()){
            showData();
        } else {
            pageIndex--;
            finishLoadMore(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the adapter before fetching so that page 1 replaces the rows already shown
        // instead of being added to them.
        pageIndex = 1;
        mCouponListAdapter.clear();
        showData();
    }

    /**
     * Does nothing unless the layout is in the Loading state, so it is harmless after a refresh; a
     * delay of 0 or less closes the footer at once.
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
     * Does nothing unless the layout is in the Refreshing state, so load-more results pass through
     * it unchanged.
     */
    private void finishReFresh() {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
    }
}
