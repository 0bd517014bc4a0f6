/*
 * A list screen for one money-off promotion: it shows a fixed rules header above a paged list of
 * the promotion's commodities, and lets an item be added to the cart. initPrepare builds the list
 * and both presenters, initData reads the arguments and asks for page 1, and getPromotionCutList
 * appends each returned page to data. Pull-to-refresh resets the page to 1, and load-more advances
 * it. Add-to-cart requests arrive as ActiveMoneyEvent.AddShopCartEvent posts on RxBus, and a
 * successful add posts a cart-count refresh. ZhugeSDK tracks the time between onResume and onPause
 * under one event name.
 */
package app.zalletix.zpage.active.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import app.zalletix.zpage.active.adapter.ActiveMoneyOffAdapter;
import app.zalletix.zpage.active.event.ActiveMoneyEvent;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.rxbus.Subscribe;
import app.quanqiuwa.bussinessutils.rxbus.ThreadMode;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 满减活动
 */

public class ActiveMoneyOffFragment extends BaseLazyFragment implements PromotionView, AddShopCartView, OnRefreshLoadMoreListener {

    private ActiveMoneyOffAdapter adapter;
    private RecyclerView rc_group;
    private PromotionPresenter mPromotionPresenter;
    private AddShopCartPresenter mAddShopCartPresenter;
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Every page received so far, in request order, and the list handed to the adapter. onRefresh
     * empties it before page 1 is requested again.
     */
    private List<PromotionListResult.ListBean> data = new ArrayList<>();
    private String promotionName;
    /**
     * The page to request next, starting at 1. onLoadMore raises it and onRefresh sets it back to
     * 1.
     */
    private int mPageNum = 1;
    private int mPromotionId;

    /**
     * Use this instead of the constructor: initData reads both values back from the arguments
     * Bundle under these keys.
     */
    public static ActiveMoneyOffFragment newInstance(int promotionId,String promotionName) {

        Bundle args = new Bundle();
        args.putInt("promotionId",promotionId);
        args.putString("promotionName",promotionName);
        ActiveMoneyOffFragment fragment = new ActiveMoneyOffFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers the @Subscribe handlers such as onEvent. The matching unRegister is in
        // onDestroyView.
        RxBus.getDefault().register(this);
    }

    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_active_money_off, container, false);
    }

    @Override
    protected void initPrepare(View mRootView) {
        rc_group = ((RecyclerView) mRootView.findViewById(R.id.rc_group));
        mSmartRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.smart_refresh_layout_activity_money_off);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_group.setLayoutManager(linearLayoutManager);

        // The adapter starts with no data, and getPromotionCutList fills it later.
        adapter = new ActiveMoneyOffAdapter(null);
        rc_group.setAdapter(adapter);

        initHeadView();


        // Both presenters cast the context to RxAppCompatActivity, so the host activity must be
        // one or a ClassCastException is thrown. getDataList needs mPromotionPresenter, so this
        // method must run before initData.
        mPromotionPresenter = new PromotionPresenter(this, (RxAppCompatActivity) getContext());
        mAddShopCartPresenter = new AddShopCartPresenter(this, (RxAppCompatActivity) getContext());

    }

    @Override
    public void initData() {

        // If promotionId is missing from the arguments, -1 is used.
        mPromotionId = getArguments().getInt("promotionId", -1);
        promotionName = getArguments().getString("promotionName");

        getDataList(mPageNum);
        // The listener is set after the first request, so page 1 is loaded without a refresh
        // gesture.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setRefreshHeader(new MRefreshHeader(getContext()));

    }

    @Override
    protected void onInvisible() {

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPromotionPresenter.detachView();
        mAddShopCartPresenter.detachView();
        RxBus.getDefault().unRegister(this);
    }

    private void initHeadView() {
        // The rules text is hard-coded here rather than taken from the promotion, so it is the
        // same for every promotionId.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_money_off, null);
        ExpandableTextView etv = (ExpandableTextView) headView.findViewById(R.id.etv);
        etv.setText("活动规则：满299元减30；满350元减50；满399元减\n" +
                "60；满499元减100；满550元减200；\n");
        adapter.addHeaderView(headView);

    }

    @Override
    public void getPromotionList(PromotionResult promotionResult) {

    }

    @Override
    public void getPromotionCommodityList(PromotionListResult promotionListResult) {

    }

    @Override
    public void onResume() {
        super.onResume();
        ZhugeSDK.getInstance().startTrack("sale_price_view");
    }

    @Override
    public void onPause() {
        super.onPause();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("活动ID", mPromotionId);
            jsonObject.put("活动名称", promotionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the same event name as startTrack in onResume, and attaches the promotion id and
        // name as properties.
        ZhugeSDK.getInstance().endTrack("sale_price_view",jsonObject);
    }

    @Override
    public void getPromotionCutList(PromotionListResult promotionListResult) {
        // An empty page leaves data and the adapter as they are. Otherwise the page is appended:
        // if page 1 returns 3 items and page 2 returns 2, the adapter gets all 5.
        if (!ListUtils.isEmpty(promotionListResult.getList())) {
            data.addAll(promotionListResult.getList());
            adapter.setNewData(data);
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
        // Only hides the loading indicator. msg is not shown.
        hintLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveMoneyEvent.AddShopCartEvent event) {
        // Builds a request for one unit of the event's commodity in its store, with cart type 1.
        // The ids become strings by concatenating with "".
        if (event.isAddShopCart) {
            PromotionListResult.ListBean listBean = event.activeBean;
            AddShopCartModule addShopCartModule = new AddShopCartModule();
            addShopCartModule.setStoreId(listBean.getStoreId() + "");
            addShopCartModule.setCommodityId(listBean.getCommodityId() + "");
            addShopCartModule.setCartType(1);
            addShopCartModule.setQuantity(1);
            mAddShopCartPresenter.addShopCartList(addShopCartModule);
        }

    }

    @Override
    public void addShopCartSuccess(AddShopBeanRequest addShopBeanRequest) {
        // A null result does nothing. A non-null one posts RefreshCartNum(true) so cart-count
        // subscribers update, then shows a toast.
        if (addShopBeanRequest != null) {
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
            FToastUtils.init().show("加入购物车成功！");
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after the first load mPageNum is 1, so this requests page 2. finishLoadMore is
        // called right away rather than when the response arrives.
        mPageNum = mPageNum + 1;
        getDataList(mPageNum);

        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNum = 1;
        // Clearing data first makes the new page 1 replace the old list instead of being appended
        // to it.
        data.clear();
        getDataList(mPageNum);

        // Ends the refresh animation after 2500 ms, whatever the request returns.
        refreshLayout.finishRefresh(2500);
    }

    /**
     * Only the page number varies between calls. The promotion id comes from the arguments, the
     * store id from Constants, and the other arguments are fixed.
     */
    public void getDataList(int pageNum) {
        mPromotionPresenter.getPromotionCutList(new PromotionListModule(5, mPromotionId, Constants.getStoreId(),
                pageNum, 10));
    }

}
