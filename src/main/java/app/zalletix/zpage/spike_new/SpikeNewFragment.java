/*
 * Shows one promotion's commodities in a paged vertical list with pull-to-refresh and load-more.
 * newInstance stores the promotion and an index in the arguments. onViewCreated wires the refresh
 * layout and the adapter, and initData reads the promotion back and asks SpikeFragmentPresenter
 * for page 1. The presenter answers through dealResult or onError, which close any pending refresh
 * or load-more and then replace or extend the adapter's list depending on pageIndex. pageIndex is
 * the shared cursor: onRefresh resets it to 1, onLoadMore advances it, and it is stepped back when
 * no request goes out or a request fails.
 */
package app.zalletix.zpage.spike_new;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.center.RefreshHelper;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.decoration.DecorationHeader;
import app.zalletix.zpage.spike.SpikeContract;
import app.zalletix.zpage.spike.SpikeFragmentPresenter;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

public class SpikeNewFragment extends BaseLazyFragment implements SpikeContract.FragmentView, OnLoadMoreListener,
        OnRefreshLoadMoreListener {


    @BindView(R.id.decorationRecyclerView)
    ParentRecyclerView recyclerView;
    @BindView(R.id.decorationSmartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Taken from the promotion entity in initData and sent, as a string, with every page request.
     */
    private int promotionId;
    /**
     * 1-based page number of the latest request; any value above 1 makes dealResult append instead
     * of replace.
     */
    private int pageIndex = 1;
    /**
     * Last total reported by dealResult; onLoadMore compares the next pageIndex against it to
     * decide whether to send a request.
     */
    private int totalCount;
    private PromotionEntity entity;

    private SpikeNewCommodityAdapter spikeNewCommodityAdapter;
    private SpikeFragmentPresenter spikeFragmentPresenter;

    /**
     * The index is passed to the adapter's constructor in onViewCreated and the promotion is read
     * back in initData, so both keys must match those reads.
     */
    public static SpikeNewFragment newInstance(PromotionEntity entity, int index) {
        Bundle args = new Bundle();
        args.putSerializable("promotion", entity);
        args.putInt("index", index);
        SpikeNewFragment fragment = new SpikeNewFragment();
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
        smartRefresh.setRefreshHeader(new DecorationHeader(getActivity()));
        smartRefresh.setRefreshFooter(new DecorationFooter(getActivity()));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        // Adds a top gap above the item at adapter position 1 only; every other item keeps zero
        // offsets.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getLayoutManager().getPosition(view);
                if (pos == 1) {
                    outRect.top = Decoration.getDp10();
                }

            }
        });
        spikeNewCommodityAdapter = new SpikeNewCommodityAdapter(getArguments().getInt("index"));
        recyclerView.setAdapter(spikeNewCommodityAdapter);
        // When the adapter emits true, the list is reloaded from page 1 through onRefresh. The
        // null check skips this if the refresh layout is no longer set.
        spikeNewCommodityAdapter.setFinishObserver(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    if (smartRefresh != null) {
                        onRefresh(smartRefresh);
                    }
                }
            }
        });
    }

    @Override
    protected void initPrepare(View mRootView) {

    }

    @Override
    protected void initData() {
        // onRefresh and onLoadMore call this presenter, so they depend on initData having run
        // first.
        spikeFragmentPresenter = new SpikeFragmentPresenter(this, (RxAppCompatActivity) getActivity());
        if (getArguments() != null) {
            entity = (PromotionEntity) getArguments().getSerializable("promotion");
            if (entity != null) {
                promotionId = entity.getPromotionId();
                // Nothing is requested when the arguments or the promotion are missing, and
                // promotionId then stays at 0.
                spikeFragmentPresenter.getPromotionCommodity(String.valueOf(promotionId), pageIndex, true);
            }
        }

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
        hintLoadingDialog();
        // Both the load-more and refresh indicators are closed because the failed request may have
        // come from either one.
        finishLoadMore(0);
        finishReFresh();
        // Undoes the increment from onLoadMore so the same page is requested again next time; a
        // failed page 3 puts pageIndex back at 2. Page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void dealResult(int totalCount, List<CategoryCommoditiesResult.ListBean> list) {
        finishLoadMore(0);
        finishReFresh();
        this.totalCount = totalCount;
        if (spikeNewCommodityAdapter != null) {
            // Page 1 replaces the list and hands the adapter the promotion entity; later pages are
            // appended to what is already shown.
            if (pageIndex > 1) {
                spikeNewCommodityAdapter.addList(list);
            } else {
                spikeNewCommodityAdapter.setEntity(entity);
                spikeNewCommodityAdapter.setList(list);
            }
        }
    }

    private void finishLoadMore(int delayed) {
        RefreshHelper.finishLoadMoreWithDelay(smartRefresh, delayed);
    }

    private void finishReFresh() {
        RefreshHelper.finishRefresh(smartRefresh);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Steps forward first and steps back if the new page exceeds totalCount. With totalCount 3
        // and pageIndex 3, it becomes 4, fails the check, returns to 3, and the footer is closed
        // after 200 ms without a request.
        pageIndex++;
        if (pageIndex <= totalCount) {
            spikeFragmentPresenter.getPromotionCommodity(String.valueOf(promotionId), pageIndex, false);
        } else {
            pageIndex--;
            finishLoadMore(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the cursor makes dealResult replace the adapter's list rather than append to
        // it.
        pageIndex = 1;
        spikeFragmentPresenter.getPromotionCommodity(String.valueOf(promotionId), pageIndex, false);
    }
}
