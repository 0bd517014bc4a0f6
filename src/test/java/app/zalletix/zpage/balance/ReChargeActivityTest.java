/*
 * Robolectric tests of the recharge screen. Its ViewPager shows one page per amount the server
 * returns, and its PayMethodView lists the pay channels. Paying first requires a chosen channel,
 * then creates a recharge order in server.state and asks the server for that channel's trade. The
 * order stays UNPAID when the channel does not complete it. Asserts read the pay button's label,
 * the latest toast and the rechargeOrders list.
 */
package app.zalletix.zpage.balance;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.view.customeview.PayMethodView;
import app.zalletix.zpage.me.MeTestBase;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The recharge screen offers the amounts the server gives; paying an amount makes a recharge
 * order the chosen channel is asked to pay.
 */
public class ReChargeActivityTest extends MeTestBase {

    @Test
    public void showsTheServersAmounts() {
        logIn("13800138000");
        ReChargeActivity activity = Robolectric.buildActivity(ReChargeActivity.class).setup().get();
        settle();
        ViewPager pager = activity.findViewById(R.id.reChargeViewPager);
        // Three pages for the three amounts the server returns; page index 1 holds 100.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals("100", ((TextView) ((ViewGroup) pager.getChildAt(1)).findViewById(R.id.reChargeAmount)).getText().toString());
    }

    private ReChargeActivity openRecharge() {
        MainActivity main = openMeTab();
        // This entry on the me tab starts ReChargeActivity, which next picks up.
        main.findViewById(R.id.rl_member_activity_gilf).performClick();
        return next(main, ReChargeActivity.class);
    }

    @Test
    public void payingAnAmountByAlipayLeavesTheRechargeUnpaid() {
        JsonObject user = logIn("13800138000");
        String balance = user.get("balance").getAsString();
        ReChargeActivity recharge = openRecharge();
        ((ViewPager) recharge.findViewById(R.id.reChargeViewPager)).setCurrentItem(1);
        settleAll();
        assertEquals("确认支付¥100", text(recharge, R.id.reChargePay));
        PayMethodView methods = recharge.findViewById(R.id.payMethodView);
        // Child 1 of the method list is the channel saved on the order as ALIPAY.
        methods.getChildAt(1).findViewById(R.id.itemLayout).performClick();
        settleAll();

        recharge.findViewById(R.id.reChargePay).performClick();
        settleAll();

        JsonObject order = server.state.list("rechargeOrders").get(0).getAsJsonObject();
        assertEquals("100.00", order.get("amount").getAsString());
        // the channel's trade was asked of the server for the order, and Alipay left it unpaid
        assertEquals("ALIPAY", order.get("payChannel").getAsString());
        assertTrue(order.has("tradeNo"));
        assertEquals("UNPAID", order.get("status").getAsString());
        // The balance read before paying is unchanged, since an unpaid recharge adds nothing.
        assertEquals(balance, user.get("balance").getAsString());
        // the payment was not made: the screen stays, ready to pay again
        assertFalse(recharge.isFinishing());
        assertEquals("确认支付¥100", text(recharge, R.id.reChargePay));
    }

    @Test
    public void payingNeedsAChannelAndWeChatInstalled() {
        logIn("13800138000");
        ReChargeActivity recharge = openRecharge();

        recharge.findViewById(R.id.reChargePay).performClick();
        settleAll();
        // With no channel chosen, the tap stops at the toast before any order is made.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.state.list("rechargeOrders").size());

        ((PayMethodView) recharge.findViewById(R.id.payMethodView)).getChildAt(0).findViewById(R.id.itemLayout).performClick();
        settleAll();
        recharge.findViewById(R.id.reChargePay).performClick();
        settleAll();
        // Order of steps: with child 0 chosen, the order is created first and only then does the
        // missing WeChat app stop the payment, so the list holds one order though nothing was
        // paid.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state.list("rechargeOrders").size());
    }
}
