/*
 * Lazy fragment that renders a decoration page, chosen by the pageId argument, into a RecyclerView
 * through DecorationPresenter, and acts as that presenter's view. initData sets the cart badge
 * from NumHelper, creates the presenter once and ties the AnchorTitleView to the list. From then
 * on, scrolling shows or hides the anchor bar and syncs its selection, and picking an anchor
 * scrolls the list. The goods button opens a bottom popup with all commodities from the page. The
 * @BindView fields are set in onCreateView and cleared in onDestroyView, while the NumHelper
 * listener stays registered until onDestroy.
 */
package app.zalletix.zpage.prodetails.eat;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.BuriedCommon;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.dialog.ProdetailCommodityPop;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.view.customeview.AnchorTitleView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationContract;
import app.zalletix.zpage.decoration.DecorationPresenter;
import app.zalletix.zpage.decoration.DecorationSecondActivity;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;
import java.util.Map;

/**
 * 吃点什么商品详情
 */
public class EatWhatDetailsFragment extends BaseLazyFragment implements NumHelper.OnShopNumChangeListener
        , DecorationContract.View, AnchorTitleView.OnSelectedListener {

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView. Unbinding nulls every
     * bound view field, which is why several callbacks null-check them.
     */
    Unbinder unbinder;
    @BindView(R.id.eatWhatRecyclerView)
    RecyclerView eatWhatRecyclerView;
    @BindView(R.id.shop)
    ConstraintLayout shop;
    @BindView(R.id.shopNum)
    TextView shopNum;
    @BindView(R.id.anchorTitleView)
    AnchorTitleView anchorTitleView;
    @BindView(R.id.parent)
    ConstraintLayout parent;
    @BindView(R.id.goodsButton)
    Button goodsButton;
    @BindView(R.id.anchorLayout)
    RelativeLayout anchorLayout;

    /**
     * Created once in initData and reused afterwards; the null check there stops a repeated
     * initData from rebinding the RecyclerView and anchor view.
     */
    private DecorationPresenter decorationPresenter;
    /**
     * Created on the first goods button click and kept for later clicks.
     */
    private ProdetailCommodityPop commodityPop;


    /**
     * Stores pageId in the arguments for initData. A value of 0, which is also the default when
     * the key is missing, skips the decoration request.
     */
    public static EatWhatDetailsFragment newInstance(int pageId) {
        Bundle args = new Bundle();
        args.putInt("pageId", pageId);
        EatWhatDetailsFragment fragment = new EatWhatDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_eat_what, container, false);
    }

    @Override
    protected void initPrepare(View mRootView) {

    }

    @Override
    protected void initData() {
        // Initial badge: "0" hides it, and any other count is shown through getMaxShopNum with
        // "99" as the second argument.
        if (shopNum != null) {
            String num = NumHelper.getInstance().getShopNum();
            if (StringUtils.isEquals("0", num)) {
                shopNum.setVisibility(View.GONE);
            } else {
                shopNum.setVisibility(View.VISIBLE);
                shopNum.setText(NumHelper.getInstance().getMaxShopNum(num, "99"));
            }
        }
        // Registered here but removed only in onDestroy, so callbacks can arrive after
        // onDestroyView has nulled shopNum; onResult checks for that.
        NumHelper.getInstance().registShopNumChangeListener(this);
        if (decorationPresenter == null) {
            // The cast requires the host activity to be an RxAppCompatActivity; any other host
            // throws ClassCastException here.
            decorationPresenter = new DecorationPresenter(this, (RxAppCompatActivity) getActivity());
            decorationPresenter.bind(eatWhatRecyclerView, null).withFragmentManager(getChildFragmentManager());
            decorationPresenter.getDecorationHelper().bindAnchorTitleView(anchorTitleView);
        }
        if (getArguments() != null) {
            int pageId = getArguments().getInt("pageId", 0);
            if (pageId != 0) {
                Map<String, Object> map = BuriedCommon.getDefault().objMap();
                map.put("pageId", pageId);
                decorationPresenter.getDecorationData(pageId, true, 1);
            }
        }

        anchorTitleView.setOnSelectedListener(this);
        // onScrolled toggles the anchor bar, and onScrollStateChanged keeps its selected tab in
        // step with the list.
        eatWhatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // the anchor bar is hidden while the list is at its top
                if (!recyclerView.canScrollVertically(-1)) {
                    hideAnchor();
                } else {
                    showAnchor();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Sync runs when a fling is settling or scrolling has stopped, using the last
                // visible item. For example, with items 3 to 7 on screen, selectByEndPosition(7)
                // is called.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast assumes the list uses a LinearLayoutManager; onSelected makes the
                    // same assumption.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null && anchorTitleView != null) {
                        int lastP = layoutManager.findLastVisibleItemPosition();
                        anchorTitleView.selectByEndPosition(lastP);
                    }
                }
            }
        });
    }

    @OnClick({R.id.shop, R.id.goodsButton})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop:
                UIHelper.startShopSecondPage(getActivity());
                break;
            case R.id.goodsButton:
                if (commodityPop == null) {
                    commodityPop = new ProdetailCommodityPop(getActivity());
                }
                // The list is fetched again on every click, and setData runs even when the popup
                // is already showing, so it reflects the current page data.
                List<CategoryCommoditiesResult.ListBean> listBeans = decorationPresenter.getDecorationHelper().getAllProdetailCommodityData();
                if (!ListUtils.isEmpty(listBeans)) {
                    if (!commodityPop.isShowing()) {
                        commodityPop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                    commodityPop.setData(listBeans);
                } else {
                    // With no commodities the popup is not shown; a centered toast appears
                    // instead.
                    FToastUtils.init().setGrivity(Gravity.CENTER).show("暂无可添加的商品");
                }
                // The tracking event fires on every goods button click, whether the popup opened
                // or the toast appeared.
                ZhugeSDK.getInstance().track(mContext, "recipe_commo_click");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view from the base class is bound here, so the @BindView fields are filled
        // before this method returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before unbind nulls the views it was bound to. Calling unbind
        // twice would throw IllegalStateException from the binding class.
        if (null != decorationPresenter) {
            decorationPresenter.detachView();
        }
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NumHelper.getInstance().removeShopNumChangeListener(this);
    }

    @Override
    public void onResult(String num, String defaultMax) {
        if (shopNum != null) {
            if (StringUtils.isEquals("0", num)) {
                shopNum.setVisibility(View.GONE);
            } else {
                shopNum.setVisibility(View.VISIBLE);
                shopNum.setText(num);
            }
        }
    }

    @Override
    public void finishReFresh() {

    }

    @Override
    public void decorationError() {

    }

    @Override
    public boolean isUserCache() {
        return false;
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
        hintLoadingDialog();
    }

    @Override
    public void setTitle(String title) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof DecorationSecondActivity) {
            ((DecorationSecondActivity) getActivity()).setTitle(title);
        }
    }

    @Override
    public void setShareConfig(ShareConfig shareConfig) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof DecorationSecondActivity) {
            ((DecorationSecondActivity) getActivity()).setShareConfig(shareConfig);
        }
    }

    @Override
    public void onSelected(int position) {
        if (eatWhatRecyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) eatWhatRecyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(position, Decoration.getDistance(R.dimen.dp_46));
            }
        }
    }

    /**
     * Acts only on a GONE to VISIBLE change, so a view left INVISIBLE stays so. Both this and
     * hideAnchor run on every onScrolled call, and the guard skips redundant setVisibility calls.
     */
    public void showAnchor() {
        if (anchorLayout.getVisibility() == View.GONE) {
            anchorLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideAnchor() {
        if (anchorLayout.getVisibility() == View.VISIBLE) {
            anchorLayout.setVisibility(View.GONE);
        }
    }
}
