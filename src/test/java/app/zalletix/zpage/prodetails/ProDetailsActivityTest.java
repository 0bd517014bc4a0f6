/*
 * Tests the product page's buy paths. Every test starts from a home tab matched to a store, then
 * opens the page by store commodity id. It taps the bottom bar or the spec pop, then checks either
 * the cart lines in the server state or the ConfirmShopBean handed to the order confirmation. The
 * spec pop is a private field read by reflection. Where the pop's own setup matters, the main
 * looper is idled past that setup's delay before the test taps inside the pop.
 */
package app.zalletix.zpage.prodetails;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.zpage.HomeTestBase;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page shows the product and the spec chosen; its bottom bar adds to the cart or buys now. */
public class ProDetailsActivityTest extends HomeTestBase {
    /**
     * Kept so that the flash-sale tests can go on from the classify tab of the same home screen.
     */
    private MainActivity main;

    /** The home tab has matched the store for the device's position and the buyer's default address. */
    @Before
    public void homeMatchedTheStore() {
        // The home tab is opened at this position so that store matching picks the store whose
        // goods the tests use.
        main = openHome(37.8712, 112.5495);
    }

    private ProDetailsActivity open(String storeCommodityId) {
        // The page is opened with this one extra only; it loads the rest from the server.
        Intent intent = new Intent().putExtra("storeCommodityId", storeCommodityId);
        ProDetailsActivity activity = Robolectric.buildActivity(ProDetailsActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The spec pop the page opened. */
    private static PopupWindow skuPop(ProDetailsActivity activity) {
        try {
            // A missing or renamed field surfaces as an AssertionError at this lookup, rather than
            // as a null pop later in the test.
            java.lang.reflect.Field field = ProDetailsActivity.class.getDeclaredField("skuPop");
            field.setAccessible(true);
            return (PopupWindow) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the quantity of the first cart line whose commodityId matches, or 0 when there is
     * none. Lines are keyed by the spec's commodity id (4003 for the page opened as 3003), not by
     * the store commodity id.
     */
    private int cartQuantity(String commodityId) {
        for (JsonElement e : server.state.list("carts")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("commodityId").getAsString().equals(commodityId)) return o.get("quantity").getAsInt();
        }
        return 0;
    }

    @Test
    public void addToCartPutsTheProductInTheCartAndCountsIt() {
        ProDetailsActivity activity = open("3003");
        assertNotNull(activity.findViewById(R.id.pro_info_layout));

        tap(activity, "加入购物车");
        settle();

        assertEquals(1, cartQuantity("4003"));
        // The cart badge on the page must show the new count without reopening the page.
        assertEquals("1", ((TextView) activity.findViewById(R.id.shopping_cart_num)).getText().toString());
    }

    @Test
    public void buyNowChecksTheChosenQuantityOutToTheOrderConfirmation() {
        ProDetailsActivity activity = open("3003");

        // The first tap only opens the spec pop. The second tap, inside the pop's content view, is
        // the one that checks out.
        tap(activity, "立即购买");
        PopupWindow sku = skuPop(activity);
        assertEquals(true, sku.isShowing());
        tap(sku.getContentView(), "立即购买");
        settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The order confirmation receives the whole order as this serializable extra. Amount and
        // lines are read from it, not from the screen.
        ConfirmShopBean bean = (ConfirmShopBean) next.getSerializableExtra("confirmBean");
        assertEquals("6.50", bean.getAmount());
        assertEquals("4003", bean.getValidPartition().get(0).getCommodityId());
    }

    /** Opens the page's spec pop as it shows itself, the page's own spec marked (after the pop's 350 ms). */
    private PopupWindow openedSkuPop(ProDetailsActivity activity) {
        // Lays the pop's content out and advances the clock 400 ms. That passes the pop's 350 ms
        // delay, so the delayed marking of the page's spec has run before the test looks at the
        // pop.
        PopupWindow sku = skuPop(activity);
        layOut(sku.getContentView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return sku;
    }

    @Test
    public void theSpecChosenInThePopIsTheOneThePageGoesOnWith() {
        ProDetailsActivity activity = open("3001");
        tap(activity, "规格选择");
        PopupWindow sku = openedSkuPop(activity);
        assertNotNull(withText(sku.getContentView(), "红富士苹果"));
        // Choosing the box inside the pop and then closing it must leave the box as the page's
        // chosen spec.
        tap(sku.getContentView(), "2.5kg箱装");
        sku.getContentView().findViewById(R.id.iv_close).performClick();
        settle();

        // the box has no group buy: buying from the page opens the pop on the chosen spec and checks that one out
        tap(activity, "立即购买");
        sku = openedSkuPop(activity);
        // The stock label shows the box's stock. This proves the reopened pop starts on the spec
        // chosen earlier rather than on the product's own spec.
        assertEquals("(库存: 30件)", ((TextView) sku.getContentView().findViewById(R.id.tv_limitBuyNum)).getText().toString());
        tap(sku.getContentView(), "立即购买");
        settle();
        ConfirmShopBean bean = (ConfirmShopBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("confirmBean");
        // Checkout goes on with the box's commodity id 4002 and its amount, not with those of the
        // product's default spec.
        assertEquals("4002", bean.getValidPartition().get(0).getCommodityId());
        assertEquals("45.00", bean.getAmount());
    }

    @Test
    public void overThePurchaseLimitTheCartKeepsWhatItHad() {
        // The limit is set on the product record with commodity id 2002, while the spec that goes
        // into the cart is 4003. The page must apply the product's limit to that spec.
        server.state.find("products", "commodityId", "2002").addProperty("limitBuyNum", 1);
        ProDetailsActivity activity = open("3003");
        tap(activity, "加入购物车");
        settle();
        // A second add would take the line to 2, which is over the limit of 1, so the line must
        // still read 1 afterwards.
        tap(activity, "加入购物车");
        settle();

        assertEquals(1, cartQuantity("4003"));
    }

    /**
     * The oats are in a flash-sale round that begins tomorrow. Their page, opened from the
     * classify tab, counts down to the start and buys them meanwhile at their own price (原价购买).
     */
    @Test
    public void aFlashSaleRoundNotStartedCountsDownAndTheProductSellsAtItsOwnPrice() {
        // The page is reached the way a buyer reaches it, through the classify tab's category and
        // the product's name.
        ProDetailsActivity activity = productFromCategory(main, "粮油调味", "澳洲进口燕麦片 1kg");

        // The iv_active label reads 距开始 while the round has not begun, and the countdown view must
        // be on screen.
        assertEquals("距开始", ((TextView) activity.findViewById(R.id.iv_active)).getText().toString());
        assertTrue(activity.findViewById(R.id.down_time_view).isShown());
        tap(activity, "原价购买");
        tap(skuPop(activity).getContentView(), "立即购买");
        settle();
        ConfirmShopBean bean = (ConfirmShopBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("confirmBean");
        assertEquals("39.00", bean.getAmount());
    }

    /** A flash sale not started at a price of whole yuan (no decimal point): the page still sells the product. */
    @Test
    public void aFlashSaleRoundNotStartedAtAWholeYuanPriceStillSellsTheProduct() {
        JsonObject oats = server.state.find("products", "storeCommodityId", "3005");
        // Both the product and its first spec get the whole-yuan price, so the page never sees a
        // price with a decimal point.
        oats.addProperty("finalPrice", "39");
        oats.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("finalPrice", "39");
        ProDetailsActivity activity = productFromCategory(main, "粮油调味", "澳洲进口燕麦片 1kg");

        tap(activity, "原价购买");
        // It is enough that the spec pop opens, since the page must not fail on a price without
        // decimals.
        assertTrue(skuPop(activity).isShowing());
    }
}
