/*
 * Shows a paged list of promotion goods with pull-to-refresh and load-more, and records a
 * view-duration tracking event. The first page comes from ShopCartPresenter in initData, and that
 * result is kept because its promotion id drives every later request. Refresh and load-more then
 * go through SpikeFragmentPresenter, which reports back through dealResult or onError. pageIndex
 * and total are shared by onLoadMore, onRefresh and dealResult to decide whether to fetch, and
 * whether to replace or append the list. onResume starts the tracking event and onPause ends it
 * with the promotion id.
 */
package app.zalletix.zpage.new_person;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.presenter.shopcart.ShopCartPresenter;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.spike.SpikeContract;
import app.zalletix.zpage.spike.SpikeFragmentPresenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONObject;

public class NewPersonFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener, SpikeContract.FragmentView {
    SmartRefreshLayout smartRefresh;
    RecyclerView recyclerView;
    /**
     * Created at the end of initData, so refresh and load-more can only use it after initData has
     * run.
     */
    private SpikeFragmentPresenter mSpikeFragmentPresenter;

    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static NewPersonFragment newInstance() {
        Bundle args = new Bundle();
        NewPersonFragment fragment = new NewPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private NewPersonAdapter newPersonAdapter;
    /**
     * Result of the first page request; it supplies the promotion id for refresh, load-more and
     * tracking, and stays null until that request returns.
     */
    private CategoryCommoditiesResult mCommoditiesResult;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_person, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        smartRefresh.setRefreshFooter(new DecorationFooter(getActivity()));
        // This fragment handles both pull-down refresh and pull-up load-more through the callbacks
        // below.
        smartRefresh.setOnRefreshLoadMoreListener(this);

        newPersonAdapter = new NewPersonAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newPersonAdapter);
        // Spacing between items is taken from the dp_10 dimension resource, truncated to whole
        // pixels.
        BaseDecoration decoration = new BaseDecoration(3, (int) getResources().getDimension(R.dimen.dp_10));
        decoration.setLastHaveOffsets(true);
        // Decoration is added once here, since each call to addItemDecoration stacks another one
        // on the same RecyclerView.
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void initPrepare(View mRootView) {

    }

    @Override
    protected void initData() {
        // Loads the first page directly; its list replaces the adapter contents and total is set
        // from the page count.
        ShopCartPresenter.getOptimalPromotionList(getActivity(), new BaseObserver<CategoryCommoditiesResult>() {
            @Override
            public void onNext(CategoryCommoditiesResult categoryCommoditiesResult) {
                super.onNext(categoryCommoditiesResult);
                mCommoditiesResult = categoryCommoditiesResult;
                total = categoryCommoditiesResult.getPages();
                newPersonAdapter.setList(categoryCommoditiesResult.getList());
            }
        });
        // From here on, pages are fetched through this presenter and delivered to dealResult.
        mSpikeFragmentPresenter = new SpikeFragmentPresenter(this, (RxAppCompatActivity) getActivity());
    }

    @Override
    protected void onInvisible() {

    }


    @Override
    public void onResume() {
        super.onResume();
        //诸葛埋点
        ZhugeSDK.getInstance().startTrack("sale_price_view");
    }

    @Override
    public void onPause() {
        super.onPause();
        //诸葛埋点
        if (mCommoditiesResult != null) {
            JSONObject JsProOrderValue = new JSONObject();
            try {
                // JSONObject.put can throw a checked exception; if it does, the event is still
                // ended, only without the promotion id.
                JsProOrderValue.put("活动ID", mCommoditiesResult.getPromotionId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ZhugeSDK.getInstance().endTrack("sale_price_view", JsProOrderValue);
        }
    }

    //加载更多
    private int total;
    /**
     * Starts at 1 because initData already loaded the first page.
     */
    private int pageIndex = 1;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is advanced first and then rolled back if past the end; e.g. with total 3 and
        // pageIndex 3 it becomes 4, fails the check, returns to 3 and the footer closes after 200
        // ms. Before the first result total is 0, so this always takes the rollback path.
        pageIndex++;
        if (pageIndex <= total) {
            mSpikeFragmentPresenter.getPromotionCommodity(String.valueOf(mCommoditiesResult.getPromotionId()), pageIndex, false);
        } else {
            pageIndex--;
            finishLoadMore(200);
        }
    }

    private void finishLoadMore(int delayed) {
        // Only acts while the footer is loading, so calling it after a refresh or an error does
        // nothing.
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
            if (delayed > 0)
                smartRefresh.finishLoadMore(delayed);
            else
                smartRefresh.finishLoadMore();
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        // Until the first promotion request has returned, mCommoditiesResult is still null and
        // there is no promotion id to refresh with.
        if (mCommoditiesResult == null) {
            finishReFresh();
            return;
        }
        mSpikeFragmentPresenter.getPromotionCommodity(String.valueOf(mCommoditiesResult.getPromotionId()), pageIndex, false);

    }

    @Override
    public void dealResult(int totalCount, List<CategoryCommoditiesResult.ListBean> list) {
        // dealResult answers both refresh and load-more, so both indicators are closed; each
        // helper ignores the one that is not active.
        finishLoadMore(0);
        finishReFresh();
        // The total from this response replaces the earlier value and limits the next onLoadMore.
        total = totalCount;
        if (newPersonAdapter != null) {
            // pageIndex 1 means a refresh, so the list is replaced; higher pages are appended.
            if (pageIndex > 1) {
                newPersonAdapter.addList(list);
            } else {
                newPersonAdapter.setList(list);
            }
        }

    }

    @Override
    public void showLoadingDialog() {
        showAnimLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hideAnimLoading();
    }

    @Override
    public void onError(String msg) {
        // On failure the loading overlay and both indicators are closed; pageIndex keeps the value
        // it was advanced to.
        hintLoadingDialog();
        finishLoadMore(0);
        finishReFresh();
    }

    private void finishReFresh() {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Refreshing)
            smartRefresh.finishRefresh();
    }
}
