/*
 * Robolectric tests of the balance screens, run against the test server's state. Each test logs in
 * the same customer, opens BalanceActivity through the me tab or directly, and follows the intents
 * it starts to the next screen. Asserts read the views and also server.state, so a redeemed card
 * is checked three ways: the user's balance rises, the card is marked used, and an income row
 * appears in the balance detail.
 */
package app.zalletix.zpage.balance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.MainActivity;
import app.zalletix.zpage.me.MeTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The balance from the me tab, its pay code, and its detail by type after a card redeemed.
 */
public class BalanceActivityTest extends MeTestBase {

    @Test
    public void showsTheBalanceAndOpensItsDetail() {
        logIn("13800138000");
        MainActivity main = openMeTab();
        tap(main, "余额");
        BalanceActivity activity = next(main, BalanceActivity.class);
        assertEquals("200.00", ((TextView) activity.findViewById(R.id.balanceDetail)).getText().toString());

        withText(activity.getWindow().getDecorView(), "余额明细").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BalanceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The shown balance is handed to the detail screen as the extra_balance string, so it must
        // equal the label's "200.00" exactly.
        assertEquals("200.00", detail.getStringExtra("extra_balance"));
    }

    @Test
    public void thePayCodeShowsTheIssuedCodeAsBarAndQrCode() {
        logIn("13800138000");
        // Built directly rather than through the me tab, so only the pay code path runs.
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        settle();
        balance.findViewById(R.id.bt_balance_code).performClick();
        Intent started = shadowOf(balance).getNextStartedActivity();
        BalancePayActivity pay = Robolectric.buildActivity(BalancePayActivity.class, started).setup().get();
        settle();

        // the pictures the server drew of the code it issued (a 600×160 bar code, a 400×400 QR code)
        assertEquals(1, server.state.list("balanceCodes").size());
        Bitmap bar = shownPicture(pay.findViewById(R.id.iv_bar_code_member));
        Bitmap qr = shownPicture(pay.findViewById(R.id.iv_qr_code_member));
        assertEquals(600, bar.getWidth());
        assertEquals(160, bar.getHeight());
        assertEquals(400, qr.getWidth());
    }

    @Test
    public void aCardRedeemedFromTheBalanceIsAnIncomeOfItsDetail() {
        logIn("13800138000");
        MainActivity main = openMeTab();
        tap(main, "余额");
        BalanceActivity balance = next(main, BalanceActivity.class);
        tap(balance, "实体卡充值");
        UnitCardActivity card = next(balance, UnitCardActivity.class);
        ((EditText) card.findViewById(R.id.cardId)).setText("RC20260001");
        ((EditText) card.findViewById(R.id.cardIdPas)).setText("864215");
        tap(card, "立即充值");
        // settleAll lets the confirmation dialog appear before its confirm button is tapped.
        settleAll();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        settleAll();
        // Worked number: the starting 200.00 plus the card's 100.00 gives 300.00, and the card is
        // now marked used.
        assertEquals("300.00", server.state.find("users", "phone", "13800138000").get("balance").getAsString());
        assertTrue(server.state.find("rechargeCards", "cardNo", "RC20260001").get("used").getAsBoolean());

        tap(card, "查看余额明细");
        BalanceDetailActivity detail = next(card, BalanceDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.rv_balance_detail);
        assertEquals(1, list.getAdapter().getItemCount());
        // The only row is the card's income, shown with a plus sign.
        assertEquals("+100.00", ((TextView) row(list, 0).findViewById(R.id.tv_balance_detail_amount)).getText().toString());
        tap(detail, "支出");
        settleAll();
        // Switching to the expense tab refetches the same list, which is empty because nothing was
        // spent.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
