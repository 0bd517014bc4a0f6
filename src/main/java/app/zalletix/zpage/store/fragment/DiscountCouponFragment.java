/*
 * Shows a paged list of card vouchers in a pull-to-refresh RecyclerView and lets the user claim
 * one by tapping it. initPrepare finds the views and reads the mark argument. initData creates the
 * presenter and adapter and requests page 1. The presenter reports back through
 * getCardVoucherResult, getCardVoucher and onError. mPageNum and mList are shared by the refresh,
 * load-more and retry paths: load-more bumps the page and appends, while refresh resets both to
 * start over.
 */
package app.zalletix.zpage.store.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.CardVoucherResult;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.presenter.store.CardVoucherModule;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.presenter.store.DiscountCouponPresenter;
import app.zalletix.presenter.store.DiscountCouponView;
import app.zalletix.view.customeview.MRefreshHeader;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.store.adapter.DiscountCouponAdapter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import cn.hotapk.fastandrutils.utils.FNetworkUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表界面
 */
public class DiscountCouponFragment extends BaseLazyFragment implements DiscountCouponView , OnRefreshLoadMoreListener {

    private DiscountCouponAdapter mAdapter;
    private DiscountCouponPresenter mDiscountCouponPresenter;
    /**
     * Page index sent with every list request, starting at 1. onLoadMore increments it and
     * onRefresh resets it to 1.
     */
    private int mPageNum = 1;
    /**
     * Read from the arguments in initPrepare. "1" selects the fifth CardVoucherModule value 1;
     * anything else, including null, selects 2.
     */
    private String mark;
    private static final String FRAGMENT_MARK = "name";
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView rc_discount_coupon_details;
    /**
     * All items loaded so far across pages, in arrival order. Item clicks index into this list, so
     * its positions must match the adapter's.
     */
    private List<CardVoucherResult.ListBean> mList = new ArrayList<>();
    private PlaceholderView placeholderView;

    /**
     * Puts mark into the arguments bundle so it survives fragment recreation and can be read back
     * in initPrepare.
     */
    public static DiscountCouponFragment newInstance(String mark) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_MARK, mark);
        DiscountCouponFragment fragment = new DiscountCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discount_coupon, container, false);
    }

    @Override
    protected void initPrepare(View mRootView) {
            rc_discount_coupon_details = (RecyclerView) mRootView.findViewById(R.id.rc_discount_coupon_details);
            mSmartRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.vg_framgent_discount_coupon_smart_refresh_layout);
            placeholderView = (PlaceholderView) mRootView.findViewById(R.id.placeholderView);
            if (getArguments() != null) {
                mark = getArguments().getString(FRAGMENT_MARK);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
            rc_discount_coupon_details.setLayoutManager(layoutManager);
        // Both placeholder buttons retry the current mPageNum rather than restarting at page 1.
        placeholderView.setOnNetWorkClickListener(view -> getDataList(mPageNum));
        placeholderView.setOnRetryClickListener(view -> getDataList(mPageNum));
    }

    @Override
    public void initData() {
        // The context is cast to RxAppCompatActivity, so the fragment has to be hosted by one.
        mDiscountCouponPresenter = new DiscountCouponPresenter(this, (RxAppCompatActivity) getContext());
        getDataList(mPageNum);
        // The adapter starts with no data. The empty layout set below appears once
        // setNewData(null) is called for an empty first page.
        mAdapter = new DiscountCouponAdapter(null);
        View emptyView = ((LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.empty_common_nothing, null);
        mAdapter.setEmptyView(emptyView);
        rc_discount_coupon_details.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Tapping position i claims mList.get(i) by its coupon number for the current store;
            // getCardVoucher reports the outcome.
            mDiscountCouponPresenter.getCardVoucher(new DiscountCouponModule(mList.get(i).getCouponNo(), Constants.getStoreId()));
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setRefreshHeader(new MRefreshHeader(getContext()));
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        // Swaps the list for the placeholder. It shows the network view when the device reports no
        // connection and the generic error view otherwise; both offer a retry of mPageNum.
        hintLoading();
        placeholderView.setVisibility(View.VISIBLE);
        rc_discount_coupon_details.setVisibility(View.GONE);
        if (!FNetworkUtils.isConnected()) {
            placeholderView.showNetworkView(getContext());
        } else {
            placeholderView.showErrorView(getContext());
        }
    }

    @Override
    public void getCardVoucher(DiscountCouponResult discountCouponResult) {
        // A null result shows nothing; any non-null result is treated as a successful claim.
        if (discountCouponResult != null){
            FToastUtils.init().show("领取成功！");
        }
    }

    @Override
    public void getCardVoucherResult(CardVoucherResult cardVoucherResult) {
        Log.e("11111111111111","--------------------" + (cardVoucherResult.getList() == null ? 0 : cardVoucherResult.getList().size()));
        placeholderView.setVisibility(View.GONE);
        rc_discount_coupon_details.setVisibility(View.VISIBLE);
        // A non-empty page is appended and the whole list is set on the adapter again. An empty
        // page after earlier pages marks the end: for example, page 3 coming back empty after
        // pages 1 and 2 stops further load-more. With nothing loaded at all, the adapter is
        // cleared so its empty view appears.
        if (cardVoucherResult.getList() != null && cardVoucherResult.getList().size() > 0){
            mList.addAll(cardVoucherResult.getList());
            mAdapter.setNewData(mList);
        }else {
            if (!ListUtils.isEmpty(mList)) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mAdapter.setNewData(null);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after page 1 loads, mPageNum becomes 2 and page 2 is requested. The load-more
        // footer closes right away, not when the response arrives.
        mPageNum++;
        getDataList(mPageNum);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 1 and empties mList before requesting, so the new first page is not
        // appended after old items. The header closes after 2500 ms whatever the response.
        mPageNum = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getDataList(mPageNum);
        refreshLayout.finishRefresh(2500);
    }

    private void getDataList(int index){
        Log.e("111111111111","----------上传参数-------" + new Gson().toJson(new CardVoucherModule(index, 10, "" + App.getContext().customerLat, "" + App.getContext().customerLng, 1, 1)));
        // Both branches send the page number, a fixed 10, the customer's stored latitude and
        // longitude as strings, and 1 as the last value; only the fifth value depends on mark.
        if ("1".equals(mark)) {
            mDiscountCouponPresenter.getCardVoucherList(new CardVoucherModule(index, 10,
                    String.valueOf(App.getContext().customerLat), String.valueOf(App.getContext().customerLng), 1, 1));
        }else {
            mDiscountCouponPresenter.getCardVoucherList(new CardVoucherModule(index, 10,
                    String.valueOf(App.getContext().customerLat), String.valueOf(App.getContext().customerLng), 2, 1));
        }
    }
}
