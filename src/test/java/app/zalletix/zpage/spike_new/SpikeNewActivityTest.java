/*
 * Drives the spike page through the shared marketing test base. Each test may first edit the fake
 * server's state, then opens the page from the home screen and finds goods by their displayed
 * text. It then checks either the visible rows or the carts that the server recorded.
 */
package app.zalletix.zpage.spike_new;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.zpage.MarketingTestBase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A flash-sale link opens the spike page with its rounds and their goods at the spike price. */
public class SpikeNewActivityTest extends MarketingTestBase {

    /**
     * Sums the quantity over every cart entry of the fake server whose storeCommodityId matches.
     * Repeated entries of one good add up, and a good never added gives 0.
     */
    private int cartQuantity(String storeCommodityId) {
        int n = 0;
        for (JsonElement e : server.state.list("carts")) {
            JsonObject item = e.getAsJsonObject();
            if (storeCommodityId.equals(item.get("storeCommodityId").getAsString())) n += item.get("quantity").getAsInt();
        }
        return n;
    }

    /** The view with this text in the same list row as the anchor. */
    private static TextView inRow(TextView anchor, String text) {
        View row = anchor;
        while (row.getParent() instanceof ViewGroup && text(row, text) == null) row = (View) row.getParent();
        return text(row, text);
    }

    @Test
    public void aRunningRoundSellsItsGoodsAtTheSpikePrice() {
        SpikeNewActivity spike = openFromHome("秒杀专场", SpikeNewActivity.class);
        shown(spike, "进行中");
        TextView oranges = shown(spike, "赣南脐橙");
        assertEquals("4.90", inRow(oranges, "4.90").getText().toString());
        inRow(oranges, "立即抢购").performClick();
        settle();
        assertEquals(1, cartQuantity("3003"));
    }

    @Test
    public void aGoodOfSeveralSpecsIsChosenOnItsDetailPage() {
        SpikeNewActivity spike = openFromHome("秒杀专场", SpikeNewActivity.class);
        inRow(shown(spike, "红富士苹果"), "立即抢购").performClick();
        settle();
        Intent detail = shadowOf(spike).getNextStartedActivity();
        assertEquals("app.zalletix.zpage.prodetails.ProDetailsActivity", detail.getComponent().getClassName());
        // The buy button led to the detail page rather than to the cart, so this good's cart
        // quantity stays at 0.
        assertEquals(0, cartQuantity("3001"));
    }

    @Test
    public void aGoodNoneHasBoughtYetShowsNoneBought() {
        // Edited before openFromHome, so that the page's first load already sees the changed sales
        // count.
        server.state.find("products", "storeCommodityId", "3003").addProperty("promotionSales", "0");
        SpikeNewActivity spike = openFromHome("秒杀专场", SpikeNewActivity.class);
        assertNotNull(inRow(shown(spike, "赣南脐橙"), "已抢0件"));
    }

    @Test
    public void aRoundNotStartedOffersNoBuyButton() {
        server.state.find("promotions", "promotionId", "501").addProperty("status", 1);
        SpikeNewActivity spike = openFromHome("秒杀专场", SpikeNewActivity.class);
        shown(spike, "红富士苹果");
        // Searches the whole decor view rather than one row, so no buy button may remain anywhere
        // on the page.
        assertNull(text(spike.getWindow().getDecorView(), "立即抢购"));
    }
}
