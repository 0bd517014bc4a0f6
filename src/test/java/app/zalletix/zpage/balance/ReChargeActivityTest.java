package app.zalletix.zpage.balance;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.ShopTestBase;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * I4: recharging the balance by one of the server's amounts; the payment SDK leaves it unpaid.
 */
public class ReChargeActivityTest extends ShopTestBase {

    @Test
    public void rechargesByTheServersAmountsAndStaysUnpaid() {
        logIn("13800138000");
        ReChargeActivity activity = Robolectric.buildActivity(ReChargeActivity.class).setup().get();
        settle();
        ViewPager pager = activity.findViewById(R.id.reChargeViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals("100", ((TextView) ((ViewGroup) pager.getChildAt(1)).findViewById(R.id.reChargeAmount)).getText().toString());

        ((ViewGroup) activity.findViewById(R.id.payMethodView)).getChildAt(0).performClick();
        activity.findViewById(R.id.reChargePay).performClick();
        settle();

        JsonObject order = server.state.list("rechargeOrders").get(0).getAsJsonObject();
        assertEquals("100.00", order.get("amount").getAsString());
        assertEquals("UNPAID", order.get("status").getAsString());
        assertEquals("200.00", server.state.find("users", "phone", "13800138000").get("balance").getAsString());
    }
}
