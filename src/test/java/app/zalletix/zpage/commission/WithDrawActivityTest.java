package app.zalletix.zpage.commission;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.ShopTestBase;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1 and J3: the commission overview, and withdrawing commission to the balance.
 */
public class WithDrawActivityTest extends ShopTestBase {

    @Test
    public void theOverviewShowsTheCommission() {
        logIn("13800138000");
        MyCommissionActivity activity = Robolectric.buildActivity(MyCommissionActivity.class).setup().get();
        settle();

        assertEquals("￥86.40", ((TextView) activity.findViewById(R.id.tv_total_com)).getText().toString());
        assertEquals("￥50.00", ((TextView) activity.findViewById(R.id.tv_can_withdraw)).getText().toString());
    }

    private WithDrawActivity withdraw(String amount) {
        logIn("13800138000");
        WithDrawActivity activity = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        settle();
        withText(activity.getWindow().getDecorView(), "余额").performClick();
        ((EditText) activity.findViewById(R.id.et_amount)).setText(amount);
        withText(activity.getWindow().getDecorView(), "立即提现").performClick();
        settle();
        return activity;
    }

    @Test
    public void withdrawsToTheBalance() {
        WithDrawActivity activity = withdraw("20");

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithDrawResultActivity.class.getName(), result.getComponent().getClassName());
        JsonObject account = server.state.find("commissionAccounts", "customerId", "5001");
        assertEquals("30.00", account.get("enableApplyAmount").getAsString());
        assertEquals("220.00", server.state.find("users", "phone", "13800138000").get("balance").getAsString());
        assertEquals(2, server.state.list("withdrawals").get(0).getAsJsonObject().get("applyStatus").getAsInt());
    }

    @Test
    public void anAmountOverTheWithdrawableOneIsRefused() {
        WithDrawActivity activity = withdraw("60");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("50.00", server.state.find("commissionAccounts", "customerId", "5001").get("enableApplyAmount").getAsString());
        assertEquals(0, server.state.list("withdrawals").size());
    }
}
