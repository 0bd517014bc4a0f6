/*
 * Buys apples through a group buy, from the group-buy page to the product page, spec pop-up, order
 * confirmation, balance payment and group result. The helpers chain in that order: applePage, then
 * joining or opening a group, then buyInPopup, then submitAndPay, then groupResult. Each test
 * checks the server's stored orders, groups and stock. Every buy is three of the apples' 500 g
 * SKU, so the amounts follow from the price per unit. Refusals are checked by the join dialog
 * staying absent, or by no payment starting and no order being stored.
 */
package app.zalletix.zpage.groupbuy;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupWindow;

import app.zalletix.R;
import app.zalletix.view.customeview.PwdEditText;
import app.zalletix.zpage.MarketingTestBase;
import app.zalletix.zpage.commodity.SpecialCommodityActivity;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.groupbuy.dialog.JoinGroupDialog;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.pay.PayGroupActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Join a group buy or open one from the product page, confirm and pay; groups one may not join are refused. */
public class GroupBuyTest extends MarketingTestBase {

    private JsonObject group(String groupOrderNo) {
        // This returns the stored group with that number, the record whose member count and
        // remaining places the tests check.
        return server.state.find("groups", "groupOrderNo", groupOrderNo);
    }

    /** The stock of the apples' 500 g SKU, the one in the group buy. */
    private int appleStock() {
        // The SKU is the first one stored for goods 3001. It starts at 50 units, and each
        // completed buy of three takes it to 47.
        return server.state.find("products", "storeCommodityId", "3001").getAsJsonArray("skus").get(0).getAsJsonObject().get("stock").getAsInt();
    }

    /** The group-buy page (a decoration link) and the apples' product page from it. */
    private ProDetailsActivity applePage() {
        SpecialCommodityActivity page = openFromHome("拼团专区", SpecialCommodityActivity.class);
        View row = shown(page, "红富士苹果");
        while (row.findViewById(R.id.commodityParent) == null) row = (View) row.getParent();
        row.findViewById(R.id.commodityParent).performClick();
        return open(shadowOf(page).getNextStartedActivity(), ProDetailsActivity.class);
    }

    private static JoinGroupDialog joinDialog(ProDetailsActivity detail) {
        // The join dialog is found among the product page's fragments. Null means that the tapped
        // group offered no joining.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof JoinGroupDialog) return (JoinGroupDialog) f;
        }
        return null;
    }

    /** Chooses three of 500 g in the spec pop-up the product page opened (the store delivers from ¥20), buys, and opens the order confirmation. */
    private ConfirmOrderActivity buyInPopup(ProDetailsActivity detail, int button) throws Exception {
        // The spec pop-up is held in a private field with no getter, so reflection reads it.
        java.lang.reflect.Field field = ProDetailsActivity.class.getDeclaredField("skuPop");
        field.setAccessible(true);
        settleAndDraw();
        View pop = ((PopupWindow) field.get(detail)).getContentView();
        // The pop-up's views are searched without a shown check, unlike the label searches
        // elsewhere, so the spec text is found whatever the pop-up reports.
        spec(pop, "500g").performClick();
        // Two taps on plus raise the quantity to three, the three units the amounts and the stock
        // checks rely on.
        for (int i = 0; i < 2; i++) pop.findViewById(R.id.jia_num_btn).performClick();
        // The button decides the price: buy_now follows the group path chosen before, and self_buy
        // buys alone.
        pop.findViewById(button).performClick();
        settle();
        return open(shadowOf(detail).getNextStartedActivity(), ConfirmOrderActivity.class);
    }

    /** Submits, pays from the balance with the pay password; the intent the payment starts. */
    private Intent submitAndPay(ConfirmOrderActivity confirm) {
        confirm.findViewById(R.id.tv_confirm_order_activity_commit).performClick();
        settle();
        // Submitting starts the payment page, which is built from that intent.
        PayActivity pay = open(shadowOf(confirm).getNextStartedActivity(), PayActivity.class);
        pay.findViewById(R.id.balanceLayout).performClick();
        settle();
        ((PwdEditText) pay.findViewById(R.id.balancePayPassword)).setText("654321");
        pay.findViewById(R.id.orderPayConfirm).performClick();
        settle();
        // The returned intent is whatever the payment started, so callers can open the group
        // result from it.
        return shadowOf(pay).getNextStartedActivity();
    }

    /** The group result page as the payment opens it; it asks for the group 3 s after it opens. */
    private PayGroupActivity groupResult(Intent paid) throws InterruptedException {
        PayGroupActivity result = open(paid, PayGroupActivity.class);
        // The sleep is real time, 3.5 s to cover the page's 3 s wait. settleAndDraw then runs the
        // request and draws its result.
        Thread.sleep(3_500);
        settleAndDraw();
        return result;
    }

    private static View spec(View root, String value) {
        // Like the spec search above, this match doesn't require the view to be shown.
        if (root instanceof TextView && value.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = spec(((ViewGroup) root).getChildAt(i), value);
                if (found != null) return found;
            }
        }
        return null;
    }

    private JsonObject lastOrder() {
        // This takes the newest stored order and throws if none are stored.
        return server.state.list("orders").get(server.state.list("orders").size() - 1).getAsJsonObject();
    }

    @Test
    public void joiningSomeonesGroupFillsItAtTheGroupPrice() throws Exception {
        ProDetailsActivity detail = applePage();
        shown(detail, "陈晓");
        detail.findViewById(R.id.layout_go_group).performClick();
        settle();
        joinDialog(detail).getView().findViewById(R.id.btn_go).performClick();
        settle();

        Intent paid = submitAndPay(buyInPopup(detail, R.id.buy_now));

        // The paid order is stored as a group order (type 8) on G9001. Its goods amount is 22.50
        // for three units at 7.50 each, and its status is 3.
        assertEquals(8, lastOrder().get("orderType").getAsInt());
        assertEquals("G9001", lastOrder().get("groupOrderNo").getAsString());
        assertEquals("22.50", lastOrder().get("goodsAmount").getAsString());
        assertEquals(3, lastOrder().get("orderStatus").getAsInt());
        // Joining took the last place: G9001 needs nobody more and now lists two members, so the
        // order is flagged as completing the group.
        assertEquals(0, group("G9001").get("needPeopleNum").getAsInt());
        assertEquals(2, group("G9001").getAsJsonArray("processGroupDetailVoList").size());
        assertEquals(1, lastOrder().get("groupFinish").getAsInt());
        shown(groupResult(paid), "恭喜您拼团成功啦！");
    }

    @Test
    public void withTwoOpenGroupsThePageListsBothAndJoinsTheOneTapped() throws Exception {
        // another customer opens a group on their phone
        logIn("13600136000");
        ProDetailsActivity theirs = applePage();
        theirs.findViewById(R.id.ll_groupbuy).performClick();
        submitAndPay(buyInPopup(theirs, R.id.buy_now));
        String second = lastOrder().get("groupOrderNo").getAsString();

        logIn("13800138000");
        home = null;
        ProDetailsActivity detail = applePage();
        shown(detail, "陈晓");
        // The group listed under the other customer's name is tapped, not the first one listed.
        View row = shown(detail, "林二满");
        while (row.findViewById(R.id.layout_go_group) == null) row = (View) row.getParent();
        row.findViewById(R.id.layout_go_group).performClick();
        settle();
        joinDialog(detail).getView().findViewById(R.id.btn_go).performClick();
        settle();
        submitAndPay(buyInPopup(detail, R.id.buy_now));

        // The order joined the tapped group and filled it, while G9001 still needs one more.
        assertEquals(second, lastOrder().get("groupOrderNo").getAsString());
        assertEquals(0, group(second).get("needPeopleNum").getAsInt());
        assertEquals(1, group("G9001").get("needPeopleNum").getAsInt());
    }

    @Test
    public void openingANewGroupWaitsForTheOthers() throws Exception {
        ProDetailsActivity detail = applePage();
        detail.findViewById(R.id.ll_groupbuy).performClick();

        Intent paid = submitAndPay(buyInPopup(detail, R.id.buy_now));

        JsonObject opened = group(lastOrder().get("groupOrderNo").getAsString());
        // A new group lacks one member and is headed by the buyer.
        assertEquals(1, opened.get("needPeopleNum").getAsInt());
        assertEquals("林小满", opened.get("headName").getAsString());
        // 50 units less the 3 bought leave 47.
        assertEquals(47, appleStock());
        PayGroupActivity result = groupResult(paid);
        shown(result, "恭喜您开团成功啦！");

        // my group buys list the group with its size
        result.findViewById(R.id.tvOrderSeeV).performClick();
        app.zalletix.zpage.order.group.activity.GroupOrderListActivity mine =
                open(shadowOf(result).getNextStartedActivity(), app.zalletix.zpage.order.group.activity.GroupOrderListActivity.class);
        layOut(mine);
        // The group list shows the opened group's size.
        shown(mine, "2人团");
    }

    @Test
    public void buyingAloneTakesTheSinglePrice() throws Exception {
        ProDetailsActivity detail = applePage();
        detail.findViewById(R.id.ll_selfbuy).performClick();
        ConfirmOrderActivity confirm = buyInPopup(detail, R.id.self_buy);
        confirm.findViewById(R.id.tv_confirm_order_activity_commit).performClick();
        settle();
        // Buying alone stores a plain order (type 1) of 29.70, three units at 9.90 each, and
        // leaves G9001 needing one.
        assertEquals(1, lastOrder().get("orderType").getAsInt());
        assertEquals("29.70", lastOrder().get("goodsAmount").getAsString());
        assertEquals(1, group("G9001").get("needPeopleNum").getAsInt());
    }

    @Test
    public void aGroupOneIsInAlreadyOrThatHasEndedOffersNoJoining() throws Exception {
        // the customer opens a group, and finds it on the product page again
        ProDetailsActivity opened = applePage();
        opened.findViewById(R.id.ll_groupbuy).performClick();
        submitAndPay(buyInPopup(opened, R.id.buy_now));
        home = null;
        ProDetailsActivity detail = applePage();
        View mine = shown(detail, "林小满");
        while (mine.findViewById(R.id.layout_go_group) == null) mine = (View) mine.getParent();
        mine.findViewById(R.id.layout_go_group).performClick();
        settle();
        // No dialog opens for a group the customer already belongs to.
        assertNull(joinDialog(detail));

        // a group whose time has run out
        group("G9001").addProperty("endTime", "2026-01-01 00:00:00");
        // The ended group is tapped on the page already open, without a reload, so its end time
        // must be checked at tap time.
        View ended = shown(detail, "陈晓");
        while (ended.findViewById(R.id.layout_go_group) == null) ended = (View) ended.getParent();
        ended.findViewById(R.id.layout_go_group).performClick();
        settle();
        assertNull(joinDialog(detail));
    }

    @Test
    public void aGroupFilledMeanwhileRefusesTheOrder() throws Exception {
        ProDetailsActivity detail = applePage();
        detail.findViewById(R.id.layout_go_group).performClick();
        settle();
        joinDialog(detail).getView().findViewById(R.id.btn_go).performClick();
        settle();
        ConfirmOrderActivity confirm = buyInPopup(detail, R.id.buy_now);
        // The order count is taken before the group fills, so the check below can show that no
        // order was added.
        int orders = server.state.list("orders").size();

        // The group fills while the confirmation page is open.
        group("G9001").addProperty("needPeopleNum", 0);
        confirm.findViewById(R.id.tv_confirm_order_activity_commit).performClick();
        settle();

        // No payment page starts, no order is stored and the stock stays at 50, so a refused
        // submit holds nothing back.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(orders, server.state.list("orders").size());
        assertEquals(50, appleStock());
    }

    @Test
    public void theGroupsCountdownStopsWhenItsPageIsLeft() throws Exception {
        ProDetailsActivity detail = applePage();
        detail.findViewById(R.id.ll_groupbuy).performClick();
        // The group result page's controller is kept for the later lifecycle steps. The sleep and
        // settleAndDraw let its delayed group request finish before the countdown is read.
        ActivityController<PayGroupActivity> result = Robolectric.buildActivity(PayGroupActivity.class, submitAndPay(buyInPopup(detail, R.id.buy_now))).setup();
        Thread.sleep(3_500);
        settleAndDraw();
        layOut(result.get());
        // the open group's countdown ticks while the page shows
        TextView countdown = result.get().findViewById(R.id.tvEndTime);
        String shown = countdown.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNotEquals(shown, countdown.getText().toString());

        // and stops once the page is left
        result.get().findViewById(R.id.ibt_back).performClick();
        // As with the decoration countdowns, the page is destroyed. The kept text view must then
        // stay unchanged over 2.5 s of looper time.
        result.pause().stop().destroy();
        shown = countdown.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(shown, countdown.getText().toString());
    }
}
