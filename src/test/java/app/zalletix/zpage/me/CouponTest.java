/*
 * Tests the me tab's coupon pages (unused, used and expired coupons and the stores a coupon
 * applies to), claiming from a product page, and the coupon centre reached from the start ad, all
 * with Robolectric against the test server's JSON state. Each test logs in, changes the server
 * state where the case needs it (end times, stock, held coupons), then opens pages by tapping and
 * calls settleAll before asserting. The helpers row, tab and centreTab find lists by tab position,
 * and price reads whichever of the row's two price styles is shown. Several tests check that a
 * failed request leaves the page able to recover.
 */
package app.zalletix.zpage.me;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.shopserver.MeArea;
import app.zalletix.AppStartActivity;
import app.zalletix.common.Constants;
import android.content.Intent;
import app.zalletix.product.coupon.CouponProductActivity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.me.activity.PastCouponActivity;
import app.zalletix.zpage.store.activity.DiscountCouponActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import app.zalletix.zpage.me.activity.RangeStoreActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons: unused and used ones, and the stores an unused one works in; claiming coupons. */
public class CouponTest extends MeTestBase {

    /**
     * This overload takes a page's root view and looks up its list by the recyclerView id.
     */
    private static View row(View page, int position) {
        return row((RecyclerView) page.findViewById(R.id.recyclerView), position);
    }

    /** The page of the tab at this position. */
    private static View tab(ViewPager pager, int position) {
        // The page is taken through the adapter by tab position, not by child index, because the
        // pager's children need not be in tab order.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void myCouponsListTheUnusedAndTheUsedOnesAndWhereTheyWork() {
        logIn(PHONE);
        MainActivity main = claimTheHomeCouponAndOpenMeTab();
        tap(main, "优惠券");
        CouponActivity coupons = next(main, CouponActivity.class);
        ViewPager pager = coupons.findViewById(R.id.vp_my_coupon_details);
        // Moving to the second tab makes the pager create and load the used page as well.
        pager.setCurrentItem(1);
        settleAll();

        // "未使用" lists the claimed coupon, "已使用" the one spent on an order
        View unused = row(tab(pager, 0), 0);
        assertEquals("满50减10", ((TextView) unused.findViewById(R.id.tvName)).getText().toString());
        assertEquals("新人立减5元", ((TextView) row(tab(pager, 1), 0).findViewById(R.id.tvName)).getText().toString());

        // Tapping the claimed coupon's store-range line opens the list of stores where it can be
        // used.
        tap(unused, "适用门店：指定门店");
        RangeStoreActivity range = next(coupons, RangeStoreActivity.class);
        RecyclerView stores = range.findViewById(R.id.recyclerView);
        assertEquals("光远生活超市（中山店）", ((TextView) row(stores, 0).findViewById(R.id.tvName)).getText().toString());
    }

    /**
     * Two unused coupons are held: the apples one opens CouponProductActivity with couponId 801
     * and its name, and the other opens the categories. The loop checks each row by its name, so
     * the order of the rows does not matter.
     */
    @Test
    public void usingACouponOpensTheGoodsItIsForOrTheCategoriesWhenItIsForAll() {
        logIn(PHONE);
        MainActivity main = claimTheHomeCouponAndOpenMeTab();
        // the coupon for apples only, claimed from the apples' page
        ProDetailsActivity apples = Robolectric.buildActivity(ProDetailsActivity.class, new Intent().putExtra("storeCommodityId", "3001")).setup().get();
        settleAll();
        tap(apples, "优惠券");
        settleAll();
        // The product page shows its coupons in a popup window, so the latest popup's content view
        // is searched.
        View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        layOut(pop);
        View offer = withText(pop, "苹果满30减5");
        while (offer.findViewById(R.id.getCoupon) == null) offer = (View) offer.getParent();
        tap(offer, "领取");
        settleAll();
        tap(main, "优惠券");
        CouponActivity coupons = next(main, CouponActivity.class);
        RecyclerView list = tab(coupons.findViewById(R.id.vp_my_coupon_details), 0).findViewById(R.id.recyclerView);
        for (int i = 0; i < 2; i++) {
            View coupon = row(list, i);
            // Earlier intents are cleared so that getNextStartedActivity returns the one this tap
            // started.
            shadowOf(coupons).clearNextStartedActivities();
            tap(coupon, "立即使用");
            Intent next = shadowOf(coupons).getNextStartedActivity();
            if (((TextView) coupon.findViewById(R.id.tvName)).getText().toString().equals("苹果满30减5")) {
                assertEquals(CouponProductActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(801, next.getIntExtra("couponId", 0));
                assertEquals("满30减5", next.getStringExtra("name"));
            } else {
                assertEquals(StoreClassifyActivity.class.getName(), next.getComponent().getClassName());
            }
        }
    }

    /**
     * The claimed coupon's end time is set in the past. It must then leave both the unused and
     * used pages and appear on the expired page, while the used coupon stays listed.
     */
    @Test
    public void aCouponPastItsEndMovesFromTheUnusedOnesToThePastOnes() {
        logIn(PHONE);
        MainActivity main = claimTheHomeCouponAndOpenMeTab();
        // the coupon's time runs out
        server.state.find("coupons", "couponNo", "CP100").addProperty("endTime", "2026-01-31 23:59:59");
        tap(main, "优惠券");
        CouponActivity coupons = next(main, CouponActivity.class);
        ViewPager pager = coupons.findViewById(R.id.vp_my_coupon_details);
        pager.setCurrentItem(1);
        settleAll();
        // the used page still lists the used coupon; neither page lists the expired one
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View first = row(pager.getChildAt(i), 0);
            // A page with no rows gives a null row, which is skipped.
            TextView name = first == null ? null : first.findViewById(R.id.tvName);
            if (name != null) names.add(name.getText().toString());
        }
        assertTrue(names.contains("新人立减5元"));
        assertFalse(names.contains("满50减10"));

        tap(coupons, "已过期");
        PastCouponActivity past = next(coupons, PastCouponActivity.class);
        ViewPager pastPager = past.findViewById(R.id.vp_my_coupon_details);
        View expired = row(pastPager.getChildAt(0), 0);
        assertEquals("满50减10", ((TextView) expired.findViewById(R.id.tvName)).getText().toString());
    }

    /**
     * With eleven expired coupons held and a page size of 10, the first load shows 10. A load-more
     * that fails must not stop paging: the next scroll to the end has to bring row 10, the
     * eleventh.
     */
    @Test
    public void aFailedLoadOfMorePastCouponsLoadsTheNextPageOnTheNextScroll() {
        logIn(PHONE);
        // eleven coupons held past their end: a full first page and one more
        server.state.find("coupons", "couponNo", "CP100").addProperty("endTime", "2026-01-31 23:59:59");
        for (int i = 0; i < 11; i++) {
            JsonObject held = new JsonObject();
            held.addProperty("customerId", "5001");
            held.addProperty("couponNo", "CP100");
            // The detail numbers differ for each held coupon; i = 0 gives CP100-0910 and i = 10
            // gives CP100-0920.
            held.addProperty("couponDetailNo", "CP100-09" + (10 + i));
            held.addProperty("used", false);
            held.addProperty("receiveTime", "2026-01-02 10:00:00");
            server.state.list("customerCoupons").add(held);
        }
        MainActivity main = openMeTab();
        tap(main, "优惠券");
        CouponActivity coupons = next(main, CouponActivity.class);
        tap(coupons, "已过期");
        PastCouponActivity past = next(coupons, PastCouponActivity.class);
        View page = ((ViewPager) past.findViewById(R.id.vp_my_coupon_details)).getChildAt(0);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = page.findViewById(R.id.smartRefresh);
        row(list, 0);
        assertEquals(10, list.getAdapter().getItemCount());

        // the network drops as the list is scrolled to its end: the footer stops loading
        pointAppAt("http://127.0.0.1:1/");
        // The large scroll reaches the list's end, which triggers the load of the next page.
        list.scrollBy(0, 100000);
        settleAll();
        // After the failure the footer is back to None rather than stuck loading, so a later
        // scroll can load again.
        assertEquals(RefreshState.None, refresh.getState());

        // back online, the next scroll to the end brings the second page
        pointAppAt(server.baseUrl());
        list.scrollBy(0, 100000);
        settleAll();
        TextView eleventh = row(list, 10).findViewById(R.id.tvName);
        assertEquals("满50减10", eleventh == null ? null : eleventh.getText().toString());
    }

    /** The coupon centre as the program opens it: the start ad linking to it, over the main screen. */
    private DiscountCouponActivity openCentre() {
        Constants.cacheIsFirstLoad(false);
        server.state.list("startAds").get(0).getAsJsonObject().addProperty("linkType", 13);
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        settleAll();
        start.findViewById(R.id.advertImage).performClick();
        // the main screen is started first, the linked page on top of it
        DiscountCouponActivity centre = next(start, DiscountCouponActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        return centre;
    }

    /** The list of the centre's tab with this title, once the tab is chosen. */
    private RecyclerView centreTab(DiscountCouponActivity centre, String title) {
        // The tab is chosen by clicking its title text, and the current item afterwards gives the
        // page.
        withText(centre.getWindow().getDecorView(), title).performClick();
        settleAll();
        ViewPager pager = centre.findViewById(R.id.vp_discount_coupon_details);
        return tab(pager, pager.getCurrentItem()).findViewById(R.id.rc_discount_coupon_details);
    }

    /** The price the row shows in the style with this price view (common or, for all members' coupons, white). */
    private static String price(RecyclerView list, int position, int style) {
        // isShown makes a row drawn in the other style return null rather than a hidden view's
        // stale text.
        TextView price = row(list, position).findViewById(style);
        return price.isShown() ? price.getText().toString() : null;
    }

    /**
     * The centre lists 3 ordinary coupons and 1 members' coupon. The first claim succeeds and
     * records one CP800. The server refuses a second claim, and the page then hides the list
     * behind its error placeholder while the count stays at 1.
     */
    @Test
    public void theStartAdOpensTheCouponCentreWhereACouponIsClaimedOnce() {
        JsonObject user = logIn(PHONE);
        DiscountCouponActivity centre = openCentre();

        // "普通" lists the ordinary coupons, "会员专属" the members' own one alone
        RecyclerView ordinary = centreTab(centre, "普通");
        assertEquals(3, ordinary.getAdapter().getItemCount());
        assertEquals("10.00", price(ordinary, 0, R.id.tv_item_details_coupon_common_price));
        RecyclerView list = centreTab(centre, "会员专属");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("20.00", price(list, 0, R.id.tv_item_details_coupon_white_price));

        row(list, 0).performClick();
        settleAll();
        assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MeArea.received(server.state, user.get("customerId").getAsString(), "CP800"));

        // the server refuses a second one: the page says it failed and the coupon is not given again
        row(list, 0).performClick();
        settleAll();
        // The placeholder belongs to the list's grandparent, so it is looked up from there.
        View placeholder = ((View) list.getParent().getParent()).findViewById(R.id.placeholderView);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("页面加载错误，刷新试试~", ((TextView) placeholder.findViewById(R.id.tv_retry)).getText().toString());
        assertEquals(1, MeArea.received(server.state, user.get("customerId").getAsString(), "CP800"));
    }

    /**
     * Setting getNum equal to num uses up the coupon's stock after the list was shown. The claim
     * must then fail without giving the coupon or raising getNum.
     */
    @Test
    public void aCouponGivenOutWhileTheCentreIsOpenIsNotClaimed() {
        JsonObject user = logIn(PHONE);
        DiscountCouponActivity centre = openCentre();
        RecyclerView list = centreTab(centre, "普通");
        assertEquals("10.00", price(list, 0, R.id.tv_item_details_coupon_common_price));
        // meanwhile other customers take the last of its stock
        JsonObject coupon = server.state.find("coupons", "couponNo", "CP100");
        coupon.addProperty("getNum", coupon.get("num").getAsInt());

        row(list, 0).performClick();
        settleAll();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, MeArea.received(server.state, user.get("customerId").getAsString(), "CP100"));
        assertEquals(coupon.get("num").getAsInt(), coupon.get("getNum").getAsInt());
    }

    /**
     * After a failed claim hides the list, the placeholder's 刷新 has to reload it, hide the
     * placeholder, and show the list again.
     */
    @Test
    public void afterAClaimFailsRefreshingShowsTheCouponsAgain() {
        logIn(PHONE);
        RecyclerView list = centreTab(openCentre(), "普通");
        JsonObject coupon = server.state.find("coupons", "couponNo", "CP100");
        coupon.addProperty("getNum", coupon.get("num").getAsInt());
        row(list, 0).performClick();
        settleAll();

        // the error page's 刷新 loads the list again, and it is shown again
        View placeholder = ((View) list.getParent().getParent()).findViewById(R.id.placeholderView);
        placeholder.findViewById(R.id.tv_placeholder_refresh).performClick();
        settleAll();
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
