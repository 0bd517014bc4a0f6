/*
 * Checks when the points-good detail screen lets its exchange button work. It changes the fake
 * server's records between fresh launches of the screen for commodity 9001, moving from in stock
 * with enough points, to no stock, to no stock with too few points. After each launch it asserts
 * the button's text and enabled state.
 */
package app.zalletix.zpage.integral;

import android.content.Intent;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.ShopTestBase;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The exchange rules: a points good can be exchanged only while it is in stock and the customer has the
 * points (the limit a customer may have: IntegralTest).
 */
public class ProDetailIntegralActivityTest extends ShopTestBase {

    /**
     * A new activity is built on each call, so each read reflects the server records as the test
     * last changed them. settle lets the loaded detail reach the button before it is read.
     */
    private Button exchangeButton() {
        ProDetailIntegralActivity detail = Robolectric.buildActivity(ProDetailIntegralActivity.class,
                new Intent().putExtra("commodityId", "9001")).setup().get();
        settle();
        return detail.findViewById(R.id.btn_yes);
    }

    @Test
    public void theExchangeIsRefusedWithoutStockOrPoints() {
        JsonObject user = logIn("13800138000");
        assertEquals(true, exchangeButton().isEnabled());

        // other customers have taken the last bags
        server.state.find("products", "commodityId", "9001").getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 0);
        Button soldOut = exchangeButton();
        assertEquals("已抢光,敬请期待", soldOut.getText().toString());
        assertFalse(soldOut.isEnabled());

        // and the points were spent on another phone: too few points is said first
        user.addProperty("points", 299);
        // 299 stays below the good's cost in points, as the expected text shows.
        Button noPoints = exchangeButton();
        assertEquals("积分不足", noPoints.getText().toString());
        assertFalse(noPoints.isEnabled());
    }
}
