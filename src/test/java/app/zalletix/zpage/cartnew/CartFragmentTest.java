/*
 * Robolectric tests of the cart tab, run against the test server's state. Before each test the
 * apples' full reduction is switched on, the home opens at a fixed position so it matches a store,
 * and two apples and one orange go into the cart through their product pages. Helpers find views
 * by substring text and climb from a text to its cart row. They also click, then settle and relay
 * out main. Rows are rebuilt after each change, so tests look a row up again rather than keep an
 * old view. Asserts read shown totals and the carts, orders and products lists in server.state.
 */
package app.zalletix.zpage.cartnew;

import android.app.Dialog;
import android.view.MotionEvent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.zpage.HomeTestBase;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;

import com.google.gson.JsonElement;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart tab lists the goods by store, totals what is checked, changes and deletes lines,
 * and settles them; the home tab has matched the store, and the goods went into the cart
 * from their pages.
 */
public class CartFragmentTest extends HomeTestBase {
    /**
     * The customer whose user record some tests change before logging in again.
     */
    static final String PHONE = "13800138000";
    /**
     * The home opened before each test; openCartTab returns this same instance, so a test's local
     * main is the same activity.
     */
    private MainActivity main;

    @Before
    public void putGoodsInTheCart() {
        // the apples' full reduction runs (the apples are a group buy, which their page doesn't put
        // in the cart; the reduction's goods page does)
        server.state.find("promotions", "promotionId", "503").addProperty("status", 2);
        // The fixed latitude and longitude make the home match the store whose goods, notices and
        // coupons the tests assert.
        main = openHome(37.8712, 112.5495);
        addApples(2);           // their page's own spec (500g)
        addToCart("3003");   // oranges
    }

    /** From the apples' page, its promotions' full reduction, whose goods page puts them in the cart one a tap. */
    private void addApples(int quantity) {
        ProDetailsActivity detail = Robolectric.buildActivity(ProDetailsActivity.class,
                new Intent().putExtra("storeCommodityId", "3001")).setup().get();
        settle();
        tap(detail, "促销");
        settle();
        // The promotions tap shows a PopupWindow rather than a dialog, so its content is taken
        // from the application's latest popup.
        View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(pop, "满50.00元减10.00元");
        // The reduction's goods page is built from the intent the detail page started.
        app.zalletix.zpage.active.activity.SubtractActivity goods = Robolectric.buildActivity(app.zalletix.zpage.active.activity.SubtractActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        // Layout gives the goods list real sizes, which the add button's isShown and height check
        // below needs.
        layOut(goods);
        View card = withText(goods.getWindow().getDecorView(), "红富士苹果");
        while (card.findViewById(R.id.iv_add_cart) == null) card = (View) card.getParent();
        View add = card.findViewById(R.id.iv_add_cart);
        assertTrue(add.isShown() && add.getHeight() > 0);
        // Each click adds one and is settled before the next, so quantity 2 puts two apples in.
        for (int i = 0; i < quantity; i++) {
            add.performClick();
            settle();
        }
    }

    private static View skuPop(ProDetailsActivity detail) {
        try {
            // Reads the private skuPop field by reflection; a failure becomes an AssertionError so
            // the test fails rather than errors.
            java.lang.reflect.Field field = ProDetailsActivity.class.getDeclaredField("skuPop");
            field.setAccessible(true);
            return ((PopupWindow) field.get(detail)).getContentView();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** On the product's page, as its goods card opens it: add to cart (goods of one spec go in at once). */
    private void addToCart(String storeCommodityId) {
        ProDetailsActivity detail = Robolectric.buildActivity(ProDetailsActivity.class,
                new Intent().putExtra("storeCommodityId", storeCommodityId)).setup().get();
        settle();
        tap(detail, "加入购物车");
        settle();
    }

    /** The main screen's cart tab. */
    private MainActivity openCartTab() {
        // The layout after settling gives the cart rows sizes before tests look them up or send
        // touches.
        main.findViewById(R.id.tab_shop_cart).performClick();
        settle();
        layOut(main);
        return main;
    }

    /**
     * Depth-first, parents before children, collecting every TextView whose text contains the
     * string; the match is a substring, so "满50.00减10.00" also finds "满50.00减10.00 领取".
     */
    static List<View> viewsWithText(View root, String text) {
        List<View> found = new ArrayList<>();
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(viewsWithText(((ViewGroup) root).getChildAt(i), text));
        }
        return found;
    }

    /** The row (item view of the cart list) that shows the text. */
    static View row(android.app.Activity main, String text) {
        // Takes the first match and climbs until the parent is the RecyclerView; get(0) throws
        // when nothing shows the text.
        View view = viewsWithText(main.getWindow().getDecorView(), text).get(0);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private void click(View view) {
        view.performClick();
        settle();
        // Relayout after each click so the list rebuilt by the change has views again.
        layOut(main);
    }

    private int quantity(String commodityId) {
        // Matches the cart's commodityId, not the storeCommodityId: here 4001 is the apples' line
        // and 4003 the oranges'. It returns the first match, and 0 once the line is gone.
        for (JsonElement e : server.state.list("carts")) {
            if (e.getAsJsonObject().get("commodityId").getAsString().equals(commodityId)) return e.getAsJsonObject().get("quantity").getAsInt();
        }
        return 0;
    }

    @Test
    public void checkingGoodsTotalsThemAndPlusRaisesTheQuantity() {
        MainActivity main = openCartTab();
        View root = main.getWindow().getDecorView();
        assertTrue(viewsWithText(root, "光远生活超市（中山店）").size() > 0);
        // the shop's notice for the cart, as the home tab kept it
        assertEquals("满59元免配送费", ((TextView) main.findViewById(R.id.tv_notice)).getText().toString());
        View apple = row(main, "红富士苹果");
        assertEquals("1件起购", ((TextView) apple.findViewById(R.id.startPurchase)).getText().toString());

        // Worked number: checking two apples totals 2 × ¥9.90 = ¥19.80.
        click(apple.findViewById(R.id.check));
        assertNotNull(viewsWithText(main.getWindow().getDecorView(), "¥19.80").get(0));

        // The plus raises the server's line to 3, and the total to 3 × ¥9.90 = ¥29.70.
        click(row(main, "红富士苹果").findViewById(R.id.iv_item_add));
        assertEquals(3, quantity("4001"));
        assertTrue(viewsWithText(main.getWindow().getDecorView(), "¥29.70").size() > 0);
    }

    /**
     * The checked goods settled: the confirmation with the shop's notice, the order submitted, its
     * payment left for later: the order's detail shows the freight charged and the shop's notice.
     */
    @Test
    public void theCheckedGoodsAreOrderedWithTheShopsNoticesAndTheirFreight() {
        openCartTab();
        click(row(main, "红富士苹果").findViewById(R.id.check));
        click(row(main, "赣南脐橙").findViewById(R.id.check));
        click(main.findViewById(R.id.tv_settle));

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        settle();
        // The confirmation has its own notice, different from the cart's, and it must be visible.
        assertEquals("21:00后下单，次日上午送达", ((TextView) confirm.findViewById(R.id.tv_notice)).getText().toString());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_notice).getVisibility());
        // the goods' pictures and their count, which lists them
        tap(confirm, "共3件");
        settle();
        Intent list = shadowOf(confirm).getNextStartedActivity();
        assertEquals(app.zalletix.zpage.product.ProductListActivity.class.getName(), list.getComponent().getClassName());
        android.app.Activity goods = Robolectric.buildActivity(app.zalletix.zpage.product.ProductListActivity.class, list).setup().get();
        layOut(goods);
        // "数量 x2" is the apples' line.
        assertTrue(viewsWithText(goods.getWindow().getDecorView(), "数量 x2").size() > 0);
        assertTrue(viewsWithText(goods.getWindow().getDecorView(), "赣南脐橙").size() > 0);

        confirm.findViewById(R.id.tv_confirm_order_activity_commit).performClick();
        settle();
        next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        settle();
        OrderDetailsStoreDeliveryActivity detail = leavePaymentForTheDetail(pay, OrderDetailsStoreDeliveryActivity.class);
        // The freight the order was charged shows on the store-delivery detail.
        assertEquals("¥5.00", ((TextView) detail.findViewById(R.id.tv_confirm_order_activity_carriage)).getText().toString());
        assertNotNull(withText(detail.getWindow().getDecorView(), "商品有问题请联系门店：0351-1234567"));
    }

    /**
     * The rice's buy-gift promotion (买大米赠橙子) gives an orange with it: the cart's line shows
     * the gift, which leads to its page; the confirmation counts it; the order holds it at no charge.
     */
    @Test
    public void theRicesGiftGoesFromTheCartToTheOrderAtNoCharge() {
        // Added before the cart tab opens, so the rice's line carries its gift when the list is
        // first drawn.
        addToCart("3004");
        openCartTab();
        // A dialog shows when the cart opens; it is dismissed before the rows are used.
        ShadowDialog.getLatestDialog().dismiss();
        View gift = row(main, "五常大米").findViewById(R.id.buyGifItem);
        assertTrue(gift.isShown());
        assertNotNull(withText(gift, "赣南脐橙"));
        assertNotNull(withText(gift, "x1"));
        // The gift row opens the orange's page, storeCommodityId 3003.
        click(gift);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ProDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("3003", page.getStringExtra("storeCommodityId"));

        click(row(main, "五常大米").findViewById(R.id.check));
        click(main.findViewById(R.id.tv_settle));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        layOut(confirm);
        // "共2件" counts the rice and its gift; position 1 of the shop's goods is the gift line.
        assertNotNull(withText(confirm.getWindow().getDecorView(), "共2件"));
        android.support.v7.widget.RecyclerView goods = confirm.findViewById(R.id.rv_confirm_order_activity_shop);
        assertTrue(goods.getLayoutManager().findViewByPosition(1).findViewById(R.id.gift).isShown());

        confirm.findViewById(R.id.tv_confirm_order_activity_commit).performClick();
        settle();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        settle();
        OrderDetailsStoreDeliveryActivity detail = leavePaymentForTheDetail(pay, OrderDetailsStoreDeliveryActivity.class);
        assertNotNull(withText(row(detail, "赣南脐橙"), "赠品"));

        JsonObject order = server.state.list("orders").get(server.state.list("orders").size() - 1).getAsJsonObject();
        // Worked number: the last order's amount is 59.00 while the gift's finalPrice is 0.00, so
        // the gift adds nothing.
        assertEquals("59.00", order.get("orderAmount").getAsString());
        JsonObject given = order.getAsJsonArray("commodityInfos").get(1).getAsJsonObject();
        assertTrue(given.get("isGift").getAsBoolean());
        assertEquals("0.00", given.get("finalPrice").getAsString());
        // The first spec of product 2002 must hold 39 once the order is placed.
        assertEquals(39, server.state.find("products", "commodityId", "2002").getAsJsonArray("skus").get(0).getAsJsonObject().get("stock").getAsInt());
    }

    @Test
    public void goodsASupplierSendsAreSettledApartWithTheBuyersRealName() {
        addToCart("3005");   // imported oats, sent by the supplier
        openCartTab();
        assertTrue(viewsWithText(main.getWindow().getDecorView(), "澳洲直邮仓").size() > 0);
        View oats = row(main, "澳洲进口燕麦片");
        click(oats.findViewById(R.id.check));
        // the supplier's goods have their own settle row
        View settle = viewsWithText(main.getWindow().getDecorView(), "结算(1)").get(0);
        click(settle);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The boolean extra type is true for the supplier's settlement, whose confirmation shows
        // the real-name row.
        assertTrue(next.getBooleanExtra("type", false));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        settle();
        layOut(confirm);
        assertTrue(viewsWithText(confirm.getWindow().getDecorView(), "澳洲直邮仓").size() > 0);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.rl_realName).getVisibility());
    }

    @Test
    public void deletingTheCheckedGoodsInEditModeEmptiesTheCart() {
        MainActivity main = openCartTab();
        // In edit mode, check-all selects both lines, and nothing is deleted until the dialog's
        // confirm.
        main.findViewById(R.id.tv_cart_edit).performClick();
        main.findViewById(R.id.cb_check_all).performClick();
        settle();
        main.findViewById(R.id.btn_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_cart_shop_delete_sure).performClick();
        settle();

        assertEquals(0, server.state.list("carts").size());
        assertTrue(viewsWithText(main.getWindow().getDecorView(), "购物车还是空的").size() > 0);
    }

    @Test
    public void swipingALineLeftShowsItsDeleteWhichRemovesThatLineOnly() {
        MainActivity main = openCartTab();
        layOut(main);
        SwipeMenuLayout apple = (SwipeMenuLayout) row(main, "红富士苹果");
        // A synthetic drag: a down at x 1000, then moves 20 ms apart to 950, 800, 600 and 400, 600
        // px leftward at mid-height, with no up event.
        long start = android.os.SystemClock.uptimeMillis();
        float y = apple.getHeight() / 2f;
        float[] xs = {1000, 950, 800, 600, 400};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            apple.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * i, action, xs[i], y, 0));
        }
        // the line shows the goods, and the delete menu slides in from its right edge
        assertTrue(viewsWithText(apple, "You may not have set the ContentView").isEmpty());
        View menu = apple.findViewById(R.id.swipe_right);
        // The menu's on-screen left is its layout left minus the scroll; it is visible when it
        // starts before the line's right edge and ends after 0.
        int left = menu.getLeft() - apple.getScrollX();
        assertTrue(left < apple.getWidth() && left + menu.getWidth() > 0);

        ((ViewGroup) menu).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cart_shop_delete_sure).performClick();
        settle();

        assertEquals(0, quantity("4001"));
        assertEquals(1, quantity("4003"));
    }

    @Test
    public void moreThanTheStockIsRefusedAndTheQuantityStays() {
        addToCart("3004");
        // The rice's stock is cut to 1 after it sits in the cart at 1, so the plus asks for 2 and
        // is refused.
        server.state.find("products", "commodityId", "2003").getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 1);
        MainActivity main = openCartTab();

        click(row(main, "五常大米").findViewById(R.id.iv_item_add));

        assertEquals(1, quantity("4004"));
    }

    @Test
    public void aStoreCouponIsClaimedOnTheCartAndGoodsForYouLeadToTheirPage() {
        MainActivity main = openCartTab();
        // the new customer's goods of the store pop up over the cart
        Dialog newUser = ShadowDialog.getLatestDialog();
        assertTrue(newUser.isShowing());
        // Closed by its own button, then main is relaid out so the coupon text has views.
        newUser.findViewById(R.id.iv_close).performClick();
        layOut(main);

        TextView coupon = (TextView) viewsWithText(main.getWindow().getDecorView(), "满50.00减10.00").get(0);
        // Before the claim the label ends in "领取"; after the click it ends in "已领取" and the
        // customer's coupon exists on the server.
        assertEquals("满50.00减10.00 领取", coupon.getText().toString());
        click(coupon);
        assertEquals("满50.00减10.00 已领取", ((TextView) viewsWithText(main.getWindow().getDecorView(), "满50.00减10.00").get(0)).getText().toString());
        assertNotNull(server.state.find("customerCoupons", "couponNo", "CP100"));

        List<View> forYou = viewsWithText(main.getWindow().getDecorView(), "五常大米");
        // The last view showing the rice's name is taken, then climbed to its commodityParent
        // card, which opens the product page.
        View card = forYou.get(forYou.size() - 1);
        while (card.getId() != R.id.commodityParent) card = (View) card.getParent();
        card.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3004", next.getStringExtra("storeCommodityId"));
    }

    @Test
    public void aFullReductionRowTellsWhatIsMissingAndLeadsToItsGoods() {
        MainActivity main = openCartTab();
        ShadowDialog.getLatestDialog().dismiss();
        // Worked numbers: with nothing checked, the reduction still lacks 50.00; checking the
        // apples' 19.80 leaves 50.00 − 19.80 = 30.20.
        assertTrue(viewsWithText(main.getWindow().getDecorView(), "满50.00元减10.00元，还差50.00元").size() > 0);

        click(row(main, "红富士苹果").findViewById(R.id.check));
        View promotion = viewsWithText(main.getWindow().getDecorView(), "满50.00元减10.00元，还差30.20元").get(0);
        while (promotion.findViewById(R.id.guang_guang) == null) promotion = (View) promotion.getParent();
        // Opens SubtractActivity with promotion 503 as an int extra.
        promotion.findViewById(R.id.guang_guang).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(app.zalletix.zpage.active.activity.SubtractActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(503, next.getIntExtra("promotionId", 0));
    }

    @Test
    public void aFullReductionComesOffTheCartOnceTheCheckedGoodsReachIt() {
        // Worked number: 6 × ¥9.90 = ¥59.40 reaches 50.00, so 10.00 comes off and the total shows
        // ¥49.40.
        addApples(4);   // six apples in all
        MainActivity main = openCartTab();
        ShadowDialog.getLatestDialog().dismiss();
        click(row(main, "红富士苹果").findViewById(R.id.check));

        assertTrue(viewsWithText(main.getWindow().getDecorView(), "已满50.00元，已减10.00元").size() > 0);
        assertTrue(viewsWithText(main.getWindow().getDecorView(), "¥49.40").size() > 0);
    }

    @Test
    public void aShoppingGuideSeesWhatSharingAGoodForYouEarns() {
        // Only product 2003, the rice, gets a commission, and the user becomes a guide before
        // logging in, so the login carries the flag.
        server.state.find("products", "commodityId", "2003").addProperty("membersCommission", "2.95");
        server.state.find("users", "phone", PHONE).addProperty("isHeadorGuide", true);
        logIn(PHONE);
        MainActivity main = openCartTab();
        ShadowDialog.getLatestDialog().dismiss();
        layOut(main);

        // only the rice, whose commission is set, shows what sharing it earns
        List<View> earns = new ArrayList<>();
        // Only shown labels count, since hidden "分享赚" labels stay in the tree for the other goods.
        for (View earn : viewsWithText(main.getWindow().getDecorView(), "分享赚")) if (earn.isShown()) earns.add(earn);
        assertEquals(1, earns.size());
        assertEquals("分享赚¥2.95", ((TextView) earns.get(0)).getText().toString());
    }

    @Test
    public void theCartBadgeCountsTheGoodsAndCapsAtNinetyNine() throws Exception {
        TextView badge = main.findViewById(R.id.shopping_cart_num);
        Thread.sleep(700);   // MainActivity asks the count half a second after each add's event
        settle();
        // Worked count: 2 apples + 1 orange = 3, so the badge counts quantities, not lines.
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // the shop has restocked the apples' boxes (no group buy): 120 of them from the apples' page
        server.state.find("products", "commodityId", "2001").getAsJsonArray("skus").get(1).getAsJsonObject().addProperty("stock", 200);
        ProDetailsActivity detail = Robolectric.buildActivity(ProDetailsActivity.class,
                new Intent().putExtra("storeCommodityId", "3001")).setup().get();
        settle();
        tap(detail, "规格选择");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));   // the pop picks the page's own spec
        View pop = skuPop(detail);
        // Switches to the box spec, then closes the pop so the page's add button reopens it on
        // that spec.
        tap(pop, "2.5kg箱装");
        pop.findViewById(R.id.iv_close).performClick();
        settle();
        tap(detail, "加入购物车");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The pop starts at 1, so 119 plus clicks make 120 boxes.
        for (int i = 1; i < 120; i++) pop.findViewById(R.id.jia_num_btn).performClick();
        tap(pop, "加入购物车");
        settle();
        Thread.sleep(700);
        settle();
        // Worked number: 3 + 120 = 123 goods, over 99, so the badge shows "99+".
        assertEquals("99+", badge.getText().toString());
    }
}
