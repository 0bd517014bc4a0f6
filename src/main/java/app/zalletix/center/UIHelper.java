/*
 * Starts the app's common screens by intent. Each method puts in the extras the target is given
 * and passes the intent to start or startMainTab. Both add FLAG_ACTIVITY_NEW_TASK when the context
 * is not an Activity, because Android will not start an activity from such a context without it.
 * The main screen's tabs all go through one MainActivity, and the extra_data string picks the tab.
 */
package app.zalletix.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.quanqiuwa.bussinessutils.utils.BaseParser;
import app.zalletix.MainActivity;
import app.zalletix.common.Constants;
import app.zalletix.product.coupon.CouponProductActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.search.CommonShopActivity;
import app.zalletix.zpage.search.SearchSecondActivity;
import app.zalletix.zpage.shopcart.CartActivity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;

/** Opens the app's common destinations. */
public class UIHelper {

    /** Whether in-app customer service (online chat) is offered. */
    public static boolean isShowService(Context context) {
        // The context is not used; the answer comes from Constants.isOpenIM alone.
        return Constants.isOpenIM();
    }

    /** Opens the dialler with the number filled in. */
    public static void startToPhone(Context context, String phoneNum) {
        // ACTION_DIAL with a tel: URI only fills in the dialler and places no call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startGoodsDetail(Activity activity, String storeCommodityId) {
        Intent intent = new Intent(activity, ProDetailsActivity.class);
        intent.putExtra("storeCommodityId", storeCommodityId);
        activity.startActivity(intent);
    }

    private static void startMainTab(Context context, String tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra_data", tab);
        // CLEAR_TOP with SINGLE_TOP closes the screens above an existing MainActivity and hands
        // that activity the new intent instead of creating a second one, so the tab extra arrives
        // through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The main screen on its home tab. */
    public static void startHome(Context context) {
        startMainTab(context, "home");
    }

    /** The main screen on its cart tab. */
    public static void startShop(Activity activity) {
        // This takes an Activity, unlike startHome and startMe, so the new-task flag is never
        // added here.
        startMainTab(activity, "shop");
    }

    /** The main screen on its "me" tab. */
    public static void startMe(Context context) {
        startMainTab(context, "me");
    }

    /** The cart as a screen of its own, above the current one. */
    public static void startShopSecondPage(Activity activity) {
        // Started straight from the activity, without startMainTab's flags, so the cart stacks on
        // top of the current screen.
        activity.startActivity(new Intent(activity, CartActivity.class));
    }

    /** The store's categories as a screen of its own. */
    public static void startSecondClass(Context context) {
        start(context, new Intent(context, StoreClassifyActivity.class));
    }

    /** The products the customer often buys. */
    public static void startCommonProduct(Context context) {
        start(context, new Intent(context, CommonShopActivity.class));
    }

    /** The products a coupon can be used on, titled with name. */
    public static void startCouponProduct(Context context, int couponId, String name) {
        Intent intent = new Intent(context, CouponProductActivity.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("name", name);
        start(context, intent);
    }

    public static void startCouponProduct(Context context, String couponId, String name) {
        // The coupon id text is turned into an int by BaseParser.parseInt before the int overload
        // runs.
        startCouponProduct(context, BaseParser.parseInt(couponId), name);
    }

    /** The search screen, searching for keyword (all products when empty). */
    public static void startSearchGoods(Context context, String keyword) {
        Intent intent = new Intent(context, SearchSecondActivity.class);
        // The keyword goes under SearchSecondActivity.SEARCH_NAME, so the key always follows that
        // constant.
        intent.putExtra(SearchSecondActivity.SEARCH_NAME, keyword);
        start(context, intent);
    }

    /**
     * This is the shared launch path: the new-task flag is added only for contexts that are not an
     * Activity, such as the application context.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
