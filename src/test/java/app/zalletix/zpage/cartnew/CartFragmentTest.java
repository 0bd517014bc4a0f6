package app.zalletix.zpage.cartnew;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.ShopTestBase;
import app.zalletix.common.App;

import com.google.gson.JsonElement;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** E1/E2: the cart tab lists the goods by store, totals what is checked, changes and deletes lines. */
public class CartFragmentTest extends ShopTestBase {
    static final String PHONE = "13800138000";
    private JsonObject user;

    @Before
    public void putGoodsInTheCart() {
        user = logIn(PHONE);
        App.getContext().storeId = "1001";
        addToCart("4001", 2);
        addToCart("4003", 1);
    }

    private void addToCart(String commodityId, int quantity) {
        JsonObject item = new JsonObject();
        item.addProperty("itemId", server.state.nextId());
        item.addProperty("customerId", user.get("customerId").getAsString());
        item.addProperty("storeId", "1001");
        item.addProperty("commodityId", commodityId);
        item.addProperty("quantity", quantity);
        server.state.list("carts").add(item);
    }

    /** Starts the main page as the program does and opens the cart tab. */
    private MainActivity openCartTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.tab_shop_cart).performClick();
        settle();
        return main;
    }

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
        View view = viewsWithText(main.getWindow().getDecorView(), text).get(0);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private int quantity(String commodityId) {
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
        View apple = row(main, "红富士苹果");

        apple.findViewById(R.id.check).performClick();
        settle();
        assertNotNull(viewsWithText(main.getWindow().getDecorView(), "¥19.80").get(0));

        row(main, "红富士苹果").findViewById(R.id.iv_item_add).performClick();
        settle();
        assertEquals(3, quantity("4001"));
        assertTrue(viewsWithText(main.getWindow().getDecorView(), "¥29.70").size() > 0);
    }

    @Test
    public void deletingTheCheckedGoodsInEditModeEmptiesTheCart() {
        MainActivity main = openCartTab();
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
        server.state.find("products", "commodityId", "2003").getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 1);
        addToCart("4004", 1);
        MainActivity main = openCartTab();

        row(main, "五常大米").findViewById(R.id.iv_item_add).performClick();
        settle();

        assertEquals(1, quantity("4004"));
    }

    @Test
    public void aStoreCouponIsClaimedOnTheCartAndGoodsForYouLeadToTheirPage() {
        app.zalletix.common.Constants.cacheStoreId("1001");
        MainActivity main = openCartTab();
        // the new customer's goods of the store pop up over the cart
        Dialog newUser = ShadowDialog.getLatestDialog();
        assertTrue(newUser.isShowing());
        newUser.findViewById(R.id.iv_close).performClick();
        layOut(main);

        TextView coupon = (TextView) viewsWithText(main.getWindow().getDecorView(), "满50.00减10.00").get(0);
        assertEquals("满50.00减10.00 领取", coupon.getText().toString());
        coupon.performClick();
        settle();
        layOut(main);
        assertEquals("满50.00减10.00 已领取", ((TextView) viewsWithText(main.getWindow().getDecorView(), "满50.00减10.00").get(0)).getText().toString());
        assertNotNull(server.state.find("customerCoupons", "couponNo", "CP100"));

        List<View> forYou = viewsWithText(main.getWindow().getDecorView(), "五常大米");
        View card = forYou.get(forYou.size() - 1);
        while (card.getId() != R.id.commodityParent) card = (View) card.getParent();
        card.performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(app.zalletix.zpage.prodetails.ProDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3004", next.getStringExtra("storeCommodityId"));
    }

    @Test
    public void aFullReductionRowTellsWhatIsMissingAndLeadsToItsGoods() {
        app.zalletix.common.Constants.cacheStoreId("1001");
        server.state.find("promotions", "promotionId", "503").addProperty("status", 2);
        MainActivity main = openCartTab();
        ShadowDialog.getLatestDialog().dismiss();
        layOut(main);
        assertTrue(viewsWithText(main.getWindow().getDecorView(), "满50.00元减10.00元，还差50.00元").size() > 0);

        row(main, "红富士苹果").findViewById(R.id.check).performClick();
        settle();
        layOut(main);
        View promotion = viewsWithText(main.getWindow().getDecorView(), "满50.00元减10.00元，还差30.20元").get(0);
        while (promotion.findViewById(R.id.guang_guang) == null) promotion = (View) promotion.getParent();
        promotion.findViewById(R.id.guang_guang).performClick();

        android.content.Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(app.zalletix.zpage.active.activity.SubtractActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(503, next.getIntExtra("promotionId", 0));
    }

    @Test
    public void aFullReductionComesOffTheCartOnceTheCheckedGoodsReachIt() {
        app.zalletix.common.Constants.cacheStoreId("1001");
        server.state.find("promotions", "promotionId", "503").addProperty("status", 2);
        server.state.list("carts").get(0).getAsJsonObject().addProperty("quantity", 6);
        MainActivity main = openCartTab();
        ShadowDialog.getLatestDialog().dismiss();
        row(main, "红富士苹果").findViewById(R.id.check).performClick();
        settle();
        layOut(main);

        assertTrue(viewsWithText(main.getWindow().getDecorView(), "已满50.00元，已减10.00元").size() > 0);
        assertTrue(viewsWithText(main.getWindow().getDecorView(), "¥49.40").size() > 0);
    }

    @Test
    public void aShoppingGuideSeesWhatSharingAGoodForYouEarns() {
        app.zalletix.common.Constants.cacheStoreId("1001");
        server.state.find("products", "commodityId", "2003").addProperty("membersCommission", "2.95");
        user.addProperty("isHeadorGuide", true);
        logIn(PHONE);
        MainActivity main = openCartTab();
        ShadowDialog.getLatestDialog().dismiss();
        layOut(main);

        View earn = viewsWithText(main.getWindow().getDecorView(), "分享赚¥2.95").get(0);
        assertEquals(View.VISIBLE, ((View) earn.getParent()).getVisibility());
        assertEquals(1, viewsWithText(main.getWindow().getDecorView(), "分享赚").size());
    }

    @Test
    public void theCartBadgeCountsTheGoodsAndCapsAtNinetyNine() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        TextView badge = main.findViewById(R.id.shopping_cart_num);
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        addToCart("4002", 120);
        app.quanqiuwa.bussinessutils.rxbus.RxBus.getDefault().post(new app.zalletix.zpage.shopcart.event.ShoppingCartEvent().new RefreshCartNum(true));
        settle();
        Thread.sleep(700);   // MainActivity asks the count half a second after the event
        settle();
        assertEquals("99+", badge.getText().toString());

        server.state.list("carts").getAsJsonArray().remove(2);
        server.state.list("carts").getAsJsonArray().remove(1);
        server.state.list("carts").getAsJsonArray().remove(0);
        main.getShoppingCartNum();
        settle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    void settleNow() {
        settle();
    }
}
