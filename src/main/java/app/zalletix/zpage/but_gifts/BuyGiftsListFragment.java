/*
 * Shows the paged commodity list of one promotion, with pull-to-refresh and load-more.
 * onViewCreated makes this fragment the SmartRefreshLayout listener and places a
 * DecorationCommodityAdapter inside a vlayout DelegateAdapter. initData reads the promotion id and
 * type and loads page 1 unless the id is missing. loadData fetches pageIndex, replaces the list
 * for page 1 or appends later pages, and stores the page count in totalCount, which onLoadMore
 * checks before fetching more. All three paths share pageIndex, which is rolled back when a load
 * is refused or fails.
 */
package app.zalletix.zpage.but_gifts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
import app.zalletix.zpage.decoration.help.DivideHelper;
import app.zalletix.zpage.store.NormalClassifyFooter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;

/**
 * 我要买赠的列表Fragment
 */
public class BuyGiftsListFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {

    /**
     * These fields are static, so they are computed once when the class is first loaded and shared
     * by every instance.
     */
    private static int dp15 = Decoration.getDp15();
    private static int dp10 = Decoration.getDp10();

    RecyclerView recyclerView;
    SmartRefreshLayout smartRefresh;
    private CommodityRequest commodityRequest;
    private DecorationCommodityAdapter commodityAdapter;
    /**
     * -1 means no promotion id was passed, and loadData then does nothing.
     */
    private int promotionId;
    private int promotionType=7;

    /**
     * 1-based page to request next, or the page last loaded.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, so load-more is
     * refused before then.
     */
    private int totalCount;

    public static BuyGiftsListFragment newInstance(int promotionId,int promotionType) {
        Bundle args = new Bundle();
        args.putInt("promotionIds", promotionId);
        args.putInt("type", promotionType);
        BuyGiftsListFragment fragment = new BuyGiftsListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_docoration, container, false);
    }

    @Override
    protected void initPrepare(View mRootView) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.decorationRecyclerView);
        smartRefresh = view.findViewById(R.id.decorationSmartRefresh);

        smartRefresh.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        smartRefresh.setRefreshFooter(new NormalClassifyFooter(getActivity()));
        smartRefresh.setOnRefreshLoadMoreListener(this);

        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setPaddingLeft(dp15);
        layoutHelper.setPaddingRight(dp15);
        layoutHelper.setPaddingBottom(dp10);
        layoutHelper.setDividerHeight(dp10);
        layoutHelper.setBgColor(DivideHelper.COLOR_GRAY);
        // One LinearLayoutHelper gives the items their side padding, bottom padding, divider gap
        // and gray background.
        commodityAdapter = new DecorationCommodityAdapter(3, layoutHelper,true);

        VirtualLayoutManager linearLayoutManager = new VirtualLayoutManager(getActivity());
        linearLayoutManager.setOrientation(VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The DelegateAdapter is the RecyclerView's adapter, and commodityAdapter is its only
        // sub-adapter.
        DelegateAdapter delegateAdapter = new DelegateAdapter(linearLayoutManager);
        delegateAdapter.addAdapter(commodityAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // The key matches newInstance; a missing id yields -1, and nothing is loaded.
        promotionId = getArguments().getInt("promotionIds",-1);
        promotionType = getArguments().getInt("type",7);
        if (promotionId!=-1) {
            loadData();
        }
    }

    @Override
    protected void onInvisible() {

    }


    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with totalCount 3 and pageIndex 3, the value 4 exceeds 3, so it drops back to 3
        // and the footer closes after 200 ms without a request.
        pageIndex++;
        if (pageIndex <= totalCount) {
            loadData();
        } else {
            pageIndex--;
            if (smartRefresh.getState()== RefreshState.Loading) {
                smartRefresh.finishLoadMore(200);
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes onNext replace the list instead of appending.
        pageIndex = 1;
        loadData();
    }

    /**
     * 停止加载或刷新
     */
    private void finishLoading() {
        // Only the active state is ended; both callbacks call this first, so the header or footer
        // stops even when the response has no data.
        if (smartRefresh != null) {
            if (smartRefresh.getState() == RefreshState.Loading) {
                smartRefresh.finishLoadMore();
            }
            if (smartRefresh.getState() == RefreshState.Refreshing) {
                smartRefresh.finishRefresh();
            }
        }
    }

    private void loadData() {
        if (promotionId != -1) {
            if (commodityRequest == null) {
                commodityRequest = new CommodityRequest();
            }
           // The id is sent as a string, and the response map is read only at key 0.
           commodityRequest.getPromotionCommodityById(promotionId + "", promotionType, pageIndex, 0, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
                @Override
                public void onNext(HashMap<Integer, CategoryCommoditiesResult> hashMap) {
                    super.onNext(hashMap);
                    finishLoading();
                    // A null map or no entry at key 0 leaves the list and totalCount unchanged.
                    if (hashMap != null) {
                        CategoryCommoditiesResult result = hashMap.get(0);
                        if (result != null) {

                            totalCount = result.getPages();
                            if (commodityAdapter != null) {
                                // Later pages are appended, and page 1 replaces the list.
                                if (pageIndex > 1) {
                                    commodityAdapter.addDataList(result.getList());
                                } else {
                                    commodityAdapter.setDataList(result.getList());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    finishLoading();
                    // A failed load-more undoes its increment, so the next attempt asks for the
                    // same page; a failed refresh stays on page 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    ToastCenter.init().showCenter(e.getMessage());
                }
            });
        }
    }
}
