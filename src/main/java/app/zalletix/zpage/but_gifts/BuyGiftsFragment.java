/*
 * Shows a promotion page with one tab per promotion. initData reads the promotion id, type and
 * show-all flag from the arguments, and loadData then asks CommodityRequest for the promotion
 * list. It builds one BuyGiftsListFragment per entry, sends the titles to the TabProxy and the
 * pages to the SpikeFragmentAdapter, both built in onViewCreated. A BuyGiftsPresenter exists only
 * for type 8, and it is called once a non-empty list arrives. When showHasFightTogether later gets
 * a non-empty list, two runnables on one Handler take turns showing and hiding each entry's name
 * and avatar in a tip bar, sharing showIndex and hasFightTogether; removeCallBack cancels both
 * before a restart and in onDestroy.
 */
package app.zalletix.zpage.but_gifts;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.proxy.TabProxy;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;
import app.zalletix.view.customeview.FightTogetherBottomView;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.spike.SpikeFragmentAdapter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 我要买赠
 */
public class BuyGiftsFragment extends BaseLazyFragment implements BuyGiftsConstract.View {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so bound views are
     * not held after the view is gone.
     */
    Unbinder unbinder;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.fightTogetherTips)
    LinearLayout fightTogetherTips;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.bottomView)
    FightTogetherBottomView bottomView;
    @BindView(R.id.saveLayout)
    RelativeLayout topLayout;
    @BindView(R.id.noPromotionLayout)
    LinearLayout noPromotionLayout;
    /**
     * Index into hasFightTogether of the entry the tip bar shows next; it is reset to 0 for a new
     * list and wraps to 0 after the last entry.
     */
    private int showIndex = 0;
    /**
     * Milliseconds the tip stays visible before hideRunnable hides it.
     */
    private long showTime = 5000;
    /**
     * Milliseconds to wait before each show, including the first one after a new list arrives.
     */
    private long preTime = 3000;
    private BuyGiftsPresenter presenter;
    private RequestOptions requestOptions;
    /**
     * A Handler built without a looper binds to the looper of the thread that constructs the
     * fragment, so both runnables run on that thread.
     */
    private Handler handler = new Handler();
    private List<FightTogetherEntity> hasFightTogether;
    private String promotionId="";
    private int promotionType;
    /**
     * Created lazily in loadData and reused for later loads.
     */
    private CommodityRequest commodityRequest;
    private SpikeFragmentAdapter fragmentAdapter;
    private boolean isShowAll;
    private TabProxy tabProxy;

    /**
     * extraData is kept as the promotion id string; initData falls back to type 7 and show-all
     * false if these keys are missing.
     */
    public static BuyGiftsFragment newInstance(String extraData,int promotionType,boolean isAll) {
        Bundle args = new Bundle();
        args.putString("buy_gifts_data",extraData);
        args.putInt("type",promotionType);
        args.putBoolean("show_all", isAll);
        BuyGiftsFragment fragment = new BuyGiftsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy_gifts, container, false);
    }

    @Override
    protected void initPrepare(View mRootView) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置指示器
        ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(getContext());
        pagerTitleView.setNormalColor(Color.parseColor("#ccffffff"));
        pagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
        // COMPLEX_UNIT_PX means 16 raw pixels, so the title size does not scale with screen
        // density.
        pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
        pagerTitleView.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), 0);
        CustomerLinePagerIndicator pagerIndicator = new CustomerLinePagerIndicator(getContext());
        pagerIndicator.setMode(2);
        pagerIndicator.setColors(getResources().getColor(R.color.white));
        pagerIndicator.setRoundRadius(getResources().getDimension(R.dimen.dp_2_5));
        pagerIndicator.setYOffset(Decoration.getDistance(R.dimen.dp_11));
        pagerIndicator.setLineHeight(Decoration.getDistance(R.dimen.dp_3_5));
        pagerIndicator.setLineWidth(Decoration.getDistance(R.dimen.dp_18));

        // The indicator, title template, line indicator and ViewPager are tied together here;
        // titles arrive later through setTitleList in loadData.
        tabProxy = new TabProxy.Builder()
                .addContext(getContext())
                .addMagicIndicator(indicator)
                .addIPagerTitleView(pagerTitleView)
                .addIPagerIndicator(pagerIndicator)
                .addViewPager(viewpager)
                .build();
        // Pages are nested fragments, so they use the child fragment manager; the adapter starts
        // empty and loadData fills it.
        fragmentAdapter = new SpikeFragmentAdapter(getChildFragmentManager());
        viewpager.setAdapter(fragmentAdapter);
    }

    @Override
    protected void initData() {
        promotionId = getArguments().getString("buy_gifts_data");
        promotionType = getArguments().getInt("type",7);
        isShowAll = getArguments().getBoolean("show_all",false);
        // Only type 8 gets a presenter, so for any other type presenter stays null and loadData
        // never starts the tip loop; the bottom view shows only when all promotions are listed.
        if (promotionType==8){
            presenter = new BuyGiftsPresenter(this);
            bottomView.setVisibility(isShowAll?View.VISIBLE:View.GONE);
        }
        loadData(promotionType);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadData(int type) {
        if (commodityRequest == null){
            commodityRequest = new CommodityRequest();
        }
        showLoading();
        String ids = "";
        // Example: type 8 with isShowAll false sends promotionId with opType 3, while type 7, or
        // type 8 with isShowAll true, sends empty ids with opType 4.
        int opType = 4;
        // 非全部展示的买赠只查询传入的活动
        if (!isShowAll&&promotionType==8){
            ids = promotionId;
            opType = 3;
        }
        // type is sent with the query and also passed to every page fragment, so the list pages
        // request the same promotion type.
        commodityRequest.getPromotionList(getActivity(), ids, 1, 100, opType,2,type, new BaseObserver<List<PromotionEntity>>() {
            @Override
            public void onNext(List<PromotionEntity> list) {
                super.onNext(list);
                hintLoading();
                if (!ListUtils.isEmpty(list)) {
                    noPromotionLayout.setVisibility(View.GONE);
                    // presenter is non-null only for type 8, so getPerson(100) runs only then and
                    // only after a non-empty list.
                    if (presenter!=null){
                        presenter.getPerson(100);
                    }
                    List<String> titleList = new ArrayList<>();
                    List<Fragment> fragments=new ArrayList<>();
                    for (PromotionEntity entity:list){
                        // Type 7 titles its tabs with the entry's tag; every other type uses the
                        // name.
                        if (promotionType == 7){
                            titleList.add(entity.getTag());
                        }else {
                            titleList.add(entity.getName());
                        }
                        fragments.add(BuyGiftsListFragment.newInstance(entity.getPromotionId(),type));
                    }

                    // The tab bar is made visible only for two or more promotions, and this code
                    // never hides it again.
                    if (list.size()>1) {
                        topLayout.setVisibility(View.VISIBLE);
                    }
                    // tabProxy, fragmentAdapter and viewpager are null-checked because the
                    // response can arrive when they are not set up.
                    if (tabProxy!=null) {
                        tabProxy.setTitleList(titleList);
                    }
                    if (fragmentAdapter!=null) {
                        fragmentAdapter.setFragments(fragments);
                    }
                    if (viewpager!=null) {
                        // The offscreen limit equals the page count, so every page stays alive
                        // after it is created and is not rebuilt when the user swipes back.
                        viewpager.setOffscreenPageLimit(list.size());
                    }
                } else {
                    // A null or empty list shows the empty-state layout, and the pager keeps its
                    // old content.
                    noPromotionLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hintLoading();
                // On failure the loading indicator is cleared and the exception message appears as
                // a centered toast; the layouts are left as they were.
                ToastCenter.init().showCenter(e.getMessage());
            }
        });
    }

    @Override
    public void showHasFightTogether(List<FightTogetherEntity> list) {
        // An empty or null list is ignored, so any loop already running keeps cycling the previous
        // list.
        if (!ListUtils.isEmpty(list)) {
            hasFightTogether = list;
            showIndex = 0;
            if (handler == null) {
                handler = new Handler();
            }
            // Pending runnables are cancelled before the new post, so only one show/hide loop
            // runs; the first tip appears after preTime.
            removeCallBack();
            handler.postDelayed(showRunnable, preTime);
        }
    }

    /**
     * Shows the entry at showIndex and schedules hideRunnable after showTime. With the default
     * delays, the first tip appears at 3000 ms, hides at 8000 ms and the next shows at 11000 ms,
     * so each entry takes 8000 ms.
     */
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            // If the index is out of range, nothing is shown or posted, and the loop stops.
            if (hasFightTogether != null && showIndex < hasFightTogether.size()) {
                // Views are null-checked because the runnable can fire after ButterKnife has
                // unbound them.
                if (fightTogetherTips != null) {
                    fightTogetherTips.setVisibility(View.VISIBLE);
                }
                if (tip != null) {
                    tip.setText(hasFightTogether.get(showIndex).getName());
                }
                if (head != null && getActivity() != null) {
                    // The circle-crop options are built on first use and reused for every avatar.
                    if (requestOptions == null) {
                        requestOptions = PictureDealCenter.createCircle();
                    }
                    Glide.with(getActivity()).load(hasFightTogether.get(showIndex).getImageUrl()).apply(requestOptions).into(head);
                }
                if (handler != null) {
                    handler.postDelayed(hideRunnable, showTime);
                }
            }
        }
    };
    /**
     * Hides the tip, moves to the next entry and schedules showRunnable again. With two entries
     * the index goes 0, 1, 2 and wraps to 0, so the loop repeats until removeCallBack runs. If the
     * tip view is already null, nothing is posted and the loop ends.
     */
    private Runnable hideRunnable = new Runnable() {

        @Override
        public void run() {
            if (fightTogetherTips != null) {
                fightTogetherTips.setVisibility(View.GONE);
                if (handler != null) {
                    showIndex++;
                    if (hasFightTogether != null && showIndex >= hasFightTogether.size()) {
                        showIndex = 0;
                    }
                    handler.postDelayed(showRunnable, preTime);
                }
            }
        }
    };

    /**
     * Removes any pending posts of both runnables, which stops the loop wherever it is.
     */
    private void removeCallBack() {
        if (handler != null) {
            if (showRunnable != null) {
                handler.removeCallbacks(showRunnable);
            }
            if (hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the Handler from firing the runnables into a destroyed fragment.
        removeCallBack();
    }

    @OnClick({R.id.goMainPage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goMainPage:
                // The home screen is opened only while the fragment is attached to an activity.
                if (getActivity() != null) {
                    UIHelper.startHome(getActivity());
                }
                break;
        }
    }
}
