/*
 * Turns a DecorationEntity's module list into a vlayout DelegateAdapter, one sub-adapter per
 * module, shown in the bound RecyclerView. Call bindRecycleView first, since it creates the
 * DelegateAdapter; without it, startDecoration only signals the finish observer. Optionally call
 * bindAnchorTitleView, setFinishObserver and withFragmentManager, then startDecoration. Commodity,
 * coupon and fight-together modules add their adapter right away and fill it when CommodityRequest
 * answers, so anchor positions are recomputed as item counts change. The static part caches
 * dimension sizes and offers screen, scaling, inflation and Glide image helpers shared across
 * pages. unBind cancels pending requests and drops the view and activity references.
 */
package app.zalletix.zpage.decoration;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.view.customeview.AnchorTitleView;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.zpage.decoration.adapter.CommodityTitleAdapter;
import app.zalletix.zpage.decoration.adapter.CouponAdapter;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
import app.zalletix.zpage.decoration.adapter.DecorationDivideAdapter;
import app.zalletix.zpage.decoration.adapter.DecorationNavigationAdapter;
import app.zalletix.zpage.decoration.adapter.FightTogetherAdapter;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.decoration.help.SpikeHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 装修页渲染：把装修数据的每个模块变成 vlayout 的一段（导航、商品、标题、优惠券、秒杀、分隔、拼团、悬浮图），
 * 再交给绑定的 RecyclerView；另有全局的尺寸和图片工具。
 */
public class Decoration {

    /** 模块类型（DecorationModule.moduleType） */
    public static final int MODULE_NAVIGATION = 2;
    public static final int MODULE_COMMODITY = 3;
    public static final int MODULE_TITLE = 4;
    public static final int MODULE_COUPON = 5;
    public static final int MODULE_SPIKE = 6;
    public static final int MODULE_DIVIDE = 7;
    public static final int MODULE_FIGHT_TOGETHER = 8;
    /** 首页悬浮图：不占列表位置，装修完成后由调用方显示 */
    public static final int MODULE_SUSPEND = 9;

    /** 导航每行个数 → 图标边长（像素） */
    public static final HashMap<Integer, Integer> itemHeight = new HashMap<>();

    /**
     * Lazily cached pixel sizes; 0 means "not read yet", so a dimension that really resolves to 0
     * would be read again on every call.
     */
    private static int dp5;
    private static int dp10;
    private static int dp15;
    private static int calculateMainHeight;
    private static int calculateSecondHeight;
    private static int topMargin;
    private static String currentDealPageId;

    static {
        // Filled once when the class loads. Only styles 2 to 5 are keys, and dealModule uses this
        // key set to decide which navigation styles are valid.
        itemHeight.put(2, getDistance(R.dimen.dp_80));
        itemHeight.put(3, getDistance(R.dimen.dp_60));
        itemHeight.put(4, getDistance(R.dimen.dp_50));
        itemHeight.put(5, getDistance(R.dimen.dp_50));
    }

    /**
     * Set only by bindRecycleView; it stays null until then, and unBind sets it back to null.
     */
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private DelegateAdapter delegateAdapter;
    private FragmentManager fragmentManager;
    private Activity activity;
    /**
     * Completed once per render, including early exits, so callers can stop a refresh indicator
     * however rendering ends.
     */
    private BaseObserver<Boolean> finishObserver;
    private DecorationEntity.DecorationDetail homeSupsenDetail;
    private String title;
    private CommodityRequest commodityRequest;
    private SpikeHelper spikeHelper;
    /**
     * Commodity adapters in module order; getAllProdetailCommodityData walks them in this order so
     * the combined list follows the page.
     */
    private final List<DecorationCommodityAdapter> commodityAdapters = new ArrayList<>();
    /**
     * Filled asynchronously as each module's commodities arrive; an adapter is absent until its
     * request succeeds.
     */
    private final HashMap<DecorationCommodityAdapter, List<CategoryCommoditiesResult.ListBean>> commodityData = new HashMap<>();
    private Gson gson = new Gson();
    private AnchorTitleView anchorTitleView;
    /**
     * Adapters of the current render, read by refreshAnchors to add up item counts; it is
     * replaced, not cleared, on each startDecoration.
     */
    private List<DelegateAdapter.Adapter> currentAdapters = new ArrayList<>();
    /** 锚点：标题模块的标题和它在模块列表里的下标 */
    private final List<String> anchorTitles = new ArrayList<>();
    private final List<Integer> anchorIndexes = new ArrayList<>();

    /**
     * Reads the dimension in pixels through the application context, so it works without an
     * Activity.
     */
    public static int getDistance(int dimenId) {
        return App.getContext().getResources().getDimensionPixelSize(dimenId);
    }

    public static int getDp5() {
        if (dp5 == 0) dp5 = getDistance(R.dimen.dp_5);
        return dp5;
    }

    public static int getDp10() {
        if (dp10 == 0) dp10 = getDistance(R.dimen.dp_10);
        return dp10;
    }

    public static int getDp15() {
        if (dp15 == 0) dp15 = getDistance(R.dimen.dp_15);
        return dp15;
    }

    /** dp 换算成像素 */
    public static int dp2px(int dp) {
        // Rounds rather than truncates. For example, 5 dp at density 2.75 is 13.75, which gives 14
        // px.
        return Math.round(dp * App.getContext().getResources().getDisplayMetrics().density);
    }

    public static int screenWidth() {
        return App.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight() {
        return App.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /** 装修里的高度按 750 宽的设计稿给出，换算成屏幕像素 */
    public static int dealParamsHeight(int height) {
        // Multiplies before dividing to keep integer precision. For example, 100 on a 1080-px-wide
        // screen gives 100*1080/750 = 144 px.
        return height * screenWidth() / 750;
    }

    public static View createView(Context context, int layoutId) {
        // With a null parent, the inflated root's layout_ attributes are dropped, so callers must
        // set layout params themselves.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static View createView(Context context, int layoutId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot);
    }

    public static PlaceholderDrawable createPlaceholderDrawable(Context context) {
        return new PlaceholderDrawable(context.getResources().getColor(R.color.background_color), context.getResources().getColor(R.color.tv_color_e0e0e0));
    }

    /**
     * 加载图片；宽高大于 0 时按该尺寸，requestOptions、placeholder 可为空
     */
    public static void dealPic(Context context, String url, ImageView imageView, int width, int height, RequestOptions requestOptions, Drawable placeholderDrawable) {
        // Quietly does nothing without a context or target view, so callers need not check either.
        if (context == null || imageView == null) {
            return;
        }
        // Skips loading into an Activity that is finishing, so no load is started for a screen
        // that is going away.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        RequestOptions options = requestOptions != null ? requestOptions : new RequestOptions();
        // The size override applies only when both sides are positive, so passing 0 for either
        // keeps Glide's own sizing.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (placeholderDrawable != null) {
            // The same drawable serves as placeholder and error image, so a failed load looks like
            // one still in progress.
            options = options.placeholder(placeholderDrawable).error(placeholderDrawable);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void setCalculateMainHeight(int height) {
        calculateMainHeight = height;
    }

    public static void setCalculateSecondHeight(int height) {
        calculateSecondHeight = height;
    }

    public static void setTopMargin(int margin) {
        topMargin = margin;
    }

    public static void setCurrentDealPageId(String pageId) {
        currentDealPageId = pageId;
    }

    public void setFinishObserver(BaseObserver<Boolean> finishObserver) {
        this.finishObserver = finishObserver;
    }

    public void bindRecycleView(RecyclerView recyclerView, Activity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The DelegateAdapter is created here and only here; startDecoration and
        // dealErrorDecoration do nothing but signal finish until this has run.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
    }

    public void bindSmartRefresh(SmartRefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
    }

    /** 标题模块作为锚点显示在这个视图里，点击锚点滚到该模块 */
    public void bindAnchorTitleView(AnchorTitleView anchorTitleView) {
        this.anchorTitleView = anchorTitleView;
    }

    /** 按各模块当前的条数算出每个锚点在列表里的起始位置 */
    private void refreshAnchors() {
        // With no anchor view bound, positions are not computed at all.
        if (anchorTitleView == null) {
            return;
        }
        List<Integer> positions = new ArrayList<>();
        for (int index : anchorIndexes) {
            int position = 0;
            // An anchor's position is the total item count of all adapters before its own. For
            // example, with anchor index 2 and earlier adapters holding 1 and 6 items, the
            // position is 7. The size check stops at the last adapter if an index runs past the
            // list.
            for (int k = 0; k < index && k < currentAdapters.size(); k++) position += currentAdapters.get(k).getItemCount();
            positions.add(position);
        }
        anchorTitleView.setAnchors(anchorTitles, positions);
    }

    public void withFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public String getTitle() {
        return title;
    }

    public DecorationEntity.DecorationDetail getHomeSupsenDetail() {
        return homeSupsenDetail;
    }

    /** 本页所有商品模块已加载的商品 */
    public List<CategoryCommoditiesResult.ListBean> getAllProdetailCommodityData() {
        List<CategoryCommoditiesResult.ListBean> all = new ArrayList<>();
        for (DecorationCommodityAdapter adapter : commodityAdapters) {
            List<CategoryCommoditiesResult.ListBean> list = commodityData.get(adapter);
            if (list != null) all.addAll(list);
        }
        return all;
    }

    public void startDecoration(DecorationEntity decorationEntity) {
        startDecoration(decorationEntity, 0);
    }

    /**
     * @param nScroll 非 0 时装修完成后回到顶部
     */
    public void startDecoration(DecorationEntity decorationEntity, int nScroll) {
        // Null data or no bound RecyclerView still calls finish, so the finish observer always
        // hears back.
        if (decorationEntity == null || delegateAdapter == null) {
            finish();
            return;
        }
        title = decorationEntity.getTitle();
        // Per-page state is reset before rebuilding, so a page without a suspend module or anchors
        // does not keep the previous page's.
        homeSupsenDetail = null;
        commodityAdapters.clear();
        commodityData.clear();
        anchorTitles.clear();
        anchorIndexes.clear();
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        // Published before the modules are processed, so refreshAnchors calls from request
        // callbacks read the new adapter list.
        currentAdapters = adapters;
        List<DecorationEntity.DecorationModule> modules = decorationEntity.getModuleDatas();
        if (modules != null) {
            for (DecorationEntity.DecorationModule module : modules) {
                dealModule(adapters, module);
            }
        }
        // All module adapters are handed over in one call after the loop, so the list changes once
        // per render.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
        // Runs with the counts known now; loadCommodities runs it again as each commodity list
        // arrives and changes the counts.
        refreshAnchors();
        // Scrolls to the top only when asked and a RecyclerView is bound.
        if (nScroll != 0 && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        finish();
    }

    /** 网络失败时用缓存的装修数据 */
    public void startDecorationByCache(DecorationEntity decorationEntity, int nScroll) {
        startDecoration(decorationEntity, nScroll);
    }

    /** 没有装修数据：显示一整屏的空白装修占位 */
    public void dealErrorDecoration(int screenWidth, int screenHeight) {
        if (delegateAdapter == null) {
            return;
        }
        // Converts the screen height to the 750-wide design scale used by dealParamsHeight. For
        // example, 1920*750/1080 = 1333, and scaling back gives 1333*1080/750 = 1919 px. Math.max
        // keeps a zero width from dividing by zero.
        DecorationDivideAdapter empty = new DecorationDivideAdapter(screenHeight * 750 / Math.max(screenWidth, 1));
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapters.add(empty);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
        finish();
    }

    public void unBind() {
        // Cancels every request this page started, so late answers do not reach adapters of a page
        // that is gone.
        if (commodityRequest != null) {
            commodityRequest.cancel();
        }
        recyclerView = null;
        smartRefreshLayout = null;
        activity = null;
    }

    /**
     * Signals completion with onComplete only; no value is sent through onNext.
     */
    private void finish() {
        if (finishObserver != null) {
            finishObserver.onComplete();
        }
    }

    private DecorationExtendEntity extend(DecorationEntity.DecorationModule module) {
        DecorationExtendEntity extendEntity = null;
        // An empty or unparsable extend string falls back to a default entity, so every module
        // case can call its getters without a null check.
        if (!TextUtils.isEmpty(module.getExtend())) {
            try {
                extendEntity = gson.fromJson(module.getExtend(), DecorationExtendEntity.class);
            } catch (Exception e) {
                extendEntity = null;
            }
        }
        return extendEntity != null ? extendEntity : new DecorationExtendEntity();
    }

    private void dealModule(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module) {
        List<DecorationEntity.DecorationDetail> details = module.getDetails();
        DecorationExtendEntity extendEntity = extend(module);
        // Most module types read only the first detail's value; it is null when there are no
        // details.
        String firstValue = details != null && !details.isEmpty() ? details.get(0).getValue() : null;
        switch (module.getModuleType()) {
            case MODULE_NAVIGATION: {
                if (details == null || details.isEmpty()) break;
                // Styles 2 to 5 set the column count, and anything else falls back to 5. For
                // example, style 3 gives 3 columns with the dp_60 icon size, and style 7 gives 5
                // columns with dp_50.
                int column = itemHeight.containsKey(module.getStyle()) ? module.getStyle() : 5;
                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(column);
                gridLayoutHelper.setPadding(getDp15(), getDp10(), getDp15(), getDp10());
                gridLayoutHelper.setAutoExpand(false);
                gridLayoutHelper.setBgColor(extendEntity.getBackgroundColorInt());
                DecorationNavigationAdapter navigationAdapter = new DecorationNavigationAdapter(details, gridLayoutHelper, itemHeight.get(column));
                navigationAdapter.setDecorationModule(module);
                adapters.add(navigationAdapter);
                break;
            }
            case MODULE_TITLE: {
                SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                singleLayoutHelper.setBgColor(extendEntity.getBackgroundColorInt());
                CommodityTitleAdapter titleAdapter = new CommodityTitleAdapter(singleLayoutHelper, module.getIcon(), module.getStyle(), module.getLinkValue());
                titleAdapter.setDecorationModule(module);
                if (!TextUtils.isEmpty(module.getTitle())) {
                    anchorTitles.add(module.getTitle());
                    // Recorded before the title adapter is added, so adapters.size() is its own
                    // index; adapters added earlier by the spike helper are counted too.
                    anchorIndexes.add(adapters.size());
                }
                adapters.add(titleAdapter);
                break;
            }
            case MODULE_COMMODITY: {
                if (TextUtils.isEmpty(firstValue)) break;
                // Style 0 is treated as style 1, the staggered grid.
                int style = module.getStyle() == 0 ? 1 : module.getStyle();
                LayoutHelper layoutHelper = commodityLayoutHelper(style);
                DecorationCommodityAdapter commodityAdapter = new DecorationCommodityAdapter(style, layoutHelper, true, firstValue);
                commodityAdapter.setExtendEntity(extendEntity);
                adapters.add(commodityAdapter);
                commodityAdapters.add(commodityAdapter);
                loadCommodities(commodityAdapter, firstValue);
                break;
            }
            case MODULE_COUPON: {
                if (TextUtils.isEmpty(firstValue)) break;
                CouponAdapter couponAdapter = new CouponAdapter(extendEntity);
                couponAdapter.setModule(module);
                adapters.add(couponAdapter);
                loadCoupons(couponAdapter, firstValue);
                break;
            }
            case MODULE_SPIKE: {
                // The spike module needs the bound Activity and is skipped without it. One
                // SpikeHelper is created lazily and reused for every spike module on the page.
                if (activity == null) break;
                if (spikeHelper == null) spikeHelper = new SpikeHelper(activity);
                spikeHelper.startDecoration(adapters, module, extendEntity);
                break;
            }
            case MODULE_DIVIDE: {
                int height = 20;
                // The divider height defaults to 20 and is taken from the first detail only when
                // that value is all digits.
                if (!TextUtils.isEmpty(firstValue) && TextUtils.isDigitsOnly(firstValue)) height = Integer.parseInt(firstValue);
                DecorationDivideAdapter divideAdapter = new DecorationDivideAdapter(height, details);
                divideAdapter.setBg(extendEntity.getBackgroundColorInt());
                adapters.add(divideAdapter);
                break;
            }
            case MODULE_FIGHT_TOGETHER: {
                if (TextUtils.isEmpty(firstValue)) break;
                SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                singleLayoutHelper.setPaddingLeft(getDp15());
                singleLayoutHelper.setPaddingRight(getDp15());
                FightTogetherAdapter fightTogetherAdapter = new FightTogetherAdapter(firstValue, singleLayoutHelper);
                fightTogetherAdapter.setDecorationModule(module);
                adapters.add(fightTogetherAdapter);
                // Uses promotionType 1, page 0 and tagId 0; the callback reads the answer back
                // under the same key 0.
                commodityRequest().getPromotionCommodityById(firstValue, 1, 0, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
                    @Override
                    public void onNext(HashMap<Integer, CategoryCommoditiesResult> map) {
                        // Reads key 0 because that is the tagId passed above; a different tagId
                        // would leave the adapter empty.
                        CategoryCommoditiesResult result = map.get(0);
                        if (result != null) fightTogetherAdapter.setDataList(result.getList());
                    }
                });
                break;
            }
            case MODULE_SUSPEND:
                // The suspend module adds no adapter; only its first detail is kept for
                // getHomeSupsenDetail.
                if (details != null && !details.isEmpty()) homeSupsenDetail = details.get(0);
                break;
            default:
                break;
        }
    }

    /** 1 瀑布流、2 一行三个、3 垂直列表、4 横向滑动、5 大图 */
    private LayoutHelper commodityLayoutHelper(int style) {
        switch (style) {
            case 1: {
                // Two columns with a dp_10 gap between them, padded to match the other styles.
                StaggeredGridLayoutHelper helper = new StaggeredGridLayoutHelper(2, getDp10());
                helper.setPadding(getDp15(), getDp10(), getDp15(), getDp10());
                helper.setBgColor(Color.TRANSPARENT);
                return helper;
            }
            case 2: {
                GridLayoutHelper helper = new GridLayoutHelper(3);
                helper.setPadding(getDp15(), getDp10(), getDp15(), getDp10());
                helper.setHGap(getDp5());
                helper.setVGap(getDp10());
                helper.setAutoExpand(false);
                return helper;
            }
            // Style 4 uses one full-width cell. Styles 3 and 5, like any other value, fall through
            // to the linear list.
            case 4:
                return new SingleLayoutHelper();
            default: {
                LinearLayoutHelper helper = new LinearLayoutHelper(getDp10());
                helper.setPadding(getDp15(), getDp10(), getDp15(), getDp10());
                return helper;
            }
        }
    }

    private CommodityRequest commodityRequest() {
        // Created on first use and shared by all modules, so unBind's cancel covers every request
        // of the page.
        if (commodityRequest == null) commodityRequest = new CommodityRequest();
        return commodityRequest;
    }

    private void loadCommodities(DecorationCommodityAdapter adapter, String ids) {
        // Requests page 1 of the comma-separated ids with pageType 0.
        commodityRequest().getCommodityDetailById(Arrays.asList(ids.split(",")), 1, new BaseObserver<CategoryCommoditiesResult>() {
            @Override
            public void onNext(CategoryCommoditiesResult result) {
                if (result != null && result.getList() != null) {
                    // Stored under its adapter so getAllProdetailCommodityData can return it; the
                    // adapter is filled and purchase counts are bound before the anchors are
                    // recomputed.
                    commodityData.put(adapter, result.getList());
                    adapter.setDataList(result.getList());
                    NumHelper.getInstance().bindPurchase(result.getList());
                    // The adapter's item count has just changed, so every later anchor position
                    // must be recomputed.
                    refreshAnchors();
                }
            }
        }, 0);
    }

    private void loadCoupons(CouponAdapter adapter, String couponNos) {
        // The coupon list is passed to the adapter as received, without checking it for null.
        commodityRequest().getDecorationCoupons(couponNos, new BaseObserver<List<DecorationCouponEntity>>() {
            @Override
            public void onNext(List<DecorationCouponEntity> list) {
                adapter.setList(list);
            }
        });
    }
}
