/*
 * Routes every decoration click to a screen based on the link type and link value of the clicked
 * detail. One app-wide instance holds a switch that can turn all routing off. Link types pick a
 * screen, and the value becomes the intent extra or is checked first. Screens from other modules
 * are started by class-name string, so the compiler cannot check them. Every launch goes through
 * one starter that adds a new-task flag when the context is not an Activity.
 */
package app.zalletix.zpage.decoration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.zalletix.MainActivity;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;

import app.quanqiuwa.bussinessutils.rxbus.RxBus;

/**
 * 装修链接路由：广告、轮播、导航、弹框、标题“更多”等所有装修点击都按链接类型打开对应页面。
 * 其他模块的页面按类名启动。
 */
public class DecorationClickProxy {

    /** 链接类型（DecorationDetail.linkType / DecorationModule.linkType） */
    public static final int LINK_PRODUCT = 1;
    /**
     * Numbers 18 to 20 have no case in jumpByLinkType, so details carrying them fall to the
     * default branch and do nothing.
     */
    public static final int LINK_PROMOTION = 2;
    public static final int LINK_GROUP_BUY = 3;
    public static final int LINK_SPIKE = 4;
    public static final int LINK_WEB = 5;
    public static final int LINK_COUPON_LIST = 6;
    public static final int LINK_MORE_PRODUCT = 7;
    public static final int LINK_CART = 8;
    public static final int LINK_CUSTOM_PAGE = 9;
    public static final int LINK_CART_BUY = 10;
    public static final int LINK_LIVE = 11;
    public static final int LINK_EAT_MORE = 12;
    public static final int LINK_COUPON_CENTER = 13;
    public static final int LINK_DISCOUNT = 14;
    public static final int LINK_MONEY_OFF = 15;
    public static final int LINK_PRESELL = 16;
    public static final int LINK_CUT_PRICE = 17;
    public static final int LINK_CLASSIFY = 21;

    /**
     * Class-name strings are only resolved when the activity is started, so a renamed or missing
     * class is not caught at compile time and fails only at startActivity.
     */
    private static final String PRO_DETAILS = "app.zalletix.zpage.prodetails.ProDetailsActivity";
    private static final String SPECIAL_COMMODITY = "app.zalletix.zpage.commodity.SpecialCommodityActivity";
    private static final String SPIKE = "app.zalletix.zpage.spike_new.SpikeNewActivity";
    private static final String MORE_PRODUCT = "app.zalletix.more.MoreProductActivity";
    private static final String EAT_MORE = "app.zalletix.more.eat.EatMoreActivity";
    private static final String LIVE = "app.zalletix.zpage.live.LiveActivity";
    private static final String COUPON_CENTER = "app.zalletix.zpage.store.activity.DiscountCouponActivity";
    /**
     * Screen names are built by appending to this prefix with no separator, for example ACTIVE +
     * "DiscountActivity" becomes app.zalletix.zpage.active.activity.ActiveDiscountActivity.
     */
    private static final String ACTIVE = "app.zalletix.zpage.active.activity.Active";

    /**
     * The instance is created lazily and shared, so canDealClick is one flag for every caller in
     * the process.
     */
    private static DecorationClickProxy instance;

    /** false 时忽略所有装修点击 */
    private boolean canDealClick = true;

    /**
     * Synchronized so that two threads calling at the same time cannot create two instances with
     * separate canDealClick flags.
     */
    public static synchronized DecorationClickProxy getInstance() {
        if (instance == null) {
            instance = new DecorationClickProxy();
        }
        return instance;
    }

    /**
     * Stays in effect until it is set again. Turning it off on one screen also blocks clicks
     * everywhere else that uses this instance.
     */
    public void setCanDealClick(boolean canDealClick) {
        this.canDealClick = canDealClick;
    }

    /**
     * Overloads fill in a null module and position 0. Only LINK_MORE_PRODUCT reads the module, and
     * position is never read below.
     */
    public void jumpByLinkType(Context context, DecorationEntity.DecorationDetail detail) {
        jumpByLinkType(context, detail, null, 0);
    }

    public void jumpByLinkType(Context context, DecorationEntity.DecorationDetail detail, DecorationEntity.DecorationModule module) {
        jumpByLinkType(context, detail, module, 0);
    }

    public void jumpByLinkType(Context context, DecorationEntity.DecorationDetail detail, DecorationEntity.DecorationModule module, int position) {
        // A null context or detail is ignored silently, and so is any click while routing is
        // switched off.
        if (context == null || detail == null || !canDealClick) {
            return;
        }
        String value = detail.getLinkValue();
        switch (detail.getLinkType()) {
            case LINK_PRODUCT:
                jumpProDetail(context, value);
                break;
            case LINK_PROMOTION:
                jumpSpecialCommodity(context, 1, value, false);
                break;
            case LINK_GROUP_BUY:
                jumpSpecialCommodity(context, 2, value, false);
                break;
            case LINK_SPIKE:
                jumpSpike(context, value);
                break;
            // Web links need a non-empty value and an Activity context, because the presenter is
            // built from an Activity. From any other context nothing happens.
            case LINK_WEB:
                if (!TextUtils.isEmpty(value) && context instanceof Activity) {
                    new WebPageHandlePresenter((Activity) context).startPage(value);
                }
                break;
            case LINK_COUPON_LIST:
                start(context, new Intent(context, CouponListActivity.class).putExtra("extra_data", value));
                break;
            case LINK_MORE_PRODUCT:
                jumpMore(context, value, module);
                break;
            // The cart link and the cart-buy link both go to the main screen's "shop" tab.
            case LINK_CART:
            case LINK_CART_BUY:
                toMainTab(context, "shop");
                break;
            // The page id and the store-page marker are cached before the second page starts, so
            // that page can read them. An empty value skips both caching and the launch.
            case LINK_CUSTOM_PAGE:
                if (!TextUtils.isEmpty(value)) {
                    Constants.cachePageId(value);
                    Constants.cacheIsStorePageId(true);
                    start(context, new Intent(context, DecorationSecondActivity.class));
                }
                break;
            case LINK_LIVE:
                // The value must be all digits before parsing, so a value such as "12a" starts
                // nothing instead of throwing NumberFormatException.
                if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                    start(context, byName(context, LIVE).putExtra("liveId", Integer.parseInt(value)));
                }
                break;
            case LINK_EAT_MORE:
                start(context, byName(context, EAT_MORE).putExtra("eat", value));
                break;
            case LINK_COUPON_CENTER:
                start(context, byName(context, COUPON_CENTER));
                break;
            case LINK_DISCOUNT:
                start(context, byName(context, ACTIVE + "DiscountActivity").putExtra("promotionId", value));
                break;
            case LINK_MONEY_OFF:
                // 值为活动类型：5 满减，6 满赠
                start(context, byName(context, ACTIVE + "MoneyOffActivity")
                        .putExtra("mark", !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value) ? Integer.parseInt(value) : 0));
                break;
            case LINK_PRESELL:
                start(context, byName(context, ACTIVE + "PresellActivity").putExtra("promotionId", value));
                break;
            case LINK_CUT_PRICE:
                start(context, byName(context, ACTIVE + "CutPriceActivity"));
                break;
            // The category code goes into a global field on the application before the tab switch.
            // An empty value keeps the previous code but still opens the classification tab.
            case LINK_CLASSIFY:
                if (!TextUtils.isEmpty(value)) {
                    App.getContext().catageCode = value;
                }
                toMainTab(context, "classification");
                break;
            default:
                break;
        }
    }

    /** 商品详情 */
    public void jumpProDetail(Context context, String storeCommodityId) {
        // An empty id starts nothing. Callers such as the coupon item click rely on this when a
        // product has no store commodity id.
        if (TextUtils.isEmpty(storeCommodityId)) {
            return;
        }
        start(context, byName(context, PRO_DETAILS).putExtra("storeCommodityId", storeCommodityId));
    }

    /**
     * 活动商品页
     *
     * @param type        1 促销活动，2 拼团
     * @param promotionId 为空时显示该类全部活动
     * @param isMine      true: 从拼团入口进入“我的拼团”
     */
    public void jumpSpecialCommodity(Context context, int type, String promotionId, boolean isMine) {
        // The promotionId extra is added even when it is null or empty. jumpByLinkType always
        // passes isMine as false.
        start(context, byName(context, SPECIAL_COMMODITY)
                .putExtra("type", type)
                .putExtra("promotionId", promotionId)
                .putExtra("isMine", isMine));
    }

    /** 秒杀页，ids 为逗号分隔的活动 id */
    public void jumpSpike(Context context, String promotionIds) {
        start(context, byName(context, SPIKE).putExtra("promotionIds", promotionIds));
    }

    /** 商品模块的“更多”：ids 为逗号分隔的门店商品 id，模块的扩展配置作为页头 */
    public void jumpMore(Context context, String ids, DecorationEntity.DecorationModule module) {
        // An empty id list starts nothing. Without a module the page gets only the id list and no
        // pageType or extra_data.
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        Intent intent = byName(context, MORE_PRODUCT).putExtra("products", ids);
        if (module != null) {
            intent.putExtra("pageType", module.getStyle());
            intent.putExtra("extra_data", module.getExtend());
        }
        start(context, intent);
    }

    /** 购物车数量变化后通知购物车刷新 */
    public void notifyShop() {
        // Posts the count-refresh event before the list-refresh event, both with true, to whatever
        // subscribes on the default bus.
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
    }

    private void toMainTab(Context context, String tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra_data", tab);
        // CLEAR_TOP with SINGLE_TOP brings back the existing main activity and finishes the
        // screens above it, instead of stacking a new copy on top. The tab name is delivered as
        // extra_data.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    private static Intent byName(Context context, String className) {
        // Builds an explicit intent from a package-qualified class name inside this app's package,
        // with no compile-time class reference.
        return new Intent().setClassName(context, className);
    }

    private void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws. Activity contexts keep the current
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
