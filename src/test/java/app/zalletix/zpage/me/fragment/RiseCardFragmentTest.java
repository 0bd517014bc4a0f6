/*
 * Checks RiseCardActivity, the platinum membership purchase screen. Non-members reach it from the
 * me tab's 立即开通, members through PlatinumActivity's 立即续费. The helper click taps a label and
 * settles, and lastOrder reads the newest entry of the server's orders list. Tests compare the
 * screen's prices and exchange limits with the server state's orders, cards and user fields. They
 * cover Alipay, stored value card and points payment, the trial row, and the limits before and
 * after a points purchase.
 */
package app.zalletix.zpage.me.fragment;

import android.view.View;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.zpage.me.MeTestBase;
import app.zalletix.zpage.me.activity.RiseCardActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Buying platinum membership from the me tab: the prices, an Alipay payment that stays unpaid,
 * a month card paid with points, the trial and the points limits, a renewal after activating a card.
 */
public class RiseCardFragmentTest extends MeTestBase {

    /**
     * Opens the purchase screen from the me tab's 立即开通; callers log in first.
     */
    private RiseCardActivity openRiseCard() {
        MainActivity main = openMeTab();
        tap(main, "立即开通");
        return next(main, RiseCardActivity.class);
    }

    /**
     * Each tap is settled before returning, so the request it sends is answered before the next
     * step reads the screen or the server state.
     */
    private void click(RiseCardActivity page, String label) {
        tap(page, label);
        settleAll();
    }

    private JsonObject lastOrder() {
        // The last element of orders is the one most recently added, which is the order placed by
        // the preceding tap. With no orders, the index is -1 and get throws.
        return server.state.list("orders").get(server.state.list("orders").size() - 1).getAsJsonObject();
    }

    @Test
    public void aYearCardPaidByAlipayStaysUnpaid() {
        JsonObject user = logIn("13800138000");
        RiseCardActivity page = openRiseCard();
        // The year card costs 148.00 and the month card 15.00. The year card is selected on
        // opening, so tv_price shows 148.00.
        assertEquals("148.00", text(page, R.id.tv_fragment_rise_card_year_3));
        assertEquals("15.00", text(page, R.id.tv_fragment_rise_card_month_3));
        assertEquals("148.00", text(page, R.id.tv_price));

        click(page, "支付宝支付");
        click(page, "立即开通");

        JsonObject order = lastOrder();
        // After the Alipay tap the order carries type 6, the year card's amount and status 1. The
        // user gains no customerVipType, so no membership was granted.
        assertEquals(6, order.get("orderType").getAsInt());
        assertEquals("148.00", order.get("orderAmount").getAsString());
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertFalse(user.has("customerVipType"));
    }

    @Test
    public void aYearCardPaidWithTheStoredValueCard() {
        JsonObject user = logIn("13800138000");
        RiseCardActivity page = openRiseCard();
        // the customer's bound card covers the year card's price; the customer picks it and pays
        assertEquals("PC880001", text(page, R.id.cardNum));
        // checkCard is clicked directly, not by label, choosing the bound card PC880001 as the
        // means of payment.
        page.findViewById(R.id.checkCard).performClick();
        click(page, "立即开通");

        // Status 3 on the order and customerVipType on the user show the card payment went through
        // at once.
        assertEquals(3, lastOrder().get("orderStatus").getAsInt());
        // The card's deposit after paying 148.00 is 152.00, so it held 300.00 before the purchase.
        assertEquals("152.00", server.state.find("petCards", "strCardNo", "PC880001").get("decDeposit").getAsString());
        assertTrue(user.has("customerVipType"));
    }

    @Test
    public void theYearCardNeedsEnoughPoints() {
        logIn("13800138000");
        RiseCardActivity page = openRiseCard();
        // 积分兑换 switches to points payment. Without enough points for the year card, the pay button
        // shows 积分不足 and is disabled.
        click(page, "积分兑换");

        TextView pay = page.findViewById(R.id.btn_integralPay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        assertEquals("积分不足", pay.getText().toString());
        assertFalse(pay.isEnabled());
    }

    /** A member's way to the cards: the me tab's "立即续费", the benefits page, its renewal. */
    private RiseCardActivity openRenewal() {
        MainActivity main = openMeTab();
        tap(main, "立即续费");
        // The me tab's 立即续费 opens PlatinumActivity, and that screen's own 立即续费 opens the purchase
        // screen. Tests call this only after the customer has become a member.
        app.zalletix.zpage.me.activity.PlatinumActivity platinum = next(main, app.zalletix.zpage.me.activity.PlatinumActivity.class);
        tap(platinum, "立即续费");
        return next(platinum, RiseCardActivity.class);
    }

    @Test
    public void theTrialAndThePointsLimitsFollowWhatTheCustomerHasHad() {
        logIn("13800138000");
        // never a member: a trial is offered; the year card may be had for points once, the month card twice
        RiseCardActivity page = openRiseCard();
        // A customer who has never been a member sees the trial row ll_fragment_rise_card_day and
        // a year card limit of one exchange.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_fragment_rise_card_day).getVisibility());
        assertEquals("(限兑1次)", text(page, R.id.tvLimit));
        click(page, "月卡会员");
        // The month card's limit starts at (2). One exchange for 1000 points lowers it to (1) on
        // the renewal screen, where the trial row has turned INVISIBLE.
        assertEquals("(2)", text(page, R.id.tvLimit));
        click(page, "积分兑换");
        click(page, "积分支付1000积分");

        RiseCardActivity renewal = openRenewal();
        assertEquals(View.INVISIBLE, renewal.findViewById(R.id.ll_fragment_rise_card_day).getVisibility());
        click(renewal, "月卡会员");
        assertEquals("(1)", text(renewal, R.id.tvLimit));
    }

    @Test
    public void aRenewalAddsToTheMembershipLeft() throws Exception {
        logIn("13800138000");
        // a member for 30 days by an entity card's activation code
        RiseCardActivity card = openRiseCard();
        // Entering EC10001 and A7K2Q9 and tapping 立即激活 leads to PlatinumActivity. next only checks
        // it was started; the screen it returns is not used.
        tap(card, "使用激活码");
        app.zalletix.zpage.me.activity.ActivateCodeActivity activate = next(card, app.zalletix.zpage.me.activity.ActivateCodeActivity.class);
        ((android.widget.EditText) activate.findViewById(R.id.ed_activity_code_account)).setText("EC10001");
        ((android.widget.EditText) activate.findViewById(R.id.ed_activity_code_activation_code)).setText("A7K2Q9");
        tap(activate, "立即激活");
        settleAll();
        next(activate, app.zalletix.zpage.me.activity.PlatinumActivity.class);
        RiseCardActivity page = openRenewal();

        click(page, "月卡会员");
        click(page, "积分兑换");
        click(page, "积分支付1000积分");

        JsonObject user = server.state.find("users", "phone", "13800138000");
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // vipExpireTime is parsed with the same pattern in the default time zone. 30 days from the
        // code plus 30 from the month card leave about 60 days. Dividing the millisecond
        // difference by 86400000 and rounding absorbs the test's own run time.
        long renewed = format.parse(user.get("vipExpireTime").getAsString()).getTime();
        assertEquals(60, Math.round((renewed - System.currentTimeMillis()) / 86400000.0));
    }
}
