/*
 * Opens the special-goods page by three routes (the cart tab's new-customer pop-up, a home link
 * named by its text, and the group-buy link) and checks which goods each route lists. The checks
 * run against the shared server.state of MarketingTestBase. Tests that enlarge that state do so
 * before the page opens, so the first load already sees the change. The ended-offer test instead
 * edits the state after opening and then pulls to refresh, so only the reload can show the new
 * status.
 */
package app.zalletix.zpage.commodity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.zpage.MarketingTestBase;
import app.zalletix.zpage.order.group.activity.GroupOrderListActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The new-user zone and the buy-and-get-gift and group-buy lists of the special-goods page. */
public class SpecialCommodityActivityTest extends MarketingTestBase {

    @Test
    public void theNewUserZoneListsTheNewUserPriceGoods() {
        // the cart tab pops up the new customer's goods; its button opens the zone
        home = openHome(37.8712, 112.5495);
        home.findViewById(R.id.tab_shop_cart).performClick();
        settleAndDraw();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看更多");
        // The tap on the pop-up starts the page from home, so the intent to build it from is the
        // next one home started.
        SpecialCommodityActivity page = open(shadowOf(home).getNextStartedActivity(), SpecialCommodityActivity.class);
        shown(page, "新人专享");
        shown(page, "赣南脐橙");
        // Rice appears only in the gift promotion's list (the next test shows it there), so its
        // absence shows that this zone lists the new-user promotion's goods alone.
        assertNull(text(page.getWindow().getDecorView(), "五常大米 5kg"));
    }

    @Test
    public void aPromotionLinkListsTheGiftPromotionsGoods() {
        SpecialCommodityActivity page = openFromHome("买赠活动", SpecialCommodityActivity.class);
        shown(page, "五常大米 5kg");
        assertNull(text(page.getWindow().getDecorView(), "赣南脐橙"));
    }

    @Test
    public void theGroupBuyPageLeadsToMyGroups() {
        SpecialCommodityActivity page = openFromHome("拼团专区", SpecialCommodityActivity.class);
        shown(page, "红富士苹果");
        View bottom = page.findViewById(R.id.bottomView);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        ((android.view.ViewGroup) bottom).getChildAt(1).performClick();
        Intent mine = shadowOf(page).getNextStartedActivity();
        assertEquals(GroupOrderListActivity.class.getName(), mine.getComponent().getClassName());
    }

    /** The new-user zone as the cart tab's new-customer pop-up opens it. */
    private SpecialCommodityActivity openNewUserZone() {
        // This follows the same path as the first test, so later tests can edit server.state
        // before the zone's first load.
        home = openHome(37.8712, 112.5495);
        home.findViewById(R.id.tab_shop_cart).performClick();
        settleAndDraw();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看更多");
        return open(shadowOf(home).getNextStartedActivity(), SpecialCommodityActivity.class);
    }

    @Test
    public void scrollingToTheEndOfTheNewUserZoneLoadsItsNextPage() {
        // eleven goods at the new-user price: a full first page and the rice on the second
        JsonArray goods = server.state.find("promotions", "promotionId", "504").getAsJsonArray("commodities");
        // The first item plus nine copies make ten, and the rice makes eleven; the assertion of
        // ten items below shows that a page holds ten, leaving the rice for page two.
        for (int i = 0; i < 9; i++) goods.add(goods.get(0).deepCopy());
        JsonObject rice = goods.get(0).getAsJsonObject().deepCopy();
        // The copy differs from the first goods only by this storeCommodityId.
        rice.addProperty("storeCommodityId", "3004");
        goods.add(rice);
        SpecialCommodityActivity page = openNewUserZone();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());

        // The first scroll reaches the list's end and sets off the next-page load; settleAndDraw
        // lets it finish and bind the rows; the second scroll brings the appended rice row into
        // view.
        list.scrollBy(0, 100000);
        settleAndDraw();
        list.scrollBy(0, 100000);
        shown(page, "五常大米 5kg");
    }

    @Test
    public void theNewUserZonesButtonsSayTheOfferHasEndedOnceItEnds() {
        SpecialCommodityActivity page = openNewUserZone();
        shown(page, "立即抢购");

        // the new-user price ends meanwhile; the list is pulled down
        server.state.find("promotions", "promotionId", "504").addProperty("status", 4);
        ((SmartRefreshLayout) page.findViewById(R.id.smartRefresh)).autoRefresh();
        // The status change made above only reaches the page through this refresh, so the buttons
        // can switch only after it settles.
        settleAndDraw();
        shown(page, "已结束");
    }
}
