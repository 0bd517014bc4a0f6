/*
 * Shows one decorated page as a pull-to-refresh RecyclerView whose rows are built by
 * DecorationPresenter, either from cached page data or from a network request by page id.
 * onViewCreated wires the views, the event bus and the presenter, and initData later starts
 * loading through that presenter. A scroll listener does three things: it slides the floating
 * image iv_move, it feeds the top-bar fade in dealTop, and it keeps a running scroll total that
 * posts event-bus codes when the total crosses one screen height. StoreHomeFragment as parent,
 * with zero top margin, is the case that drives the parent's top bar and refresh path.
 */
package app.zalletix.zpage.decoration;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.common.event.EventCenter;
import app.zalletix.common.utils.AnimUtil;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.listener.OnDataChangeListener;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.zpage.decoration.help.CacheHelper;
import app.zalletix.zpage.decoration.help.NestScrollHelper;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.store.fragment.StoreHomeFragment;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, the pull-to-refresh listener and a data-change listener; the
 * presenter calls back into it for loading state, errors, title and share config.
 */
public class DecorationFragment extends BaseLazyFragment implements DecorationContract.View,
        OnRefreshListener, OnDataChangeListener {
    private static final String PAGE_ID = "pageId";
    private static final String MARGIN = "margin";
    private static final String HAS_DATA = "hasData";

    @Override
    protected View initView(LayoutInflater inflater,
                            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_docoration, container, false);
    }

    private ParentRecyclerView recyclerView;

    private SmartRefreshLayout decorationSmartRefresh;
    private DecorationPresenter decorationPresenter;

    private boolean isLoad = true;

    private int pageId;
    private int margin = 0;
    /**
     * Upper bound in pixels for NumHelper.currentDy in dealTop, so the top-bar alpha passed to the
     * parent tops out at 1.00.
     */
    private int maxDy = 200;
    private ImageView iv_move;
    /**
     * Lets the slide-out animation of iv_move play once per scroll gesture; it is cleared on the
     * first non-zero scroll and set again when scrolling goes idle.
     */
    private boolean canPlayMoveAnim = true;
    /**
     * Remembers which side of one screen height the scroll total was last reported on, so each
     * crossing posts only one event.
     */
    private boolean isShowRefresh = false;
    private int tagIndex;
    private float heightPixels;


    /**
     * Arguments are read later: margin in onViewCreated, page id and the has-data flag in
     * initData; has-data true makes initData render the page data held by CacheHelper instead of
     * requesting it.
     */
    public static DecorationFragment newInstance(int id, int margin, boolean isHasData) {
        Bundle args = new Bundle();
        DecorationFragment fragment = new DecorationFragment();
        args.putInt(PAGE_ID, id);
        args.putInt(MARGIN, margin);
        args.putBoolean(HAS_DATA, isHasData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare(View mRootView) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppEventBus.getInstance().register(this);
        recyclerView = view.findViewById(R.id.decorationRecyclerView);
        iv_move = view.findViewById(R.id.iv_move);
        decorationSmartRefresh = view.findViewById(R.id.decorationSmartRefresh);
        margin = getArguments().getInt(MARGIN, 0);
        // A positive margin pushes the refresh layout down and turns off every parent top-bar
        // callback below, since those all require margin == 0.
        if (margin > 0) {
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            lp.topMargin = margin;
            decorationSmartRefresh.setLayoutParams(lp);
        }
        decorationSmartRefresh.setOnRefreshListener(this);
        decorationSmartRefresh.setEnableLoadMore(false);
        DecorationAnimHeader decorationAnimHeader = new DecorationAnimHeader(getContext());
        // While the header is dragged, an offset under 10 tells the parent to drop its licence
        // state and larger offsets turn it on; on release it is dropped unless the state is
        // RefreshReleased, in which case finishReFresh drops it after the refresh ends.
        decorationAnimHeader.setOnMoving((isDragging, offset) -> {
            Fragment fragment = getParentFragment();
            if (fragment != null && fragment instanceof StoreHomeFragment && margin == 0) {
                if (isDragging) {
                    if (offset < 10) {
                        ((StoreHomeFragment) fragment).noLicence(offset);
                    } else {
                        ((StoreHomeFragment) fragment).licence(offset);
                    }
                } else {
                    //非刷新松手松手
                    if (decorationSmartRefresh.getState() != RefreshState.RefreshReleased) {
                        ((StoreHomeFragment) fragment).noLicence(offset);
                    }
                }
            }
        });
        decorationSmartRefresh.setRefreshHeader(decorationAnimHeader);
        DecorationFooter decorationFooter = new DecorationFooter(getContext());
        decorationSmartRefresh.setRefreshFooter(decorationFooter);
        // The presenter receives iv_move so that, once rendering finishes, it can load the
        // floating item's image into it and make it clickable.
        decorationPresenter = new DecorationPresenter(this, getActivity(), iv_move);
        // Binding must happen before initData requests data, because the presenter renders into
        // the list and refresh layout given here.
        decorationPresenter.bind(recyclerView, decorationSmartRefresh).withFragmentManager(getChildFragmentManager());

        // One screen height in pixels is the threshold the scroll total is compared with to decide
        // which refresh event to post.
        heightPixels = getResources().getDisplayMetrics().heightPixels;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (margin == 0) {
                    dealTop(dy);
                }
                //处理动画
                if (dy != 0 && canPlayMoveAnim) {
                    //播放动画
                    AnimUtil.clickToJavaTranslate(iv_move);
                    // The slide is triggered by the first non-zero scroll and is reversed in
                    // onScrollStateChanged when the list goes idle.
                    canPlayMoveAnim = false;
                }
                mmRvScrollY += dy;
                // For example, with a height of 1920, a total rising to 2000 posts code 2 once,
                // and falling back to 1900 posts code 3 once; other parents get no events.
                if (getParentFragment() != null && getParentFragment() instanceof StoreHomeFragment) {
                    if (mmRvScrollY > heightPixels && !isShowRefresh) {
                        AppEventBus.getInstance().post(2);
                        isShowRefresh = true;
                    } else if (mmRvScrollY < heightPixels && isShowRefresh) {
                        AppEventBus.getInstance().post(3);
                        isShowRefresh = false;
                    }
                }
            }


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On idle, iv_move slides back and the flag is re-armed for the next gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //动画恢复
                    AnimUtil.clickToJavaTranslateToLeft(iv_move);
                    canPlayMoveAnim = true;
                }
            }
        });
        //默认有闪烁动画
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                recyclerView.invalidate();
            }
        });
    }

    /**
     * Sum of every dy since the last reset, so it tracks the distance from the top only as long as
     * no scroll bypasses onScrolled; event 4 sets it back to 0 together with scrolling to the top.
     */
    int mmRvScrollY = 0;

    /**
     * 添加通知 （TabView切换 和 滚动刷新动画控制）
     *
     * @param center
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter center) {
        // Code 4 resets to the top only in the visible fragment, so hidden sibling pages keep
        // their position; code 6 re-posts the scroll-state event through checkNew.
        if (center.getEventCode() == 4) {
            if (getUserVisibleHint()) {
                //正在显示时用通知，否则就不要通知了
                mmRvScrollY = 0;
                recyclerView.scrollToPosition(0);
                recyclerView.resetDispatch();
            }
        } else if (center.getEventCode() == 6) {
            //计时 判断是否需要 刷新
            checkNew(getUserVisibleHint());
        }
    }

    private void pauseRequest() {
        if (getActivity() != null && !Glide.with(getActivity()).isPaused()) {
            Glide.with(getActivity()).pauseRequests();
        }
    }

    private void resumeRequest() {
        if (getActivity() != null && Glide.with(getActivity()).isPaused()) {
            Glide.with(getActivity()).resumeRequests();
        }
    }

    private boolean isNeedFresh = false;

    public int getTagIndex() {
        return tagIndex;
    }

    /**
     * Turns scroll deltas into a top-bar alpha for the parent, using static NumHelper fields that
     * every instance of this fragment shares. The value sent is currentDy / 2 divided by 100,
     * rounded up to two places, so currentDy 50 gives 0.25 and the cap of 200 gives 1.00.
     */
    private void dealTop(int dy) {
        boolean canLeft = false;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            /**
             * 在加载完成时 可以滚动时显示遮罩
             */
            int position = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            // The first item being fully visible means the list is at the top, so the fade starts
            // again from zero before this delta is applied.
            if (position == 0) {
                NumHelper.currentDy = 0;
            }
            // When scrolling back up, currentDy follows scrolledDy only once scrolledDy is back
            // within maxDy. For example, scrolledDy 350 with dy -100 gives 250 and currentDy stays
            // 200; another -100 gives 150 and currentDy becomes 150.
            if (dy < 0) {
                //向上滚动
                NumHelper.scrolledDy += dy;
                if (NumHelper.scrolledDy <= maxDy) {
                    NumHelper.currentDy = NumHelper.scrolledDy;
                }
                if (NumHelper.currentDy < 0) {
                    NumHelper.currentDy = 0;
                }
            }
            // When scrolling down, both counters grow, but currentDy is clamped to maxDy while
            // scrolledDy keeps the full distance.
            if (dy > 0) {
                NumHelper.currentDy += dy;
                NumHelper.scrolledDy += dy;
                if (NumHelper.currentDy > maxDy) {
                    NumHelper.currentDy = maxDy;
                }
            }
            // canLeft never changes from false, so the second argument is true only when the first
            // item is fully visible.
            Fragment fragment = getParentFragment();
            if (fragment instanceof StoreHomeFragment) {
                ((StoreHomeFragment) fragment).changeTopShow(true, position == 0 ? true : canLeft, new BigDecimal(NumHelper.currentDy / 2).divide(new BigDecimal(100), 2, RoundingMode.UP).floatValue());
            }
        }
    }

    @Override
    protected void initData() {
        // Each instance gets its own tag from NestScrollHelper and passes it to the list for
        // nested-scroll dispatch; the null checks skip this setup and the load when onViewCreated
        // has not yet created the views and presenter.
        tagIndex = NestScrollHelper.getInstance().createTag();
        if (recyclerView != null) {
            recyclerView.init(tagIndex);
        }
        if (getArguments() != null) {
            pageId = getArguments().getInt(PAGE_ID);
            boolean isHasData = getArguments().getBoolean(HAS_DATA, false);
            if (decorationPresenter != null) {
                // Pre-supplied data is rendered straight from CacheHelper with no request;
                // otherwise the data is fetched with the loading dialog shown.
                if (isHasData) {
                    decorationPresenter.startDecoration(CacheHelper.getInstance().getPageDecoration());
                } else {
                    decorationPresenter.getDecorationData(pageId, true);
                }
            }
        }
    }

    @Override
    protected void onInvisible() {
    }


    @Override
    public void showLoadingDialog() {
        // The animated loader is skipped while MainActivity.isClassify is set, but
        // hintLoadingDialog still ends any running refresh.
        if (!MainActivity.isClassify) {
            showAnimLoading();
        }
    }

    @Override
    public void hintLoadingDialog() {
        if (!MainActivity.isClassify) {
            hideAnimLoading();
        }
        finishReFresh();
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoad = true;
        recyclerView.resetDispatch();
        Fragment fragment = getParentFragment();
        // On the home page the parent reloads everything using the app's stored coordinates and
        // area code; any other page refetches only its own data, without a loading dialog.
        if (fragment != null && fragment instanceof StoreHomeFragment && margin == 0) {
            ((StoreHomeFragment) fragment).loadHomePageInfo(App.getContext().customerLat, App.getContext().customerLng, App.getContext().addressAdCode);
        } else {
            decorationPresenter.getDecorationData(pageId, false);
        }

    }

    @Override
    public void finishReFresh() {
        // Acts only while a refresh is running, so calling it after a load that did not come from
        // pull-to-refresh changes nothing.
        if (decorationSmartRefresh.getState() == RefreshState.Refreshing) {
            decorationSmartRefresh.finishRefresh();
            Fragment fragment = getParentFragment();
            if (fragment != null && fragment instanceof StoreHomeFragment && margin == 0) {
                ((StoreHomeFragment) fragment).noLicence(1);
            }
        }
    }

    @Override
    public void decorationError() {
        // A failed pull-to-refresh only closes the header and keeps the content already shown; a
        // failed first load asks the presenter for an error layout sized to the screen width and
        // the list height.
        if (decorationSmartRefresh.getState() == RefreshState.Refreshing) {
            finishReFresh();
        } else {
            if (decorationPresenter != null) {
                decorationPresenter.dealDecorationError(Decoration.screenWidth(), recyclerView.getHeight());
            }
            if (decorationSmartRefresh != null) {
                decorationSmartRefresh.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public boolean isUserCache() {
        // True only when an adapter exists and holds no items; the presenter's failure path looks
        // in the cache only when this is false.
        return recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == 0;
    }

    @Override
    public void setTitle(String title) {
        // Title and share config are forwarded only when the host is DecorationSecondActivity;
        // other hosts ignore them.
        if (getActivity() != null && getActivity() instanceof DecorationSecondActivity) {
            ((DecorationSecondActivity) getActivity()).setTitle(title);
        }
    }

    @Override
    public void setShareConfig(ShareConfig shareConfig) {
        if (getActivity() != null && getActivity() instanceof DecorationSecondActivity) {
            ((DecorationSecondActivity) getActivity()).setShareConfig(shareConfig);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the "home_tab" timing that onPause ends, where the page id is attached as
        // home_tab_id.
        ZhugeSDK.getInstance().startTrack("home_tab");
    }

    public void checkIsShow() {
        // Posts code 5 only when the list is more than one screen from the top; nothing is posted
        // otherwise.
        if (mmRvScrollY > heightPixels) {
            AppEventBus.getInstance().post(5);
            isShowRefresh = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkNew(isVisibleToUser);
    }

    private void checkNew(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Fragment fragment = getParentFragment();
            if (fragment != null && fragment instanceof StoreHomeFragment) {
                StoreHomeFragment storeHome = (StoreHomeFragment) fragment;
                // Posts code 5 when past one screen height and code 3 otherwise, only when this
                // page is visible and its StoreHomeFragment parent is not hidden.
                if (!storeHome.isHidden()) {
                    if (mmRvScrollY > heightPixels) {
                        AppEventBus.getInstance().post(5);
                        isShowRefresh = true;
                    } else {
                        AppEventBus.getInstance().post(3);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        JSONObject json = new JSONObject();
        try {
            json.put("home_tab_id", pageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().endTrack("home_tab", json);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (decorationPresenter != null){
            // Unbinds the rendering helper from the views it was bound to in onViewCreated.
            decorationPresenter.detachView();
        }
        // Balances the registration in onViewCreated so the bus no longer calls onEvent on a
        // destroyed fragment.
        AppEventBus.getInstance().unregister(this);
    }


    public DecorationPresenter getDecorationPresenter() {
        return decorationPresenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden() && isNeedFresh) {
            onNeedfresh();
            isNeedFresh = false;
        }
    }

    @Override
    public void onNeedfresh() {
    }
}
