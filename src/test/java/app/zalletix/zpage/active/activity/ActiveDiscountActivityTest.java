/*
 * Opens the limited-time discount page from the home tab, checks the promotion's title, good,
 * prices and discount, then taps add and counts the good in the fake server's carts. A second test
 * edits the seeded promotion so its good is sold out before the page loads. A third follows the
 * other promotion links from one home screen.
 */
package app.zalletix.zpage.active.activity;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.MarketingTestBase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A limited-time discount page lists its promotion's goods at the discount price, and adds them to the cart. */
public class ActiveDiscountActivityTest extends MarketingTestBase {

    @Test
    public void theDiscountPageShowsItsGoodsAndAddsThemToTheCart() {
        ActiveDiscountActivity page = openFromHome("限时折扣", ActiveDiscountActivity.class);
        shown(page, "冬季折扣");
        shown(page, "红富士苹果");
        // The list price uses the full-width sign U+FFE5, the member price below uses U+00A5; the
        // texts are compared exactly, so the sign matters.
        shown(page, "￥9.90");
        shown(page, "8.0折");
        // the price of the customer's member type (the seed customer is an ordinary member)
        shown(page, "\u00A57.92");
        // findViewById returns the first match, the add button of the first listed good.
        page.findViewById(R.id.iv_item_active_discount_list_add).performClick();
        settle();
        int quantity = 0;
        // Sums the quantity over every cart entry for good 3001, so the count holds even if the
        // add is stored as more than one entry; one tap must give exactly 1.
        for (JsonElement e : server.state.list("carts")) {
            JsonObject item = e.getAsJsonObject();
            if ("3001".equals(item.get("storeCommodityId").getAsString())) quantity += item.get("quantity").getAsInt();
        }
        assertEquals(1, quantity);
    }

    @Test
    public void aGoodSoldOutInThePromotionOffersNoCartButton() {
        // The seeded promotion is changed on the fake server before the page opens, so the page
        // loads the good with stock 0.
        server.state.find("promotions", "promotionId", "502").getAsJsonArray("commodities").get(0).getAsJsonObject().addProperty("stock", 0);
        ActiveDiscountActivity page = openFromHome("限时折扣", ActiveDiscountActivity.class);
        shown(page, "红富士苹果");
        assertEquals(View.GONE, page.findViewById(R.id.iv_item_active_discount_list_add).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_light).getVisibility());
    }

    @Test
    public void theOtherPromotionLinksOpenTheirPages() {
        ActiveMoneyOffActivity moneyOff = openFromHome("满减活动", ActiveMoneyOffActivity.class);
        assertEquals("满减优惠", ((TextView) moneyOff.findViewById(R.id.tv_activity_money_title)).getText().toString());
        // the money-off page lists its promotions of the mark's type and their goods
        shown(moneyOff, "满50减10");
        shown(moneyOff, "红富士苹果");
        // These two only check that the link starts the named screen, which open() asserts.
        openFromHome("预售专区", ActivePresellActivity.class);
        openFromHome("砍价专区", ActiveCutPriceActivity.class);
    }
}
