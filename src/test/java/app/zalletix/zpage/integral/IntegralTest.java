/*
 * Drives the points page end to end through Robolectric against the test server that MeTestBase
 * supplies, reaching it from the me tab, then checking sign-in, points exchanges, exchange
 * records, the points detail and error recovery. Each test logs in, opens pages by clicking, calls
 * settleAll after each request, and then asserts both on the views and on the server's JSON state
 * (the user object, orders, products). The private helpers chain together: openPoints leads to
 * openTheBag, which leads to exchange, and each one hands back the next activity. For that reason
 * a test has to keep the points page it opened and read its header again after every change.
 */
package app.zalletix.zpage.integral;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.me.activity.IntegralGoodsActivity;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.pay.PaySuccessActivity;
import app.zalletix.view.customeview.PwdEditText;
import app.zalletix.R;
import app.zalletix.zpage.me.MeTestBase;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The points page from the me tab: sign in, rules, points detail, exchange records, exchange a
 * product (paid with points only).
 */
public class IntegralTest extends MeTestBase {

    /**
     * Every call starts a fresh IntegralActivity from a newly opened me tab, so a test can hold
     * two points pages at once, as the double sign-in test does.
     */
    private IntegralActivity openPoints() {
        MainActivity main = openMeTab();
        main.findViewById(R.id.ll_integral_goods).performClick();
        return next(main, IntegralActivity.class);
    }

    /**
     * Row 0 of the page's list is the header with the balance and the sign, detail and record
     * buttons; it is looked up on each use because the list may rebind it after a reload.
     */
    private View header(IntegralActivity points) {
        return row(points.findViewById(R.id.recyclerView), 0);
    }

    /**
     * The header shows 1200 points before signing in; one sign-in adds 5 (1200 + 5 = 1205), after
     * which the button reads 已签到 and is disabled.
     */
    @Test
    public void signingInAddsTheDaysPointsOnce() {
        JsonObject user = logIn("13800138000");
        IntegralActivity points = openPoints();
        View header = header(points);
        assertEquals("1200", ((TextView) header.findViewById(R.id.integralValue)).getText().toString());

        header.findViewById(R.id.sign).performClick();
        settleAll();

        // The header is fetched again here because the view read before the click may no longer be
        // the bound row.
        TextView sign = header(points).findViewById(R.id.sign);
        assertEquals("已签到", sign.getText().toString());
        assertFalse(sign.isEnabled());
        assertEquals("1205", user.get("points").getAsString());
    }

    /** The points mall's 生活好物 tab and its shopping bag's page. */
    private ProDetailIntegralActivity openTheBag(IntegralActivity points) {
        // Row 2 of the points list is the mall; its tab at index 1 is checked to be 生活好物 before
        // clicking, so a reordered tab strip fails here rather than on a later, less clear assert.
        View mall = row(points.findViewById(R.id.recyclerView), 2);
        android.widget.LinearLayout tabs = mall.findViewById(R.id.ll_integral_mall_tabs);
        assertEquals("生活好物", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        settleAll();

        // Pager child 1 is the page of that second tab, filled once the settleAll after the tab
        // click has run.
        RecyclerView goods = ((android.support.v4.view.ViewPager) mall.findViewById(R.id.vp_integral_mall)).getChildAt(1).findViewById(R.id.recyclerView);
        View good = row(goods, 0);
        assertEquals("环保购物袋", ((TextView) good.findViewById(R.id.intergralCommodityName)).getText().toString());
        good.findViewById(R.id.integralItem).performClick();
        return next(points, ProDetailIntegralActivity.class);
    }

    /** Exchange on the good's page: the order confirmation. */
    private ConfirmOrderActivity exchange(ProDetailIntegralActivity detail) {
        // The exchange button is found by its text in the whole window instead of by id.
        withText(detail.getWindow().getDecorView(), "立即兑换").performClick();
        settleAll();
        return next(detail, ConfirmOrderActivity.class);
    }

    /**
     * The bag costs 300 points, so the balance drops from 1200 to 900; the newest order is paid by
     * INTEGRAL, and the first SKU of product 9001 is left with a stock of 19.
     */
    @Test
    public void exchangingAGoodPaysItWithPoints() {
        JsonObject user = logIn("13800138000");
        IntegralActivity points = openPoints();
        ProDetailIntegralActivity bag = openTheBag(points);
        assertEquals("可用积分1200", text(bag, R.id.tv_myIntegral));
        ConfirmOrderActivity confirm = exchange(bag);
        confirm.findViewById(R.id.tv_confirm_order_activity_commit).performClick();
        settleAll();

        assertEquals(PaySuccessActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals("900", user.get("points").getAsString());
        // Orders are appended, so the last one in the server's list is the order just placed.
        JsonObject order = server.state.list("orders").get(server.state.list("orders").size() - 1).getAsJsonObject();
        assertEquals("INTEGRAL", order.get("payChannel").getAsString());
        assertEquals(19, server.state.find("products", "commodityId", "9001").getAsJsonArray("skus").get(0).getAsJsonObject().get("stock").getAsInt());

        // the exchange in the points spent and in the exchange records
        header(points).findViewById(R.id.detail).performClick();
        IntegralGoodsActivity pointsDetail = next(points, IntegralGoodsActivity.class);
        // In the points detail, pager child 1 is the spent tab, and its top row is this exchange
        // at -300.
        View spent = row(((android.support.v4.view.ViewPager) pointsDetail.findViewById(R.id.vp_integral_goods)).getChildAt(1).findViewById(R.id.recyclerView), 0);
        assertEquals("-300积分", ((TextView) spent.findViewById(R.id.tv_integral_goods_points_number)).getText().toString());
        header(points).findViewById(R.id.record).performClick();
        IntegralOrderListActivity records = next(points, IntegralOrderListActivity.class);
        View record = row(records.findViewById(R.id.recycler), 0);
        assertEquals("环保购物袋", ((TextView) record.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("300积分", ((TextView) record.findViewById(R.id.tv_integral)).getText().toString());
    }

    /**
     * After the confirmation page opens, the points are cut to 100, below the bag's 300, so the
     * commit leaves the order unpaid (orderStatus 1). Paying that order from the balance is then
     * refused with a toast, and both the balance (200.00) and the status stay as they were.
     */
    @Test
    public void anExchangeLeftUnpaidIsNotPaidFromTheBalance() {
        JsonObject user = logIn("13800138000");
        IntegralActivity points = openPoints();
        ConfirmOrderActivity confirm = exchange(openTheBag(points));
        user.addProperty("points", 100);   // spent on another phone meanwhile
        confirm.findViewById(R.id.tv_confirm_order_activity_commit).performClick();
        settleAll();
        JsonObject order = server.state.list("orders").get(server.state.list("orders").size() - 1).getAsJsonObject();
        assertEquals(1, order.get("orderStatus").getAsInt());

        // from the exchange records, the order's detail offers to pay it
        header(points).findViewById(R.id.record).performClick();
        IntegralOrderListActivity records = next(points, IntegralOrderListActivity.class);
        row(records.findViewById(R.id.recycler), 0).performClick();
        Activity orderDetail = next(records, app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity.class);
        layOut(orderDetail);
        withText(orderDetail.getWindow().getDecorView(), "立即支付").performClick();
        PayActivity pay = next(orderDetail, PayActivity.class);
        // Choosing the balance channel shows the password field; the later settleAll lets that
        // choice take effect before the password is typed.
        pay.findViewById(R.id.balanceLayout).performClick();
        settleAll();
        ((PwdEditText) pay.findViewById(R.id.balancePayPassword)).setText("654321");
        pay.findViewById(R.id.orderPayConfirm).performClick();
        settleAll();

        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals("200.00", user.get("balance").getAsString());
        assertEquals("该订单需使用积分支付", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * A points exchange is stored as orderType 7. Its detail shows the points spent and the
     * payment by points, hides the money price row, and offers no refund; tapping the cost line
     * opens the points good 9001.
     */
    @Test
    public void theExchangesDetailShowsThePointsItCostAndOpensThePointsGood() {
        logIn("13800138000");
        IntegralActivity points = openPoints();
        exchange(openTheBag(points)).findViewById(R.id.tv_confirm_order_activity_commit).performClick();
        settleAll();
        JsonObject order = server.state.list("orders").get(server.state.list("orders").size() - 1).getAsJsonObject();
        assertEquals(7, order.get("orderType").getAsInt());

        header(points).findViewById(R.id.record).performClick();
        IntegralOrderListActivity records = next(points, IntegralOrderListActivity.class);
        row(records.findViewById(R.id.recycler), 0).performClick();
        Activity orderDetail = next(records, app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity.class);
        layOut(orderDetail);
        View shown = orderDetail.getWindow().getDecorView();
        assertNotNull(withText(shown, "消耗: 300积分"));
        assertNotNull(withText(shown, "支付方式：积分"));
        assertEquals(View.GONE, orderDetail.findViewById(R.id.ll_product_price).getVisibility());
        assertNull(withText(shown, "申请退款"));

        tap(orderDetail, "消耗: 300积分");
        assertEquals("9001", next(orderDetail, ProDetailIntegralActivity.class).getIntent().getStringExtra("commodityId"));
    }

    /**
     * Both pages show an enabled sign button, and the second page signs in first. The first page's
     * later click is refused with a toast, the points stay at 1205 (only one +5), and a newly
     * opened page shows 已签到.
     */
    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        JsonObject user = logIn("13800138000");
        IntegralActivity points = openPoints();
        // signed in on another points page after this one was shown
        IntegralActivity other = openPoints();
        header(other).findViewById(R.id.sign).performClick();
        settleAll();

        header(points).findViewById(R.id.sign).performClick();
        settleAll();

        assertEquals("今天已经签到过了", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("1205", user.get("points").getAsString());
        // findViewById searches the list's descendants, so it reaches the sign button inside the
        // header row.
        TextView sign = openPoints().findViewById(R.id.recyclerView).findViewById(R.id.sign);
        assertEquals("已签到", sign.getText().toString());
    }

    /**
     * The bag has a limit of 2 per user. After two exchanges, a third visit to its page shows the
     * disabled button carrying the over-limit text.
     */
    @Test
    public void theBagIsRefusedOnceTheCustomerHasHadItsLimit() {
        logIn("13800138000");
        IntegralActivity points = openPoints();
        for (int i = 0; i < 2; i++) {
            exchange(openTheBag(points)).findViewById(R.id.tv_confirm_order_activity_commit).performClick();
            settleAll();
        }

        android.widget.Button overLimit = openTheBag(points).findViewById(R.id.btn_yes);
        assertEquals("该商品每个用户限兑2件,您已超兑", overLimit.getText().toString());
        assertFalse(overLimit.isEnabled());
    }

    /**
     * The rules page loads its text into the WebView through loadDataWithBaseURL, and the shadow
     * records that data. The earned tab (pager child 0) then lists the sign-in as +5.
     */
    @Test
    public void rulesAndTheDetailOfThePointsEarned() {
        logIn("13800138000");
        IntegralActivity points = openPoints();
        header(points).findViewById(R.id.sign).performClick();
        settleAll();

        points.findViewById(R.id.intergralRule).performClick();
        IntegralRuleActivity rules = next(points, IntegralRuleActivity.class);
        assertEquals(View.VISIBLE, rules.findViewById(R.id.ll_web).getVisibility());
        // Only part of the loaded HTML is matched, so the test does not depend on the markup
        // around the rule text.
        assertTrue(shadowOf((android.webkit.WebView) rules.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("每日签到可得积分"));

        header(points).findViewById(R.id.detail).performClick();
        IntegralGoodsActivity detail = next(points, IntegralGoodsActivity.class);
        android.support.v4.view.ViewPager pages = detail.findViewById(R.id.vp_integral_goods);
        View earned = row(pages.getChildAt(0).findViewById(R.id.recyclerView), 0);
        assertEquals("签到", ((TextView) earned.findViewById(R.id.tv_integral_goods_points)).getText().toString());
        assertEquals("+5积分", ((TextView) earned.findViewById(R.id.tv_integral_goods_points_number)).getText().toString());
    }

    /**
     * A pull-to-refresh has to replace the list rather than append to it: after autoRefresh the
     * count must equal the count before.
     */
    @Test
    public void pullingThePointsDetailDownShowsEachEntryOnce() {
        logIn("13800138000");
        IntegralActivity points = openPoints();
        header(points).findViewById(R.id.sign).performClick();
        settleAll();
        header(points).findViewById(R.id.detail).performClick();
        IntegralGoodsActivity detail = next(points, IntegralGoodsActivity.class);
        View earned = ((android.support.v4.view.ViewPager) detail.findViewById(R.id.vp_integral_goods)).getChildAt(0);
        int shown = ((RecyclerView) earned.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
        assertTrue(shown > 0);

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) earned.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        settleAll();

        assertEquals(shown, ((RecyclerView) earned.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * Exchanging the membership card takes the points from 1200 to 200, so the card costs 1000,
     * and it sets customerVipType to 2. A second attempt with only 200 points is refused with 积分不足
     * and adds no order.
     */
    @Test
    public void exchangingTheMembershipCardMakesAMember() {
        JsonObject user = logIn("13800138000");
        IntegralActivity points = openPoints();
        View mall = row(points.findViewById(R.id.recyclerView), 2);
        settleAll(); // the mall's pages load once laid out
        RecyclerView cards = ((android.support.v4.view.ViewPager) mall.findViewById(R.id.vp_integral_mall)).getChildAt(0).findViewById(R.id.recyclerView);
        View card = row(cards, 0);
        assertEquals("白金会员月卡", ((TextView) card.findViewById(R.id.intergralCommodityName)).getText().toString());
        card.findViewById(R.id.integralItem).performClick();
        VipCadDetailActivity detail = next(points, VipCadDetailActivity.class);

        detail.findViewById(R.id.bt_vip_cad_exchange).performClick();
        settleAll();

        assertEquals("兑换成功", text(detail, R.id.tv_vip_cad_status));
        assertEquals("200", user.get("points").getAsString());
        assertEquals("2", user.get("customerVipType").getAsString());

        // 200 points do not buy another card: refused before any membership order is made
        int orders = server.state.list("orders").size();
        detail.findViewById(R.id.bt_vip_cad_exchange).performClick();
        settleAll();
        assertEquals("积分不足", text(detail, R.id.tv_vip_cad_status));
        assertEquals(orders, server.state.list("orders").size());
    }

    /**
     * The first load fails, so the page opens on its error state. Once the app points back at the
     * server, leaving the page and returning to it must reload it, and row 1 then shows 每日签到.
     */
    @Test
    public void aPointsPageThatFailedToLoadIsFilledWhenTheCustomerComesBack() {
        logIn("13800138000");
        MainActivity main = openMeTab();
        // the network drops as the points page opens: it shows the error page
        pointAppAt("http://127.0.0.1:1/");
        main.findViewById(R.id.ll_integral_goods).performClick();
        // The activity is built from the started intent with a controller so that the test can
        // drive its lifecycle itself.
        ActivityController<IntegralActivity> page = Robolectric.buildActivity(IntegralActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settleAll();

        // back online, the customer leaves the page and comes back to it
        pointAppAt(server.baseUrl());
        // Going through pause and stop and then restart and resume runs the return-to-page
        // callbacks, which are where the reload has to happen.
        page.pause().stop();
        page.restart().resume();
        settleAll();
        // Row 1 is checked because row 0, the header, could be present without the reload.
        View raiders = row(page.get().findViewById(R.id.recyclerView), 1);
        assertNotNull(raiders);
        assertNotNull(withText(raiders, "每日签到"));
    }
}
