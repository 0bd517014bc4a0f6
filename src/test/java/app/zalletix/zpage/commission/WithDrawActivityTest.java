/*
 * Tests a group leader's commission overview and withdrawals against the fake server. The withdraw
 * helper opens the withdraw page from the overview, picks a channel and types an amount. Each test
 * then taps the submit button and checks both the pages started and the amounts kept in
 * server.state, as two-decimal strings. The helper keeps the overview activity in a field so a
 * later step can go back to it.
 */
package app.zalletix.zpage.commission;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.zpage.me.MeTestBase;
import app.zalletix.zpage.me.activity.BindAlipayActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A group leader's commission on the me tab and its overview; withdrawing commission to
 * the balance and to Alipay, and the withdrawal's record.
 */
public class WithDrawActivityTest extends MeTestBase {

    /**
     * The fake server's commission account of customer 5004, looked up on each call and read after
     * each action to see the amounts that action left.
     */
    private JsonObject account() {
        return server.state.find("commissionAccounts", "customerId", "5004");
    }

    @Test
    public void theMeTabAndTheOverviewShowTheCommission() {
        logIn("13500135000");
        MainActivity main = openMeTab();
        // The me tab shows the total with a half-width ¥, while the overview below uses the
        // full-width ￥; each assertion matches its own page's sign.
        assertNotNull(withText(main.getWindow().getDecorView(), "¥86.40"));
        tap(main, "我的佣金");
        MyCommissionActivity mine = next(main, MyCommissionActivity.class);

        assertEquals("￥86.40", text(mine, R.id.tv_total_com));
        assertEquals("￥50.00", text(mine, R.id.tv_can_withdraw));
        assertEquals("￥16.40", text(mine, R.id.tv_unsettle_withdraw));
    }

    /**
     * Set by withdraw so the record test can tap 申请提现 again on the same overview after its
     * withdrawal; null until withdraw has run.
     */
    private MyCommissionActivity mine;

    /** From the overview: the withdraw page with the channel chosen and the amount typed. */
    private WithDrawActivity withdraw(String channel, String amount) {
        mine = openMyCommission();
        tap(mine, "申请提现");
        WithDrawActivity page = next(mine, WithDrawActivity.class);
        // Lays the page out first; without this every view has zero size and the size check below
        // would fail even for a shown channel.
        layOut(page);
        // a radio button checks itself when tapped
        View choice = withText(page.getWindow().getDecorView(), channel);
        assertTrue(channel + " can be tapped", choice.getWidth() > 0 && choice.getHeight() > 0);
        choice.performClick();
        ((EditText) page.findViewById(R.id.et_amount)).setText(amount);
        settleAll();
        return page;
    }

    @Test
    public void withdrawsToTheBalance() {
        WithDrawActivity page = withdraw("余额", "20");
        tap(page, "立即提现");
        settleAll();

        next(page, WithDrawResultActivity.class);
        // The withdrawable 50.00 less the 20 taken leaves 30.00; the balance channel also credits
        // the user's balance and records the withdrawal with applyStatus 2.
        assertEquals("30.00", account().get("enableApplyAmount").getAsString());
        assertEquals("220.00", server.state.find("users", "phone", "13500135000").get("balance").getAsString());
        assertEquals(2, server.state.list("withdrawals").get(0).getAsJsonObject().get("applyStatus").getAsInt());
    }

    @Test
    public void anAmountWithCentsIsWithdrawnInFull() {
        WithDrawActivity page = withdraw("余额", "0.29");
        tap(page, "立即提现");
        settleAll();

        next(page, WithDrawResultActivity.class);
        assertEquals("0.29", server.state.list("withdrawals").get(0).getAsJsonObject().get("applyAmount").getAsString());
        // 50.00 − 0.29 = 49.71: the cents are neither rounded nor dropped on the way to the
        // server.
        assertEquals("49.71", account().get("enableApplyAmount").getAsString());
    }

    @Test
    public void anAmountOverTheWithdrawableOneIsRefused() {
        WithDrawActivity page = withdraw("余额", "60");
        tap(page, "立即提现");
        settleAll();

        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // only the system's permission screens, no result page
        for (Intent i = shadowOf(page).getNextStartedActivity(); i != null; i = shadowOf(page).getNextStartedActivity()) assertNull(i.getComponent());
        assertEquals("50.00", account().get("enableApplyAmount").getAsString());
        // A refused amount leaves the account untouched and records no withdrawal.
        assertEquals(0, server.state.list("withdrawals").size());
    }

    @Test
    public void withdrawsToAlipayAndListsTheRecord() {
        WithDrawActivity page = withdraw("支付宝", "20");
        // what arrives after the service fee
        assertEquals("19.88", text(page, R.id.tv_real_num));
        tap(page, "下一步,填写支付宝信息");
        // The Alipay form is started for a result; its intent is kept so the result can be handed
        // back to the withdraw page below.
        ShadowActivity.IntentForResult form = shadowOf(page).getNextStartedActivityForResult();
        BindAlipayActivity alipay = Robolectric.buildActivity(BindAlipayActivity.class, form.intent).setup().get();
        ((EditText) alipay.findViewById(R.id.et_account)).setText("zhao@alipay.test");
        ((EditText) alipay.findViewById(R.id.et_realName)).setText("赵团长");
        tap(alipay, "确定");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // Hands the form's result code and data back to the withdraw page as Android would on
        // return; settleAll then lets the request it makes finish before the result page is looked
        // for.
        shadowOf(page).receiveResult(form.intent, shadowOf(alipay).getResultCode(), shadowOf(alipay).getResultIntent());
        settleAll();

        WithDrawResultActivity result = next(page, WithDrawResultActivity.class);
        assertNotNull(withText(result.getWindow().getDecorView(), "提现¥20至支付宝已申请成功，正在等待处理。预计7个工作日到账"));
        JsonObject applied = server.state.list("withdrawals").get(0).getAsJsonObject();
        assertEquals("zhao@alipay.test", applied.get("account").getAsString());
        // Unlike the balance channel, the Alipay withdrawal is recorded with applyStatus 1, and
        // its 20.00 is counted as processing on the account.
        assertEquals(1, applied.get("applyStatus").getAsInt());
        assertEquals("20.00", account().get("processingApplyAmount").getAsString());

        // back on the overview, the withdraw page's records list it, and its row opens its steps
        tap(mine, "申请提现");
        WithDrawActivity again = next(mine, WithDrawActivity.class);
        tap(again, "提现记录");
        WithDrawRecordActivity records = next(again, WithDrawRecordActivity.class);
        layOut(records);
        assertNotNull(withText(records.getWindow().getDecorView(), "提现中"));
        tap(records, "提现到支付宝");
        WithDrawRecordDetailActivity detail = next(records, WithDrawRecordDetailActivity.class);
        // The detail's time must equal the record's applyTime exactly as the server stored it.
        assertEquals(applied.get("applyTime").getAsString(), text(detail, R.id.tv_time));
        assertEquals("预计7个工作日到账", text(detail, R.id.tv_time2));
    }
}
