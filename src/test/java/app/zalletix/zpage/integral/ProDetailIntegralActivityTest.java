package app.zalletix.zpage.integral;

import android.content.Intent;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.zpage.HomeTestBase;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * I6 rules, F5: a points good can be exchanged only while it is in stock, the customer has the
 * points and has not reached the good's limit; each exchange is paid with points as it is
 * submitted. The home tab has matched the store and the buyer's address.
 */
public class ProDetailIntegralActivityTest extends HomeTestBase {
    private JsonObject user;

    @Before
    public void openTheHomeTab() {
        user = server.state.find("users", "phone", "13800138000");
        openHome(37.8712, 112.5495);
    }

    /** The shopping bag's page, as the points mall opens it. */
    private ProDetailIntegralActivity bagPage() {
        ProDetailIntegralActivity detail = Robolectric.buildActivity(ProDetailIntegralActivity.class,
                new Intent().putExtra("commodityId", "9001")).setup().get();
        settle();
        return detail;
    }

    private Button exchangeButton() {
        return bagPage().findViewById(R.id.btn_yes);
    }

    /** On the bag's page 立即兑换, and the order confirmation it opens submitted. */
    private void exchange() {
        ProDetailIntegralActivity detail = bagPage();
        tap(detail, "立即兑换");
        settle();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        confirm.findViewById(R.id.tv_confirm_order_activity_commit).performClick();
        settle();
    }

    @Test
    public void theExchangeIsRefusedOverTheLimitWithoutPointsOrStock() {
        // the points spent on another phone
        user.addProperty("points", 299);
        assertEquals("积分不足", exchangeButton().getText().toString());
        user.addProperty("points", 1200);

        // sold out, then restocked
        JsonObject sku = server.state.find("products", "commodityId", "9001").getAsJsonArray("skus").get(0).getAsJsonObject();
        sku.addProperty("stock", 0);
        Button soldOut = exchangeButton();
        assertEquals("已抢光,敬请期待", soldOut.getText().toString());
        assertFalse(soldOut.isEnabled());
        sku.addProperty("stock", 20);

        exchange();
        exchange();
        assertEquals("600", user.get("points").getAsString());
        Button overLimit = exchangeButton();
        assertEquals("该商品每个用户限兑2件,您已超兑", overLimit.getText().toString());
        assertFalse(overLimit.isEnabled());
    }
}
