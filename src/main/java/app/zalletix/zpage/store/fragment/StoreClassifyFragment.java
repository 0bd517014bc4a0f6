/*
 * Shows a store's category browser. It has an expandable side list of first-level categories, a
 * horizontal row and a three-column grid of sub-category tabs that share one adapter, an optional
 * ad banner, and a paged product list with pull-to-refresh, load-more and price or sales sorting.
 * Requests go through ClassifyPresenter: initData asks for the category tree, getStoreCategoryList
 * expands a group, this fragment as the side list's selection listener receives
 * onLoadSecondClassGoods, and getDataList or OnScreeningChanged ask for products that come back in
 * getAppCategoryCommodities. The shared fields mCategoryCode, mCategoryType, mPageNum and
 * isClearShopData decide what each product request targets and whether its results replace or
 * extend the list. showBack must run before initView, because the back button, the first group
 * choice and the first banner request all read isActivity.
 */
package app.zalletix.zpage.store.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.DefaultImageLoader;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.common.utils.HotSearchUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.listener.OnDataChangeListener;
import app.zalletix.model.javabean.classifybean.StorePrimaryClassificationBean;
import app.zalletix.model.javabean.classifybean.StoreThirdClassificationBean;
import app.zalletix.presenter.store.CategoryCommoditiesModule;
import app.zalletix.presenter.store.StoreCategoryModule;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.rn.module.event.ClassifyEvent;
import app.zalletix.view.controls.round.RCRelativeLayout;
import app.zalletix.zpage.address.AddressSearchActivity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.decoration.DecorationHeader;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.search.NewSearchActivity;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.zalletix.zpage.store.adapter.StoreClassifyShopAdapter;
import app.zalletix.zpage.store.adapter.StorePrimaryClassifyAdapter;
import app.zalletix.zpage.store.adapter.StoreThirdClassifyAdapter;
import app.zalletix.zpage.store.contact.ClassifyContact;
import app.zalletix.zpage.store.contact.ClassifyPresenter;
import app.zalletix.zpage.store.event.RefreshLoadingEvent;
import app.zalletix.zpage.store.event.SupermarketEvent;
import app.zalletix.zpage.store.help.ClassifyHelper;
import app.zalletix.zpage.store.view.SmoothScrollLayoutManager;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.rxbus.Subscribe;
import app.quanqiuwa.bussinessutils.rxbus.ThreadMode;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.MapFactory;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as its own view contract, refresh and load-more listener, side-list selection listener and
 * commodity data-change listener, so every callback updates the same fields and views.
 */
public class StoreClassifyFragment extends BaseFragment implements OnRefreshLoadMoreListener, StorePrimaryClassifyAdapter.OnClassSelectedListener, ClassifyContact.View,OnDataChangeListener {
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.exl_store_classify_fragment_primary)
    ExpandableListView exlPrimary;
    @BindView(R.id.rv_tab)
    RecyclerView mTAbRecyclerView;
    @BindView(R.id.gv_take_away_popup)
    RecyclerView thirdClassEgv;
    @BindView(R.id.rv_store_classify_fragment_shopList)
    RecyclerView rvShopList;
    @BindView(R.id.sm_store_classify_fragment_SmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.shop_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.llNetError)
    LinearLayout llNetWork;
    @BindView(R.id.rb_screening_controls_comprehensive)
    CheckedTextView rbComprehensive;
    @BindView(R.id.fl_fragment)
    FrameLayout fl_fragment;
    @BindView(R.id.rl_tab)
    RelativeLayout rl_tab;
    @BindView(R.id.rl_sale)
    RelativeLayout rl_sale;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.view_shadow)
    View viewShadow;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.bannerLayout)
    RCRelativeLayout bannerLayout;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.tv_placeholder_refresh_network)
    TextView tv_placeholder_refresh_network;
    @BindView(R.id.tvHot)
    TextView tvHot;
    @BindView(R.id.ll_reset)
    LinearLayout ll_reset;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_sales)
    TextView tv_sales;
    @BindView(R.id.rl_take_away_third)
    RelativeLayout rlThird;


    @BindView(R.id.iv_stick)
    ImageView iv_stick;//回到顶部


    @BindView(R.id.ibt_back)ImageButton ibt_back;//返回

    /**
     * Created in initView; every category, product and banner request goes through this presenter.
     */
    private ClassifyPresenter classifyPresenter;
    private StorePrimaryClassifyAdapter primaryAdapter;
    /**
     * One instance backs both mTAbRecyclerView and thirdClassEgv, so a single notifyDataSetChanged
     * or setChecked change shows up in the tab row and the grid together.
     */
    private StoreThirdClassifyAdapter thirdAdapter;
    private StoreClassifyShopAdapter shopAdpater;


    /* 第一级分类数据 */
    private List<StorePrimaryClassificationBean> primaryList = new ArrayList<>();
    /* 分页商品列表 */
    private List<CategoryCommoditiesResult.ListBean> pages;

    /* 当前分类类型*/
    private String mCategoryType;
    /* 当前分类id */
    private String mCategoryCode;
    /* 页数 */
    private int mPageNum = 1;
    /* 每页数量 */
    private int pageSize = CommodityRequest.pageSize;
    /* 是否清空原有商品数据 */
    private boolean isClearShopData = false;
    /* 是否自动选中标签 */
    private boolean isSelect = true;
    /* 是否下拉刷新 */
    private boolean isRefreshLoad = false;
    /* 是否由Activity打开 */
    private boolean isActivity = false;

    /**
     * First-level category code saved by onLoadSecondClassGoods and sent with the banner request
     * when the "全部" tab is picked again.
     */
    private String mFirsCategoryCode;
    /**
     * Built on the first showAnim call and reused afterwards, so the skeleton is bound to
     * rvShopList only once.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Index of the last tapped sub-category tab, reapplied by positionAll on pull-to-refresh and
     * on each sort change so the checked state and banner match the current tab.
     */
    private int positionAll;//默认第一个 全部
    private String mFirsCategoryType;

    /**
     * Set true in onAdPicSuccess when the banner response has modules and false when the response
     * is null; the scroll listener reads it when choosing the back-to-top button's visibility.
     */
    private boolean isTop=false;//判断微平台是否出现

    @Override
    public void onStart() {
        super.onStart();
        RxBus.getDefault().register(this);
    }

    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
        hintLoading();
        llLoading.setVisibility(View.GONE);
        rlContent.setVisibility(View.GONE);
        llNetWork.setVisibility(View.VISIBLE);
        constraint.setVisibility(View.GONE);
        // 重新加载数据
        tvRefresh.setOnClickListener(view -> initData());
    }

    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
        llLoading.setVisibility(View.GONE);
        llNetWork.setVisibility(View.GONE);
        rlContent.setVisibility(View.VISIBLE);
        constraint.setVisibility(View.VISIBLE);
        // 重新加载数据
        initData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_store_classify, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        classifyPresenter = new ClassifyPresenter(this);
        primaryAdapter = new StorePrimaryClassifyAdapter(mContext, primaryList);
        primaryAdapter.setOnClassSelectedListener(this);
        exlPrimary.setAdapter(primaryAdapter);
        if(isActivity){
            ibt_back.setVisibility(View.VISIBLE);
        }
//        表头
        mTAbRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    //返回滑动一个pixel需要多长时间
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel fall as density rises: at 480 dpi this gives 300
                        // / 480 = 0.625 ms per pixel, so a 400 px scroll takes about 250 ms.
                        return 300f / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);

            }
        });
        // Starts with no data; tab items are filled in later through the adapter's data list.
        thirdAdapter = new StoreThirdClassifyAdapter(null);
        BaseDecoration baseDecoration = new BaseDecoration(1,
                (int)getResources().getDimension(R.dimen.dp_10));
        mTAbRecyclerView.addItemDecoration(baseDecoration);
        mTAbRecyclerView.setAdapter(thirdAdapter);
        // The grid shows sub-category tabs three per row, with a fixed 20 px top offset on every
        // cell.
        thirdClassEgv.setLayoutManager(new GridLayoutManager(mContext, 3));
        thirdClassEgv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 20;
            }
        });
        thirdClassEgv.setAdapter(thirdAdapter);
        shopAdpater = new StoreClassifyShopAdapter(null);
        SmoothScrollLayoutManager manager = new SmoothScrollLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvShopList.setLayoutManager(manager);
        ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
        // The banner keeps a 1:3 ratio after 160 px of margin is removed. For example, if the
        // screen width is 1080 px, the height becomes (1080 - 160) / 3 = 306 px.
        layoutParams.height = (Decoration.screenWidth() - 160) / 3;
        bannerLayout.setLayoutParams(layoutParams);
        rvShopList.setAdapter(shopAdpater);
        rvShopList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager == null || !(manager instanceof LinearLayoutManager))
                    return;
                int position = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                if (manager.getChildCount() < manager.getItemCount() && position != 0) {
                    iv_stick.setVisibility(isTop?View.VISIBLE:View.GONE);
                    if(dy>0){
                        iv_stick.setVisibility(View.VISIBLE);
                    }else {
                        iv_stick.setVisibility(View.GONE);
                    }
                } else { //如果不足一页或者已经滚动到了页面顶部，设置不显示悬浮按钮
                    iv_stick.setVisibility(View.GONE);
                }
                // Runs on every scroll event and redraws both tab views that share thirdAdapter.
                thirdAdapter.notifyDataSetChanged();
            }
        });
        setEvent();
        ClassifyHelper.getInstance().showDefaultSales(getContext(),tv_price,tv_sales);
        // The tag on tv_sales holds the price-sort direction: true means the next price tap sorts
        // ascending.
        tv_sales.setTag(true);
        showAnim();
        ibt_back.setOnClickListener(v -> getActivity().finish());
        // Registers with the commodity proxy so that onNeedfresh redraws the product list when
        // commodity data changes.
        CommodityDealProxy.getDefault().registDataChangeListener(this);
    }
    /**
     * Marks the fragment as opened from an activity. Call before initView so the back button
     * appears and automatic banner loading in getStoreCategoryList is skipped.
     */
    public void showBack(){
        isActivity=true;
    }

    /**
     * 显示骨架屏
     */
    private void showAnim() {
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        if (skeletonScreen != null) {
            skeletonScreen.show();
            if (mEmptyView.getVisibility() == View.VISIBLE) {
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            skeletonScreen = Skeleton.bind(rvShopList)
                    .adapter(shopAdpater)
                    .shimmer(true)
                    .angle(30)
                    .color(R.color.white)
                    .frozen(true)
                    .duration(800)
                    .count(30)
                    .load(R.layout.item_skeleton_news)
                    .show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @OnClick({R.id.ll_search, R.id.tv_price, R.id.tv_sales, R.id.rb_screening_controls_comprehensive
            , R.id.tv_placeholder_refresh_network, R.id.bt_shop_classify_empty_home, R.id.iv_stick,
              R.id.bt_reset
    })
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                ZhugeSDK.getInstance().track(mContext,"cat_search_click");
                Intent intent = new Intent(getActivity(), NewSearchActivity.class);
                intent.putExtra("FORM_CONTEXT", 2);//分类页搜索模块
                intent.putExtra("name", tvHot.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_price://价格排序
                ClassifyHelper.getInstance().showPrice(getContext(),tv_price,tv_sales);
                // Each price tap flips the direction stored in tv_sales's tag. Starting from true,
                // the first tap sorts ascending (status 1), the next descending (status 2), and
                // then it alternates.
                boolean priceTag= (boolean) tv_sales.getTag();
                //切换icon图标
                if(priceTag){
                    ClassifyHelper.getInstance().showPriceHand(getContext(),R.drawable.icon_price_ascending,tv_price);
                    tv_sales.setTag(false);
                    OnScreeningChanged(1,1);
                }else {
                    ClassifyHelper.getInstance().showPriceHand(getContext(),R.drawable.icon_price_descending,tv_price);
                    tv_sales.setTag(true);
                    OnScreeningChanged(1,2);
                }
                ZhugeSDK.getInstance().track(mContext,"cat_price_click", new JSONObject());
                break;
            case R.id.rb_screening_controls_comprehensive:
                OnScreeningChanged(0,0);
                break;
            case R.id.tv_sales:
            // The network-retry text shares the sales branch, so a retry resets the sort controls
            // and asks again for the current category sorted by sales.
            case R.id.tv_placeholder_refresh_network:
                allPriceSales();
                OnScreeningChanged(2,0);
                break;
            case R.id.iv_stick://回到顶部
                iv_stick.setVisibility(View.GONE);
                ZhugeSDK.getInstance().track(mContext,"cat_back-to-top_click", new JSONObject());
                // Jumps straight to the top without animation, unlike the tab row's custom smooth
                // scroll.
                rvShopList.scrollToPosition(0);
                break;
            case R.id.bt_shop_classify_empty_home://选择地址
                startActivity(new Intent(mContext, AddressSearchActivity.class));
                break;
            case R.id.bt_reset:
                // Reloads the category tree from the empty-state reset button, using the store and
                // channel ids from Constants.
                classifyPresenter.getStoreCategoryList(new StoreCategoryModule(Constants.getStoreId(), Constants.getChannelId()));
                break;
        }
    }


    /**
     * Hooks up refresh and load-more, side-list clicks, product clicks and tab clicks. It reads
     * primaryAdapter and thirdAdapter, so it must run after initView creates them.
     */
    private void setEvent() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setRefreshHeader(new DecorationHeader(getContext()));
        mSmartRefreshLayout.setRefreshFooter(new NormalClassifyFooter(getContext()));
        /* 侧边栏点击事件 */
        exlPrimary.setOnGroupClickListener(primaryAdapter);
        exlPrimary.setOnChildClickListener(primaryAdapter);

//         分组展开事件监听
        exlPrimary.setOnGroupExpandListener(groupPosition -> {
            int count = exlPrimary.getExpandableListAdapter().getGroupCount();
            for (int j = 0; j < count; j++) { //点击一组直接折叠其他组
                if (j != groupPosition) {
                    exlPrimary.collapseGroup(j);
                }
            }
        });
        /* 中间列表点击事件 */
        shopAdpater.setOnItemClickListener((adapter, view, position) -> {
            // Guards against positions beyond the loaded products before indexing into the
            // adapter's data.
            if (position < shopAdpater.getData().size()) {
                CategoryCommoditiesResult.ListBean data = shopAdpater.getData().get(position);
                Intent intent = new Intent(getContext(), ProDetailsActivity.class);
                // Passes the product id as a string extra, which the details screen reads.
                intent.putExtra("storeCommodityId", "" + data.getStoreCommodityId());
                startActivity(intent, false);
                HashMap<String, Object> map= MapFactory.ofObjectMap();
                map.put("商品ID",data.getCommodityName());
                ZhugeSDK.getInstance().track(mContext,"cat_commodity_click",map);
            }
        });
        /* 标签点击事件 */
        thirdAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tab tap starts a new page-1 list. isSelect is set false so the label
            // auto-selection in ClassifyHelper.selectFastLabel, which receives isSelect, does not
            // treat this load as a fresh category entry.
            isClearShopData = true;
            isSelect = false;
            mPageNum = 1;
            positionAll=position;
            // Runs before mCategoryCode changes, so a banner request made here uses the saved
            // first-level code, not the tapped tab.
            positionAll(position);
            //设置选中  二级分类码
            if (!ListUtils.isEmpty(primaryAdapter.getChildTab())&&primaryAdapter.getChildTab().size()>1){
                mCategoryCode = primaryAdapter.getChildTab().get(position).getCategoryCode();
                mCategoryType = primaryAdapter.getChildTab().get(position).getCategoryType();
            }

            isRefreshLoad = false;
            allPriceSales();
            // Loads page 1 directly by sales, after allPriceSales has reset the sort controls to
            // match.
            getDataList(1);
            mTAbRecyclerView.smoothScrollToPosition(position);
            thirdAdapter.notifyDataSetChanged();
            /*
                选择筛选控件价格的选中状态
             */
            ClassifyHelper.getInstance().getMarkSelect(rlThird,rl_sale,rbComprehensive);
            HashMap<String, Object> map=MapFactory.ofObjectMap();
            if (!ListUtils.isEmpty(primaryAdapter.getChildTab())){
                map.put("分类对应ID",primaryAdapter.getChildTab().get(position).getCategoryCode());
                map.put("分类对应名称",primaryAdapter.getChildTab().get(position).getName());
                ZhugeSDK.getInstance().track(mContext,"category_id_click",map);
            }
        });
        viewShadow.setOnClickListener(v->{
            /*
                遮罩层做隐藏事件  点击遮罩层隐藏
             */
            ClassifyHelper.getInstance().getMarkSelect(rlThird,rl_sale,rbComprehensive);
        });


        // Sets the starting state of the comprehensive sort control once the listeners are in
        // place.
        ClassifyHelper.getInstance().checkThirdShow(getContext(),rbComprehensive);
    }

    /**
     * Checks only the tab at position and unchecks all others. If the checked tab's name is "全部",
     * it requests the first-level category's banner; otherwise it hides the banner and clears its
     * scroll flags. A position outside the list leaves every tab unchecked and requests nothing.
     */
    private void positionAll(int position) {
        for (int i=0;i<thirdAdapter.getData().size();i++){
            if (i==position){
                thirdAdapter.getData().get(position).setChecked(true);
                if ("全部".equals(thirdAdapter.getData().get(i).getName())){
                    // Uses channel "0" when the first-level category type is "1", and the
                    // easy_channel_id string resource for any other type.
                    classifyPresenter.getClassifyAdPic("1".equals(mFirsCategoryType) ?"0": App.getContext().getString(R.string.easy_channel_id),mFirsCategoryCode);
                }else {
                    banner.setVisibility(View.GONE);
                    constraint.setVisibility(View.GONE);
                    appBar(0);
                }
            }else {
                thirdAdapter.getData().get(i).setChecked(false);
            }
        }
    }

    @Override
    public void initData() {
        String storeId = null;
        String channelId = null;
        // 1.获取门店信息
        if (!StringUtils.isEmpty(App.getContext().storeId)) {
            storeId = App.getContext().storeId;
            channelId = App.getContext().channelId;
        }
        if (StringUtils.isEmpty(storeId) && !StringUtils.isEmpty(Constants.getStoreId())) {
            storeId = Constants.getStoreId();
            channelId = Constants.getChannelId();
        }

        // 2.请求线上更新数据
        if (!(StringUtils.isEmpty(storeId) || StringUtils.isEmpty(channelId))) {
            classifyPresenter.getStoreCategoryList(
                    new StoreCategoryModule(Constants.getStoreId(),
                            Constants.getChannelId()));

        } else {
            ClassifyHelper.getInstance().showEmpty(llLoading,ll_empty,ll_reset);
        }
        // Fills the search hint from the saved hot-search text whether or not a store was found.
        HotSearchUtils.getInstance().dealHot(tvHot, SpManager.getInstance().getHotSearch());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a timed analytics event that onPause ends, so every visible period is measured
        // separately.
        ZhugeSDK.getInstance().startTrack("category_view");
    }

    @Override
    public void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("category_view", new JSONObject());
    }
    /**
     * Always requests products sorted by salesNum descending, for the current mCategoryCode and
     * mCategoryType. The skeleton is shown only for loads not started by pull-to-refresh or
     * load-more, and page 1 clears the footer's no-more-data state so load-more works again.
     */
    private void getDataList(int pageNum) {
        if (!isRefreshLoad) {
            showAnim();
        }
        if (pageNum == 1) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.resetNoMoreData();
            }
        }
        CategoryCommoditiesModule categoryCommoditiesModule = new CategoryCommoditiesModule();
        categoryCommoditiesModule.setStoreId(Constants.getStoreId());
        categoryCommoditiesModule.setCategoryCode(mCategoryCode);
        categoryCommoditiesModule.setPageIndex("" + pageNum);
        categoryCommoditiesModule.setPageSize(pageSize);
        categoryCommoditiesModule.setCategoryType(mCategoryType);
        /*
            默认销量排序
         */
        List<String> strings=new ArrayList<>();
        strings.add("salesNum");
        categoryCommoditiesModule.setDesc(strings);
        classifyPresenter.getAppCategoryCommodities(categoryCommoditiesModule);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the RxBus subscriber registered in onStart and releases the hot-search
        // helper together with the view.
        RxBus.getDefault().unRegister(this);
        HotSearchUtils.getInstance().onDestroy();
    }

    @Override
    public void getStoreCategoryList(List<StorePrimaryClassificationBean> storeCategoryResult) {
        if (storeCategoryResult == null || storeCategoryResult.size() == 0) {
            ClassifyHelper.getInstance().showEmpty(llLoading,ll_empty,ll_reset);
            return;
        } else {
            llLoading.setVisibility(View.GONE);
        }

        primaryList = storeCategoryResult;
        primaryAdapter.setData(storeCategoryResult);
        if (!StringUtils.isEmpty(App.getContext().catageCode)){
            getModueData(App.getContext().catageCode);
        }else if (isActivity){
            for (int i=0;i<primaryList.size();i++){
                int categoryCode = primaryList.get(i).getId();
                if (StringUtils.isEmpty(App.getContext().catageCode)){
                    exlPrimary.expandGroup(0);
                    primaryAdapter.setGroupSelected(0, false);
                    break;
                }else if (String.valueOf(categoryCode).equals(App.getContext().catageCode)){
                    /* 侧边栏展开 */
                    exlPrimary.expandGroup(i,false);
                    primaryAdapter.setGroupSelected(i, false);
                    exlPrimary.setSelectedGroup(i);
                    break;
                }
            }
        }else {
            exlPrimary.expandGroup(0);
            primaryAdapter.setGroupSelected(0, false);
        }
        // When not opened from an activity, the banner request uses the first group's code and
        // type, following the same channel rule as positionAll.
        if (!isActivity&&!ListUtils.isEmpty(storeCategoryResult)){
            StorePrimaryClassificationBean bean=storeCategoryResult.get(0);

            String categoryType=bean.getCategoryType();
            classifyPresenter.getClassifyAdPic("1".equals(categoryType) ?"0": App.getContext().getString(R.string.easy_channel_id),bean.getCategoryCode());
        }

    }

    /**
     * Sticky, so a refresh event posted before registration is still delivered once this fragment
     * subscribes.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshLoadingEvent.RefreshEvent event) {
        // Waits 500 ms on the main thread before hiding the loading view.
        Observable.timer(500,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (event.isRefresh) {
                        hintLoading();
                    }
                });
    }

    @Override
    public void getAppCategoryCommodities(CategoryCommoditiesResult categoryCommoditiesResult) {
        if (categoryCommoditiesResult != null && categoryCommoditiesResult.getList() != null) {
            pages = categoryCommoditiesResult.getList();
        } else {
            pages = new ArrayList<>();
        }
        getDataListResult(categoryCommoditiesResult);
    }

    /**
     * Ends whichever animation started the request: it finishes load-more or refresh if one is
     * running, and otherwise removes the skeleton.
     */
    private void getDataListResult(CategoryCommoditiesResult categoryCommoditiesResult) {
        if (mSmartRefreshLayout != null) {
            if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                mSmartRefreshLayout.finishLoadMore();
            } else if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                mSmartRefreshLayout.finishRefresh();
            } else {
                ClassifyHelper.getInstance().cancelAnim(skeletonScreen, fl_fragment, rbComprehensive,rl_sale);
            }
        } else {
            ClassifyHelper.getInstance().cancelAnim(skeletonScreen, fl_fragment, rbComprehensive,rl_sale);
        }

        // A short page ends paging. For example, with a page size of 20, a reply of 12 items marks
        // no more data and stops the footer.
        if (categoryCommoditiesResult.getList() == null || categoryCommoditiesResult.getList().size() < pageSize) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isClearShopData) {
            shopAdpater.getData().clear();
        }
        // An empty reply shows the "no matching products" empty view only when the list was meant
        // to be replaced; an empty load-more page leaves existing items on screen.
        if (ListUtils.isEmpty(categoryCommoditiesResult.getList())||categoryCommoditiesResult.getList().size() == 0) {
            if (isClearShopData){
                mSmartRefreshLayout.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                tv_empty.setText("抱歉，没和符合条件的商品~");
                iv_empty.setImageResource(R.drawable.img_default_commodity);
                tv_placeholder_refresh_network.setVisibility(View.INVISIBLE);
            }

        } else {
            mEmptyView.setVisibility(View.GONE);
            // Pages after the first are appended; page 1 replaces the adapter's data, even when
            // isClearShopData was not set.
            if (mPageNum > 1) {
                shopAdpater.addData(categoryCommoditiesResult.getList());
            } else {
                shopAdpater.setNewData(categoryCommoditiesResult.getList());
            }
            NumHelper.getInstance().bindPurchase(categoryCommoditiesResult.getList());
            /** 默认选择在最前端 **/
            ClassifyHelper.getInstance().selectFastLabel(thirdAdapter, primaryAdapter, mCategoryCode, rbComprehensive, isSelect, mTAbRecyclerView, rvShopList);
        }
    }

    /**
     * 筛选选中
     * @param position
     * @param status
     */
    public void OnScreeningChanged(int position,int status) {
        CategoryCommoditiesModule categoryCommoditiesModule = ClassifyHelper.getInstance().categoryCommoditiesModule(mCategoryCode, mCategoryType);
        switch (position) {
            case 0://默认
                ClassifyHelper.getInstance().showThreeClassify(rlThird, rl_sale, rbComprehensive);
                break;
            case 1://按价格排序
                ClassifyHelper.getInstance().dealThreeClassify(rlThird,rbComprehensive);
                List<String> stringList=new ArrayList<>();
                stringList.add("commodityPrice");
                if (status==1){
                    categoryCommoditiesModule.setAscs(stringList);
                }
                else if (status==2){
                    categoryCommoditiesModule.setDesc(stringList);
                }
                categoryCommoditiesModule.setPageSize(pageSize);
                // Resets paging to page 1, so the sorted reply replaces the list in
                // getDataListResult rather than appending.
                mPageNum=1;
                positionAll(positionAll);
                classifyPresenter.getAppCategoryCommodities(categoryCommoditiesModule);
                break;
            case 2://按销量排序
                ClassifyHelper.getInstance().dealThreeClassify(rlThird,rbComprehensive);
                List<String> list=new ArrayList<>();
                list.add("salesNum");
                categoryCommoditiesModule.setDesc(list);
                categoryCommoditiesModule.setPageSize(pageSize);
                mPageNum=1;
                positionAll(positionAll);
                classifyPresenter.getAppCategoryCommodities(categoryCommoditiesModule);
                break;
        }
    }

    @Override
    public void showEmptyView() {
        ClassifyHelper.getInstance().cancelAnim(skeletonScreen, fl_fragment, rbComprehensive,rl_sale);
        tv_empty.setText("网络异常，请切换网络~");
        mSmartRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        rbComprehensive.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.img_default_network);
        tv_placeholder_refresh_network.setVisibility(View.VISIBLE);
    }



    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page counter is advanced first, but a request is sent only when the last reply was a
        // full page. For example, with a page size of 20, a 20-item reply leads to page 2 being
        // fetched.
        isClearShopData = false;
        isRefreshLoad = true;
        mPageNum++;
        if (pages.size() == pageSize){
            getDataList(mPageNum);
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh replaces the list from page 1, resets the sort controls to sales, and
        // reapplies the saved tab, which may request the banner again.
        isClearShopData = true;
        isRefreshLoad = true;
        mPageNum = 1;
        allPriceSales();
        getDataList(mPageNum);
        positionAll(positionAll);
    }

    @Override
    public void onLoadFirstClassGoods(StorePrimaryClassificationBean firstLevelList, String categoryType) {
        if (ListUtils.isEmpty(firstLevelList.getChildCategory())) {
            isClearShopData = true;
            mCategoryCode = firstLevelList.getCategoryCode();
            mCategoryType = categoryType;
            isRefreshLoad = false;
            isSelect = true;
            mPageNum = 1;
        }
    }

    @Override
    public void onLoadSecondClassGoods(String categoryType, String secondClassId,String firsCategoryCode, boolean isClickToRefresh) {
        isClearShopData = true;
        mCategoryCode = String.valueOf(secondClassId);
        mCategoryType = categoryType;
        mFirsCategoryCode=firsCategoryCode;
        mFirsCategoryType=categoryType;
        isRefreshLoad = false;
        mPageNum = 1;
        // 自动刷新
        if (isClickToRefresh) {
            ClassifyHelper.getInstance().selectFastLabel(thirdAdapter, primaryAdapter, mCategoryCode, rbComprehensive, isSelect, mTAbRecyclerView, rvShopList);
            allPriceSales();
            classifyPresenter.getClassifyAdPic("1".equals(categoryType) ?"0": App.getContext().getString(R.string.easy_channel_id),firsCategoryCode);
            getDataList(1);
        }
        // Resets isSelect after any selection, so later loads allow automatic label selection
        // again until the next tab tap.
        isSelect=true;
    }
    /*
       综合  排序 回复默认
     */
    private void allPriceSales() {
        ClassifyHelper.getInstance().showDefaultSales(getContext(),tv_price, tv_sales);
        ClassifyHelper.getInstance().showPriceHand(getContext(), R.drawable.icon_price_default, tv_price);
        tv_sales.setTag(true);
    }

    @Override
    public void showThirdClass(String categoryCode, String secondClassId, List<StoreThirdClassificationBean> thirdLevelList) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupermarketEvent.RefreshSupermarketEvent event) {
        if (event.isRefresh) {
            initData();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClassifyEvent.RefreshClassifyEvent event) {
        if (event.isRefresh) {
            getModueData(event.cateGoryCode);
        }

    }

    /**
     * Compares the code text with each first-level id converted to a string. For example, "12"
     * matches the group whose getId() is 12; that group is expanded, selected and scrolled to.
     * With no match, group 0 is expanded.
     */
    private void getModueData(String cateGoryCode) {
        for (int i = 0; i < primaryList.size(); i++) {
            int categoryCode = primaryList.get(i).getId();
            if (cateGoryCode.equals(String.valueOf(categoryCode))) {
                //设置分类展开
                exlPrimary.expandGroup(i, false);
                primaryAdapter.setGroupSelected(i, false);
                exlPrimary.setSelectedGroup(i);
                return;
            }

        }
        exlPrimary.expandGroup(0);
        primaryAdapter.setGroupSelected(0, false);
    }

    @Override
    public void onAdPicSuccess(MerHomeFramePageResult result) {
        if (result != null) {
            if (!ListUtils.isEmpty(result.getPageModuleList())) {
                isTop=true;
                List<MerHomeFramePageResult.PageModuleListBean.PmContentListBean> pmContentList = result.getPageModuleList().get(0).getPmContentList();
                try {
                    if (!ListUtils.isEmpty(pmContentList)){
                        AppBarLayout.LayoutParams layoutParams= (AppBarLayout.LayoutParams) constraint.getLayoutParams();
                        // Gives the banner container scroll flags so it can move with the product
                        // list while the banner is shown.
                        layoutParams.setScrollFlags(3);
                        constraint.setLayoutParams(layoutParams);
                        banner.setVisibility(View.VISIBLE);
                        constraint.setVisibility(View.VISIBLE);
                        banner.setBannerStyle(0);
                        banner.setDelayTime(3000);
                        banner.setImageLoader(new DefaultImageLoader());
                        List<String> picList = new ArrayList<>();
                        for (int i = 0; i < pmContentList.size(); i++) {
                            picList.add(pmContentList.get(i).getValue());
                        }
                        if (!ListUtils.isEmpty(picList)) {
                            banner.setImages(picList);

                        }
                        banner.isAutoPlay(true);
                        banner.start();

                        banner.setOnBannerListener(position -> {
                            ZhugeSDK.getInstance().track(getContext(), "category_ad_click");

                            DecorationEntity.DecorationDetail detail = new DecorationEntity.DecorationDetail();
                            detail.setLinkType(pmContentList.get(position).getLinkType());
                            detail.setLinkValue(pmContentList.get(position).getLinkValue());
                            DecorationClickProxy.getInstance().jumpByLinkType(getContext(), detail, null);
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    banner.setVisibility(View.GONE);
                    constraint.setVisibility(View.GONE);
                    appBar(0);
                }

            } else {
                banner.setVisibility(View.GONE);
                constraint.setVisibility(View.GONE);
                appBar(0);
            }



        } else {
            isTop = false;
            banner.setVisibility(View.GONE);
            constraint.setVisibility(View.GONE);
            appBar(0);

        }

    }
    /**
     * Applies the given scroll flags to the banner container; passing 0 clears every flag.
     */
    private void appBar(int i) {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) constraint.getLayoutParams();
        layoutParams.setScrollFlags(i);
        constraint.setLayoutParams(layoutParams);
    }

    @Override
    public void onNeedfresh() {
        if (shopAdpater!=null){
            shopAdpater.notifyDataSetChanged();
        }
    }
}
