package app.zalletix.zpage.spike_new;

import app.zalletix.zpage.MarketingTestBase;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** K2: a flash-sale link opens the spike page with its rounds and their goods at the spike price. */
public class SpikeNewActivityTest extends MarketingTestBase {

    private int cartQuantity(String storeCommodityId) {
        int n = 0;
        for (JsonElement e : server.state.list("carts")) {
            JsonObject item = e.getAsJsonObject();
            if (storeCommodityId.equals(item.get("storeCommodityId").getAsString())) n += item.get("quantity").getAsInt();
        }
        return n;
    }

    @Test
    public void aRunningRoundSellsItsGoodsAtTheSpikePrice() {
        SpikeNewActivity spike = openByLink(DecorationClickProxy.LINK_SPIKE, "501", SpikeNewActivity.class);
        shown(spike, "11:00");
        shown(spike, "红富士苹果");
        shown(spike, "6.90");
        shown(spike, "立即抢购").performClick();
        settle();
        assertEquals(1, cartQuantity("3001"));
    }

    @Test
    public void aRoundNotStartedOffersNoBuyButton() {
        server.state.find("promotions", "promotionId", "501").addProperty("status", 1);
        SpikeNewActivity spike = openByLink(DecorationClickProxy.LINK_SPIKE, "501", SpikeNewActivity.class);
        shown(spike, "红富士苹果");
        assertNull(text(spike.getWindow().getDecorView(), "立即抢购"));
    }
}
