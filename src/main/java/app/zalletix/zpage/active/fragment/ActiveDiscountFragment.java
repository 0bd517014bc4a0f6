/*
 * Shows the goods of one promotion in a pull-to-refresh list and lets the user add an item to the
 * cart. initView creates the adapter and its header, initPrepare wires the views, listeners and
 * both presenters, and initData reads the promotion id and asks for page 1, so the three must run
 * in that order. Each returned page is appended to the shared data list, which the adapter shows.
 * Refresh empties that list and starts again from page 1, while load-more asks for the page after
 * mPageNum. A tapped cart icon reaches onResult, which sends one unit to AddShopCartPresenter.
 */
package app.zalletix.zpage.active.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.entity.resulte.PromotionResult;
import app.zalletix.model.javabean.shopcart.AddShopBeanRequest;
import app.zalletix.presenter.ac.PromotionListModule;
import app.zalletix.presenter.ac.PromotionPresenter;
import app.zalletix.presenter.ac.PromotionView;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;
import app.zalletix.presenter.shopcart.AddShopCartView;
import app.zalletix.view.customeview.MRefreshHeader;
import app.zalletix.zpage.active.adapter.ActiveDiscountAdapter;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ActiveDiscountFragment extends BaseLazyFragment implements PromotionView, AddShopCartView, OnRefreshLoadMoreListener, ActiveDiscountAdapter.onItemCartObServer {

    private RecyclerView rc_discount;
    private ActiveDiscountAdapter adapter;
    /**
     * Pages accumulate here; the same list object is handed to the adapter and is also read by the
     * row click listener.
     */
    private List<PromotionListResult.ListBean> data = new ArrayList<>();
    /**
     * 促销列表p
     */
    private PromotionPresenter mPromotionPresenter;
    private int mPromotionId;

    /**
     * Last page that came back with goods; it starts at 1, so the first load-more asks for page 2.
     */
    private int mPageNum = 1;
    /**
     * The page last asked for; mPageNum takes it once that page comes back with goods.
     */
    private int mRequestedPage = 1;
    /**
     * 添加购物车presenter
     */
    private AddShopCartPresenter mAddShopCartPresenter;
    /**
     * 刷新与加载
     */
    private SmartRefreshLayout mSmartRefreshLayout;

    public ActiveDiscountFragment() {
    }

    public static ActiveDiscountFragment newInstance(int promotionId) {

        Bundle args = new Bundle();
        args.putInt("promotionId", promotionId);
        ActiveDiscountFragment fragment = new ActiveDiscountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created here so that initHeadView and initPrepare have an adapter to work on.
        adapter = new ActiveDiscountAdapter(null);
        initHeadView();
        return inflater.inflate(R.layout.fragment_active_discount, container, false);
    }

    @Override
    protected void initPrepare(View mRootView) {

        rc_discount = mRootView.findViewById(R.id.rc_discount);
        mSmartRefreshLayout = mRootView.findViewById(R.id.smart_refresh_layout_activity_discount);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setRefreshHeader(new MRefreshHeader(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_discount.setLayoutManager(linearLayoutManager);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent();
            intent.setClass(mContext, ProDetailsActivity.class);
            // The entry is read from data, the same list the adapter shows, and its id is sent as
            // a string.
            intent.putExtra("storeCommodityId", "" + data.get(position).getStoreCommodityId());
            mContext.startActivity(intent);
        });
        adapter.setOnItemCartObServer(this);
        rc_discount.setAdapter(adapter);
        // Both presenters need the host to be an RxAppCompatActivity; any other activity makes
        // these casts throw ClassCastException.
        mPromotionPresenter = new PromotionPresenter(this, (RxAppCompatActivity) getActivity());
        mAddShopCartPresenter = new AddShopCartPresenter(this, (RxAppCompatActivity) getActivity());
    }

    @Override
    public void initData() {
        // Without a promotionId argument the id is -1.
        mPromotionId = getArguments().getInt("promotionId", -1);
        getDataList(mPageNum);

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on initPrepare having run, since both presenters are created there.
        mPromotionPresenter.detachView();
        mAddShopCartPresenter.detachView();
    }

    private void initHeadView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_discount, null);
        adapter.addHeaderView(headView);
    }


    @Override
    public void getPromotionList(PromotionResult promotionResult) {

    }

    @Override
    public void getPromotionCommodityList(PromotionListResult promotionListResult) {

        // A null or empty page ends paging: the layout is told there is no more data and mPageNum
        // stays put. Otherwise the goods are appended and mPageNum takes mRequestedPage. Example:
        // with mPageNum 2, load-more asks for 3; if page 3 has goods mPageNum becomes 3, and if it
        // is empty mPageNum stays 2.
        if (promotionListResult.getList() == null || promotionListResult.getList().size() == 0) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            data.addAll(promotionListResult.getList());
            adapter.setNewData(data);
            mPageNum = mRequestedPage;
        }

    }

    @Override
    public void getPromotionCutList(PromotionListResult promotionListResult) {

    }

    @Override
    public void addShopCartSuccess(AddShopBeanRequest addShopBeanRequest) {
        // On success the cart count is refreshed through an RxBus event and a toast is shown at
        // the bottom of the screen.
        if (addShopBeanRequest != null) {
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
            FToastUtils.init().setGrivity(Gravity.BOTTOM);
            FToastUtils.init().show("加入购物车成功！");
        }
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
        // Errors only dismiss the loading dialog; nothing is shown to the user and mPageNum is
        // left as it is.
        hintLoading();
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page counter goes up only once the next page comes back with goods.
        getDataList(mPageNum + 1);
        // The footer is closed at once, not when the page arrives.
        refreshLayout.finishLoadMore();
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh resets to page 1 and empties the shared list before asking again, so the new
        // first page is not appended after old rows.
        mPageNum = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        getDataList(mPageNum);
        // The header is closed after 2500 ms whether or not the page has come back.
        refreshLayout.finishRefresh(2500);
    }


    public void getDataList(int pageNum) {
        // Recorded so getPromotionCommodityList knows which page the reply belongs to.
        mRequestedPage = pageNum;
        mPromotionPresenter.getPromotionCommodityList(new PromotionListModule(1, mPromotionId, Constants.getStoreId(), pageNum, 30));

    }

    @Override
    public void onResult(PromotionListResult.ListBean listBean) {
        // Builds a cart request from the tapped item's store and commodity ids, turned into
        // strings, with quantity 1.
        AddShopCartModule addShopCartModule = new AddShopCartModule();
        addShopCartModule.setStoreId(listBean.getStoreId() + "");
        addShopCartModule.setCommodityId(listBean.getCommodityId() + "");
        addShopCartModule.setCartType(1);
        addShopCartModule.setQuantity(1);
        mAddShopCartPresenter.addShopCartList(addShopCartModule);
    }
}
