/*
 * Shows one promotion's commodities in a paged list with pull-to-refresh and load-more.
 * newInstance stores the promotion and an index in the arguments, onViewCreated sets up the
 * refresh layout, list and adapter, and initData reads the promotion and asks
 * SpikeFragmentPresenter for page 1. Results come back through dealResult and failures through
 * onError. pageIndex is state shared by these paths: refresh sets it to 1, load-more raises it,
 * onError lowers it again, and dealResult reads it to choose between replacing and appending.
 * onResume and onPause start and end a ZhugeSDK timed event that carries the promotion id and
 * name.
 */
package app.zalletix.zpage.spike;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.decoration.help.NumHelper;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONObject;

public class SpikeFragment extends BaseLazyFragment implements SpikeContract.FragmentView, OnLoadMoreListener, OnRefreshLoadMoreListener {
    @BindView(R.id.decorationRecyclerView)
    ParentRecyclerView recyclerView;
    @BindView(R.id.decorationSmartRefresh)
    SmartRefreshLayout smartRefresh;

    private SpikeCommodityAdapter spikeCommodityAdapter;
    /**
     * Set by each dealResult; onLoadMore compares pageIndex against it, so it is used as a page
     * count. With totalCount 3 on page 3, a load-more makes pageIndex 4, which exceeds 3, so it
     * drops back to 3 and no request is sent.
     */
    private int totalCount;
    private PromotionEntity entity;
    /**
     * The page most recently requested, starting at 1.
     */
    private int pageIndex = 1;
    private SpikeFragmentPresenter spikeFragmentPresenter;
    private int promotionId;

    /**
     * The "promotion" key is read back in initData, and the "index" key is read in onViewCreated
     * and passed to SpikeCommodityAdapter.
     */
    public static SpikeFragment newInstance(PromotionEntity entity, int from) {
        Bundle args = new Bundle();
        args.putSerializable("promotion", entity);
        args.putInt("index", from);
        SpikeFragment fragment = new SpikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_docoration, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.decorationRecyclerView);
        smartRefresh = view.findViewById(R.id.decorationSmartRefresh);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        smartRefresh.setRefreshFooter(new DecorationFooter(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        BaseDecoration decoration = new BaseDecoration(3, Decoration.getDistance(R.dimen.dp_9));
        decoration.setLastHaveOffsets(true);
        recyclerView.addItemDecoration(decoration);
        spikeCommodityAdapter = new SpikeCommodityAdapter(getArguments().getInt("index"));
        recyclerView.setAdapter(spikeCommodityAdapter);
        // When the adapter emits true, the whole list reloads from page 1 through onRefresh. The
        // null check skips this if the refresh layout is gone.
        spikeCommodityAdapter.setFinishObserver(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean && smartRefresh != null) {
                    onRefresh(smartRefresh);
                }
            }
        });
    }

    @Override
    protected void initPrepare(View mRootView) {

    }

    @Override
    protected void initData() {
        // The presenter is created here, so onLoadMore and onRefresh depend on initData having run
        // first. The cast needs the host activity to be an RxAppCompatActivity.
        spikeFragmentPresenter = new SpikeFragmentPresenter(this, (RxAppCompatActivity) getActivity());
        if (getArguments() != null) {
            entity = (PromotionEntity) getArguments().getSerializable("promotion");
            // Without a promotion, no request is made and promotionId stays 0.
            if (entity != null) {
                promotionId = entity.getPromotionId();
                // The first load passes true as the last argument, while onRefresh and onLoadMore
                // pass false.
                spikeFragmentPresenter.getPromotionCommodity(String.valueOf(promotionId), pageIndex, true);
            }
        }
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
            jsonObject.put("活动ID", promotionId);
            jsonObject.put("活动名称", entity.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().endTrack("sale_price_view", jsonObject);
    }

    @Override
    protected void onInvisible() {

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
        // Closes the loading dialog and ends any running load-more or refresh animation, so the
        // layout can take the next gesture.
        hintLoadingDialog();
        finishLoadMore(0);
        finishReFresh();
        // A failed load-more steps the index back so the same page is requested again.
        if (pageIndex > 1)
            pageIndex--;
    }

    @Override
    public void dealResult(int totalCount, List<CategoryCommoditiesResult.ListBean> list) {
        // Both finish calls act only when the layout is in the matching state, so calling them
        // after the first load does nothing.
        finishLoadMore(0);
        finishReFresh();
        this.totalCount = totalCount;
        if (spikeCommodityAdapter != null) {
            // Page 1, whether from the first load or a refresh, replaces the adapter's list and
            // entity. Any later page is appended.
            if (pageIndex > 1)
                spikeCommodityAdapter.addList(list);
            else {
                spikeCommodityAdapter.setEntity(entity);
                spikeCommodityAdapter.setList(list);
            }
        }
        // Runs for every result, including appended pages.
        NumHelper.getInstance().bindPurchase(list);

    }

    /**
     * A positive delay ends the load-more animation after that many milliseconds, and zero ends it
     * at once. Nothing happens unless the layout is in the Loading state.
     */
    private void finishLoadMore(int delayed) {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
            if (delayed > 0)
                smartRefresh.finishLoadMore(delayed);
            else smartRefresh.finishLoadMore();
        }
    }

    private void finishReFresh() {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Refreshing)
            smartRefresh.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        // The index is raised before the check, so a request past the last page is undone right
        // away and the footer closes after 200 ms.
        pageIndex++;
        if (pageIndex <= totalCount)
            spikeFragmentPresenter.getPromotionCommodity(String.valueOf(promotionId), pageIndex, false);
        else {
            pageIndex--;
            finishLoadMore(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Setting the index to 1 makes dealResult replace the list instead of appending to it.
        pageIndex = 1;
        spikeFragmentPresenter.getPromotionCommodity(String.valueOf(promotionId), pageIndex, false);

    }

}
