package app.zalletix.zpage.commodity;

import android.content.Intent;
import android.view.View;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.zpage.MarketingTestBase;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.order.group.activity.GroupOrderListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** K4: the new-user zone and the buy-and-get-gift and group-buy lists of the special-goods page. */
public class SpecialCommodityActivityTest extends MarketingTestBase {

    @Test
    public void theNewUserZoneListsTheNewUserPriceGoods() {
        // as the home page's new-user pop-up opens it
        SpecialCommodityActivity page = open(new Intent(App.getContext(), SpecialCommodityActivity.class), SpecialCommodityActivity.class);
        shown(page, "新人专享");
        shown(page, "赣南脐橙");
        assertNull(text(page.getWindow().getDecorView(), "五常大米 5kg"));
    }

    @Test
    public void aPromotionLinkListsTheGiftPromotionsGoods() {
        SpecialCommodityActivity page = openByLink(DecorationClickProxy.LINK_PROMOTION, "505", SpecialCommodityActivity.class);
        shown(page, "五常大米 5kg");
        assertNull(text(page.getWindow().getDecorView(), "赣南脐橙"));
    }

    @Test
    public void theGroupBuyPageLeadsToMyGroups() {
        SpecialCommodityActivity page = openByLink(DecorationClickProxy.LINK_GROUP_BUY, "", SpecialCommodityActivity.class);
        shown(page, "红富士苹果");
        View bottom = page.findViewById(R.id.bottomView);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        ((android.view.ViewGroup) bottom).getChildAt(1).performClick();
        Intent mine = shadowOf(page).getNextStartedActivity();
        assertEquals(GroupOrderListActivity.class.getName(), mine.getComponent().getClassName());
    }
}
