/*
 * Drives the buyer's path from a product page through the order confirmation to payment, building
 * each next activity from the intent the last one started. buyNow taps buy-now, works the spec
 * pop-up read by reflection and opens the confirmation. submit taps the commit button and opens
 * PayActivity, and lastOrder reads the newest order the fake server keeps. Every test starts with
 * the device placed at the customer's address and the user record fetched. Many tests change
 * server.state (coupons, prices, promotions, clock) before opening the home tab, so pages load
 * with those values, and assertions check both the text shown and what the server stored.
 */
package app.zalletix.zpage.confirmorder;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.view.View;

import app.zalletix.R;
import app.zalletix.MainActivity;
import app.zalletix.common.Constants;
import app.zalletix.zpage.HomeTestBase;
import app.zalletix.view.customeview.PayMethodView;
import app.zalletix.view.customeview.SwitchButton;
import app.zalletix.zpage.address.AddressManagementActivity;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.view.customeview.PwdEditText;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.pay.PaySuccessActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order confirmation submits the order with the address and coupon chosen; the payment
 * page opens with a channel chosen and pays the order from the balance. The home tab has matched
 * the store and the buyer's default address near the device.
 */
public class ConfirmOrderActivityTest extends HomeTestBase {
    /**
     * The logged-in customer's record from the fake server, looked up before each test; its
     * balance is read after payments.
     */
    private JsonObject user;

    @Before
    public void atTheCustomersAddress() {
        user = server.state.find("users", "phone", "13800138000");
        // Placed before any home tab opens, so the store and the default address are matched from
        // these coordinates.
        deviceAt(37.8712, 112.5495);
    }

    /** The home tab, then buy now of four oranges on their page (the store delivers from ¥20), as the program reaches the order confirmation. */
    private ConfirmOrderActivity confirmOranges() throws Exception {
        openHome();
        return buyNow("3003", 4);
    }

    /** Buy now of the quantity on the product's page, as the program reaches the order confirmation. */
    private ConfirmOrderActivity buyNow(String storeCommodityId, int quantity) throws Exception {
        Intent intent = new Intent().putExtra("storeCommodityId", storeCommodityId);
        ProDetailsActivity detail = Robolectric.buildActivity(ProDetailsActivity.class, intent).setup().get();
        settle();
        detail.findViewById(R.id.pro_bottom_layout).findViewById(R.id.buy_now).performClick();
        // skuPop is read by reflection because the spec pop-up is only reachable through that
        // field; setAccessible lets the test read it whatever its access.
        java.lang.reflect.Field field = ProDetailsActivity.class.getDeclaredField("skuPop");
        field.setAccessible(true);
        android.view.View pop = ((PopupWindow) field.get(detail)).getContentView();
        // Counting from one, the plus button is tapped quantity − 1 times: for 4 oranges, three
        // taps.
        for (int i = 1; i < quantity; i++) pop.findViewById(R.id.jia_num_btn).performClick();
        pop.findViewById(R.id.buy_now).performClick();
        settle();
        // The product page started the confirmation, so that intent, extras included, is taken and
        // used to build the confirmation activity.
        Intent next = shadowOf(detail).getNextStartedActivity();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        settle();
        return confirm;
    }

    private PayActivity submit(ConfirmOrderActivity confirm) {
        confirm.findViewById(R.id.tv_confirm_order_activity_commit).performClick();
        settle();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        // The commit must start the payment page; tests that expect a blocking dialog instead tap
        // the commit themselves and do not use this helper.
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        settle();
        return pay;
    }

    private JsonObject lastOrder() {
        // The last entry of the server's order list, taken as the order just submitted.
        return server.state.list("orders").get(server.state.list("orders").size() - 1).getAsJsonObject();
    }

    @Test
    public void submittingCreatesTheOrderWithTheFreightAndOpensThePayment() throws Exception {
        ConfirmOrderActivity confirm = confirmOranges();
        // One orange is ¥13.50 short of the ¥20 minimum in the minimums test, so an orange is
        // ¥6.50 and four make ¥26.00; the ¥31.00 shown carries ¥5.00 more, the freight.
        assertEquals("¥31.00", ((TextView) confirm.findViewById(R.id.tv_confirm_order_activity_total)).getText().toString());

        PayActivity pay = submit(confirm);

        JsonObject order = lastOrder();
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals("31.00", order.get("orderAmount").getAsString());
        ConfirmSuccessBean bean = (ConfirmSuccessBean) pay.getIntent().getSerializableExtra("successBean");
        assertEquals(order.get("orderNo").getAsString(), bean.getOrderNo());
        assertEquals(36, server.state.find("products", "commodityId", "2002").getAsJsonArray("skus").get(0).getAsJsonObject().get("stock").getAsInt());

        // left for later, the payment leads to the detail of the store's delivery, the mode the confirmation showed
        OrderDetailsStoreDeliveryActivity detail = leavePaymentForTheDetail(pay, OrderDetailsStoreDeliveryActivity.class);
        assertNotNull(withText(detail.getWindow().getDecorView(), "订单编号：" + order.get("orderNo").getAsString()));
    }

    /** The row of a list, laid out as on a phone screen. */
    private static android.view.View row(android.support.v7.widget.RecyclerView list, int position) {
        // Measures the list at exactly 1080×1920 and lays it out so the layout manager creates
        // views for the rows that fit; findViewByPosition returns null for a row outside that
        // area.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The coupon row opens the pop of the usable coupons, where the coupon at the position is tapped. */
    private void tapCoupon(ConfirmOrderActivity confirm, int position) throws Exception {
        confirm.findViewById(R.id.ll_confirm_order_activity_coupon).performClick();
        java.lang.reflect.Field field = ConfirmOrderActivity.class.getDeclaredField("couponPopWindow");
        field.setAccessible(true);
        // couponPopWindow is read by reflection as skuPop is, and the row at the position is
        // tapped as a user would tap a coupon.
        row(((PopupWindow) field.get(confirm)).getContentView().findViewById(R.id.recyclerView), position).performClick();
        settle();
    }

    /**
     * Away from the customer's saved address none is chosen: the rice settled from the cart, and
     * bought now on its page, goes to the default address the confirmation shows.
     */
    @Test
    public void withNoAddressChosenTheOrderGoesToTheDefaultAddressShown() throws Exception {
        MainActivity main = openHome(37.8750, 112.5520);
        // Nothing follows 送至 here: at these coordinates no saved address is chosen on the home
        // tab.
        assertEquals("送至: ", ((TextView) main.findViewById(R.id.tv_main_fragment_location)).getText().toString());
        ProDetailsActivity rice = Robolectric.buildActivity(ProDetailsActivity.class, new Intent().putExtra("storeCommodityId", "3004")).setup().get();
        settle();
        tap(rice, "加入购物车");
        settle();
        main.findViewById(R.id.tab_shop_cart).performClick();
        settle();
        layOut(main);
        View line = withText(main.getWindow().getDecorView(), "五常大米 5kg");
        while (line.findViewById(R.id.check) == null) line = (View) line.getParent();
        line.findViewById(R.id.check).performClick();
        settle();
        layOut(main);
        main.findViewById(R.id.tv_settle).performClick();
        settle();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("家 中山路小区   3号楼2单元", ((TextView) confirm.findViewById(R.id.tv_confirm_order_activity_address)).getText().toString());

        submit(confirm);
        // Both routes, cart settlement and buy now, must send address 9001, the default the
        // confirmation showed.
        assertEquals("9001", lastOrder().getAsJsonObject("address").get("id").getAsString());
        submit(buyNow("3004", 1));
        assertEquals("9001", lastOrder().getAsJsonObject("address").get("id").getAsString());
    }

    @Test
    public void theSecondAddressAndTheSecondCouponChosenAreTheOnesOrdered() throws Exception {
        // a customer with two addresses and two coupons the rice reaches
        logIn("13600136000");
        openHome();
        ConfirmOrderActivity confirm = buyNow("3004", 1);
        // Before any choice, the confirmation already shows a coupon, ¥10 off from ¥50.
        assertEquals("满50.00减10.00", ((TextView) confirm.findViewById(R.id.tv_confirm_order_activity_couponNum)).getText().toString());

        // the address opens the address list to choose from; the second one is chosen
        confirm.findViewById(R.id.rl_address_details).performClick();
        settle();
        Intent choose = shadowOf(confirm).getNextStartedActivity();
        assertEquals(AddressManagementActivity.class.getName(), choose.getComponent().getClassName());
        AddressManagementActivity addresses = Robolectric.buildActivity(AddressManagementActivity.class, choose).setup().get();
        settle();
        // the row's own view, inside the swipe menu's frame
        ((View) row(addresses.findViewById(R.id.rv_address_list_activity_show), 1).findViewById(R.id.personName).getParent()).performClick();
        settle();
        // Delivers the address page's result to the confirmation as Android would on returning;
        // the shown address changes only after this and the settle.
        shadowOf(confirm).receiveResult(choose, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        settle();
        assertEquals("迎泽公园   南门", ((TextView) confirm.findViewById(R.id.tv_confirm_order_activity_address)).getText().toString());

        // the coupon pop: the second coupon is chosen
        tapCoupon(confirm, 1);
        assertEquals("满20.00减5.00", ((TextView) confirm.findViewById(R.id.tv_confirm_order_activity_couponNum)).getText().toString());
        // ¥59.00 without a coupon, as the second tap shows, less the ¥5.00 of 满20.00减5.00 is
        // ¥54.00.
        assertEquals("¥54.00", ((TextView) confirm.findViewById(R.id.tv_confirm_order_activity_total)).getText().toString());
        // tapped again it is no longer used, and once more it is
        tapCoupon(confirm, 1);
        assertEquals("¥59.00", ((TextView) confirm.findViewById(R.id.tv_confirm_order_activity_total)).getText().toString());
        // The third tap chooses it again, so the order below goes with coupon CP200-0302 and
        // ¥54.00.
        tapCoupon(confirm, 1);

        submit(confirm);
        JsonObject order = lastOrder();
        assertEquals("9102", order.getAsJsonObject("address").get("id").getAsString());
        assertEquals("CP200-0302", order.getAsJsonObject("usedCoupon").get("couponDetailNo").getAsString());
        assertEquals("54.00", order.get("orderAmount").getAsString());
    }

    @Test
    public void theRealNameChosenOrEnteredForADirectMailGoodIsTheOneShown() throws Exception {
        // the oats, a supplier's direct-mail good, ask for the buyer's real name; this customer keeps two
        logIn("13600136000");
        openHome();
        ConfirmOrderActivity confirm = buyNow("3005", 1);
        TextView shown = confirm.findViewById(R.id.tvRealName);

        // the pop of the customer's real names: the second is chosen
        confirm.findViewById(R.id.rl_realName).performClick();
        settle();
        java.lang.reflect.Field field = ConfirmOrderActivity.class.getDeclaredField("realNamePop");
        field.setAccessible(true);
        android.view.View pop = ((PopupWindow) field.get(confirm)).getContentView();
        android.support.v7.widget.RecyclerView names = pop.findViewById(R.id.recyclerView);
        // Scrolled first so that position 1 lies inside the area row lays out, and
        // findViewByPosition finds it.
        names.scrollToPosition(1);
        row(names, 1).findViewById(R.id.checkView).performClick();
        assertEquals("林大满  140106196503031234", shown.getText().toString());

        // a new one entered from the pop
        confirm.findViewById(R.id.rl_realName).performClick();
        settle();
        pop.findViewById(R.id.bottomLayout).performClick();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(RealNameActivity.class.getName(), next.getComponent().getClassName());
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class, next).setup().get();
        ((android.widget.EditText) realName.findViewById(R.id.et_name)).setText("林小满");
        ((android.widget.EditText) realName.findViewById(R.id.et_id_card)).setText("140106199001011234");
        // Saving brings the new name to the confirmation without the test passing any result: the
        // shown text changes right after.
        realName.findViewById(R.id.save).performClick();
        settle();
        assertEquals("林小满  140106199001011234", shown.getText().toString());

        // the supplier sends it by express: agreed to the direct-mail terms, ordered with that name;
        // left unpaid, the payment leads to the express order's detail with the supplier's freight
        assertEquals("快递配送", ((TextView) confirm.findViewById(R.id.tvAloneTilt)).getText().toString());
        tap(confirm, "购买海外商品需同意《直邮协议用户需知》");
        settle();
        PayActivity pay = submit(confirm);
        // realInfo is stored on the order as a JSON string, so Gson parses it before its name is
        // read.
        assertEquals("林小满", new com.google.gson.Gson().fromJson(lastOrder().get("realInfo").getAsString(), JsonObject.class).get("name").getAsString());
        OrderDetailsExpressActivity detail = leavePaymentForTheDetail(pay, OrderDetailsExpressActivity.class);
        assertEquals("¥8.00", ((TextView) detail.findViewById(R.id.tv_confirm_order_activity_carriage)).getText().toString());
    }

    @Test
    public void ofTwoRealNamesOfOneNameTheOneTappedIsTheOneShown() throws Exception {
        // the customer's two real names carry the same name
        logIn("13600136000");
        // Renamed before the home tab opens, so the customer's two real names share one name and
        // only the ID number tells which row was tapped.
        server.state.find("realNames", "id", "7302").addProperty("name", "林二满");
        openHome();
        ConfirmOrderActivity confirm = buyNow("3005", 1);

        confirm.findViewById(R.id.rl_realName).performClick();
        settle();
        java.lang.reflect.Field field = ConfirmOrderActivity.class.getDeclaredField("realNamePop");
        field.setAccessible(true);
        android.view.View pop = ((PopupWindow) field.get(confirm)).getContentView();
        row(pop.findViewById(R.id.recyclerView), 0).findViewById(R.id.checkView).performClick();
        assertEquals("林二满  140106199002021234", ((TextView) confirm.findViewById(R.id.tvRealName)).getText().toString());
    }

    @Test
    public void withAPetCardBoundThePaymentOpensWithItsChannelChosen() throws Exception {
        // the main screen has kept the shop's settings (the pet card is open), as at every start
        PayActivity pay = submit(confirmOranges());

        assertEquals(View.VISIBLE, pay.findViewById(R.id.storedValueView).getVisibility());
        assertEquals("PC880001", withText(pay.findViewById(R.id.storedValueView), "PC880001").getText().toString());
        // The card is shown while the chosen third-party channel stays Constants.PAYCHANNEL_WXPAY.
        assertEquals(Constants.PAYCHANNEL_WXPAY, ((PayMethodView) pay.findViewById(R.id.thirdPayMethod)).getCurrentChannel());

        // the customer ticks the card and pays the order from its deposit
        pay.findViewById(R.id.checkCard).performClick();
        pay.findViewById(R.id.orderPayConfirm).performClick();
        settle();
        // Paying the ¥31.00 from the card moves the order from status 1 to 3 and lowers the card's
        // decDeposit.
        assertEquals(3, lastOrder().get("orderStatus").getAsInt());
        assertEquals("269.00", server.state.find("petCards", "strCardNo", "PC880001").get("decDeposit").getAsString());
    }

    @Test
    public void theOrdersDetailShowsWhoPicksTheGoodsUp() throws Exception {
        ConfirmOrderActivity confirm = confirmOranges();
        confirm.findViewById(R.id.storePick).performClick();
        settle();
        // the pickup point's phone
        tap(confirm, "联系门店");
        // The contact button starts a dial intent with the store's number as a tel: URI; taking it
        // here leaves only later intents for the checks that follow.
        assertEquals("tel:0351-1234567", shadowOf(confirm).getNextStartedActivity().getData().toString());
        settle();
        ((android.widget.EditText) confirm.findViewById(R.id.et_confirm_order_activity_address_pickUp_name)).setText("林小满");
        ((android.widget.EditText) confirm.findViewById(R.id.et_confirm_order_activity_address_pickUp_phone)).setText("13800138000");
        PayActivity pay = submit(confirm);
        // With storePick chosen and the pickup name and phone typed, the order is recorded with
        // deliveryType 3.
        assertEquals(3, lastOrder().get("deliveryType").getAsInt());

        OrderDetailsReachActivity detail = leavePaymentForTheDetail(pay, OrderDetailsReachActivity.class);
        assertNotNull(withText(detail.getWindow().getDecorView(), "林小满 13800138000"));
    }

    @Test
    public void theBalancePaysTheOrderOnlyWithTheRightPayPasswordAndTheSuccessPageFollows() throws Exception {
        // the shop gives a coupon package to share with each paid order
        server.state.find("coupons", "couponNo", "CP200").addProperty("sharePackage", true);
        PayActivity pay = submit(confirmOranges());
        pay.findViewById(R.id.balanceLayout).performClick();
        settle();

        ((PwdEditText) pay.findViewById(R.id.balancePayPassword)).setText("111111");
        pay.findViewById(R.id.orderPayConfirm).performClick();
        settle();
        assertEquals(1, lastOrder().get("orderStatus").getAsInt());
        // A wrong password leaves the order at status 1 and the balance at 200.00.
        assertEquals("200.00", user.get("balance").getAsString());

        ((PwdEditText) pay.findViewById(R.id.balancePayPassword)).setText("654321");
        pay.findViewById(R.id.orderPayConfirm).performClick();
        settle();
        assertEquals(3, lastOrder().get("orderStatus").getAsInt());
        // 200.00 − 31.00 = 169.00 once the right password pays the order.
        assertEquals("169.00", user.get("balance").getAsString());
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());

        // the success page with the coupon package to share and the store's goods for you; its orders button
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, next).setup().get();
        settle();
        layOut(success);
        assertNotNull(withText(success.getWindow().getDecorView(), "支付成功!"));
        // iv_move is visible, the sign of the shared coupon package set on CP200 at the start.
        assertEquals(View.VISIBLE, success.findViewById(R.id.iv_move).getVisibility());
        assertNotNull(withText(success.getWindow().getDecorView(), "猜你喜欢"));
        tap(success, "查看订单");
        assertEquals(OrderListActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    /** The dialog the confirmation shows: its message and buttons. */
    private static View shownDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Only a dialog that was created and is still showing passes; a dismissed one fails here.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void belowTheStoresMinimumsTheOrderGoesToGatherOrIsNotPickedUp() throws Exception {
        // one orange: the store delivers from ¥20, and has it picked up from ¥10 (not a member)
        openHome();
        ConfirmOrderActivity confirm = buyNow("3003", 1);
        // Counted first, so the check at the end proves no order was created.
        int orders = server.state.list("orders").size();
        // 20 − 13.50 and 10 − 3.50 both leave ¥6.50, the one orange; the shortfall button starts
        // the store's category page to add more.
        tap(confirm, "差13.50起送,去凑单");
        settle();
        assertEquals(StoreClassifyActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        tap(confirm, "到店自提");
        settle();
        tap(confirm, "提交订单");
        settle();
        assertNotNull(withText(shownDialog(), "还差¥3.50可自提哦!"));
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(orders, server.state.list("orders").size());
    }

    @Test
    public void overTheStoresWeightLimitTheOrderIsOfferedForPickup() throws Exception {
        // two bags of rice, 10 kg: the store delivers up to 8 kg
        openHome();
        ConfirmOrderActivity confirm = buyNow("3004", 2);
        int orders = server.state.list("orders").size();
        tap(confirm, "提交订单");
        settle();
        // Submitting over the weight limit shows this dialog instead of starting the payment.
        View dialog = shownDialog();
        assertNotNull(withText(dialog, "配送小哥还没法配送超8.0kg的订单哦，可切换成门店自提或返回购物车重新选择商品"));
        assertNotNull(withText(dialog, "返回"));

        tap(dialog, "切换门店自提");
        settle();
        // Switching shows the pickup fields but submits nothing: no page starts and the order
        // count is unchanged.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_confirm_order_activity_address_pickUp).getVisibility());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(orders, server.state.list("orders").size());
    }

    /**
     * The page of the boxed tangors, on deposit presale (its deposit paid now, the rest in a
     * window days later): 立即付定金 and the spec pop's buy, as the program reaches the confirmation
     * of the deposit.
     */
    private ConfirmOrderActivity confirmDepositPresale() throws Exception {
        openHome();
        ProDetailsActivity detail = Robolectric.buildActivity(ProDetailsActivity.class, new Intent().putExtra("storeCommodityId", "3010")).setup().get();
        settle();
        JsonObject presale = server.state.find("promotions", "promotionId", "510");
        // substring(0, 16) cuts the seconds off the server's times, so a yyyy-MM-dd HH:mm:ss value
        // shows as yyyy-MM-dd HH:mm.
        assertEquals("支付尾款时间：" + presale.get("finalPayStartTime").getAsString().substring(0, 16) + " ~ " + presale.get("finalPayEndTime").getAsString().substring(0, 16),
                ((TextView) detail.findViewById(R.id.tv_finalpay_time)).getText().toString());
        // The deposit button's text holds a line break and spaces, and tap matches it exactly.
        tap(detail, "立即付定金 \n ¥20.00");
        java.lang.reflect.Field field = ProDetailsActivity.class.getDeclaredField("skuPop");
        field.setAccessible(true);
        tap(((PopupWindow) field.get(detail)).getContentView(), "立即购买");
        settle();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        // the deposit is paid now; of the ¥98.00 it takes ¥30.00 off, the rest is paid later
        assertEquals("¥20.00", ((TextView) confirm.findViewById(R.id.tv_confirm_order_activity_total)).getText().toString());
        // ¥98.00 − ¥30.00 = ¥68.00, the final amount shown for later.
        assertEquals("¥68.00", ((TextView) confirm.findViewById(R.id.tvPaymentPrice)).getText().toString());
        return confirm;
    }

    private void payFromTheBalance(PayActivity pay) {
        pay.findViewById(R.id.balanceLayout).performClick();
        settle();
        ((PwdEditText) pay.findViewById(R.id.balancePayPassword)).setText("654321");
        pay.findViewById(R.id.orderPayConfirm).performClick();
        settle();
    }

    @Test
    public void aDepositPresaleIsPaidByItsDepositThenByItsFinalAmountInItsWindow() throws Exception {
        ConfirmOrderActivity confirm = confirmDepositPresale();
        tap(confirm, "提交订单");
        settle();
        tap(shownDialog(), "同意");
        settle();
        // Agreeing in the dialog also turns the deposit switch on and goes on to the payment page.
        assertTrue(((SwitchButton) confirm.findViewById(R.id.btnSwitch)).isChecked());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("需支付: ¥20.00", ((TextView) pay.findViewById(R.id.needPay)).getText().toString());
        payFromTheBalance(pay);
        JsonObject order = lastOrder();
        assertEquals(10, order.get("orderType").getAsInt());
        assertEquals(14, order.get("orderStatus").getAsInt());
        // 200.00 − 20.00 = 180.00 after the deposit; the order holds type 10 and status 14 until
        // the final payment.
        assertEquals("180.00", user.get("balance").getAsString());

        // three days on, in the window of the final payment: the app, opened again, pays it from its order list
        server.state.clockOffset = 3 * 86_400_000L;
        MainActivity main = openHome();
        main.findViewById(R.id.tab_me).performClick();
        settleAndDraw();
        tap(main, "全部订单");
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settleAndDraw();
        tap(list, "支付尾款");
        pay = Robolectric.buildActivity(PayActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("需支付: ¥68.00", ((TextView) pay.findViewById(R.id.needPay)).getText().toString());
        payFromTheBalance(pay);
        assertEquals(3, order.get("orderStatus").getAsInt());
        // 180.00 − 68.00 = 112.00, and the same order reads status 3 after the final payment.
        assertEquals("112.00", user.get("balance").getAsString());
    }

    @Test
    public void aDepositNotAgreedToIsNotSubmittedNorIsItsFinalAmountPaidBeforeItsWindow() throws Exception {
        ConfirmOrderActivity confirm = confirmDepositPresale();
        int orders = server.state.list("orders").size();
        tap(confirm, "提交订单");
        settle();
        tap(shownDialog(), "再想想");
        settle();
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // Declining leaves nothing started and no order created.
        assertEquals(orders, server.state.list("orders").size());

        // the row agreed to turns its switch on: the order goes at once. Its payment page, open on
        // two devices, pays the deposit on one; the other can't pay the final amount before its window
        tap(confirm, "同意支付定金（定金不退）");
        settle();
        assertTrue(((SwitchButton) confirm.findViewById(R.id.btnSwitch)).isChecked());
        PayActivity pay = submit(confirm);
        // A second payment page built from the very same intent stands for the other device.
        PayActivity elsewhere = Robolectric.buildActivity(PayActivity.class, pay.getIntent()).setup().get();
        settle();
        payFromTheBalance(pay);
        payFromTheBalance(elsewhere);
        assertEquals(14, lastOrder().get("orderStatus").getAsInt());
        // Only the first deposit payment went through: 200.00 − 20.00 = 180.00 and the status
        // stays 14, so the early final payment changed nothing.
        assertEquals("180.00", user.get("balance").getAsString());
    }

    /**
     * Presales the shop has set for later, and one ended, on their pages: the ugli fruit's
     * 预售未开始, then 预售已结束, in place of 立即购买; the boxed tangors' 立即付定金 grey, with when
     * its deposit window opens.
     */
    @Test
    public void presalesNotStartedOrEndedShowSoOnTheirPages() {
        // One day after the server's own clock, in the yyyy-MM-dd HH:mm:ss form the substrings
        // below cut.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(server.state.now() + 86_400_000L));
        JsonObject presale = server.state.find("promotions", "promotionId", "511");
        // Both promotions get status 1 and a start of tomorrow before the home tab opens, so their
        // pages load as not yet started.
        presale.addProperty("status", 1);
        presale.addProperty("startTime", tomorrow);
        JsonObject deposit = server.state.find("promotions", "promotionId", "510");
        deposit.addProperty("status", 1);
        deposit.addProperty("startTime", tomorrow);
        deposit.addProperty("payDepositStartTime", tomorrow);
        MainActivity main = openHome();

        View bottom = productFromCategory(main, "柑橘橙柚", "丑橘 2.5kg").findViewById(R.id.pro_bottom_layout);
        assertEquals("预售未开始", ((TextView) bottom.findViewById(R.id.btn_enabled)).getText().toString());
        assertTrue(bottom.findViewById(R.id.btn_enabled).isShown());
        assertFalse(bottom.findViewById(R.id.buy_now).isShown());

        ProDetailsActivity tangors = productFromCategory(main, "柑橘橙柚", "沃柑礼盒 5kg");
        TextView payDeposit = withText(tangors.getWindow().getDecorView(), "立即付定金 \n ¥20.00");
        assertFalse(payDeposit.isEnabled());
        // Of tomorrow's yyyy-MM-dd HH:mm:ss, substring(5, 16) keeps MM-dd HH:mm, and afterDate's
        // substring(5, 10) keeps its MM-dd.
        assertEquals(tomorrow.substring(5, 16) + "开始 \n预计" + deposit.get("afterDate").getAsString().substring(5, 10) + "发货",
                ((TextView) tangors.findViewById(R.id.tv_presale1)).getText().toString());

        // Status 3 with an end of yesterday; the product page is opened again to load the change.
        presale.addProperty("status", 3);
        presale.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(server.state.now() - 86_400_000L)));
        bottom = productFromCategory(main, "柑橘橙柚", "丑橘 2.5kg").findViewById(R.id.pro_bottom_layout);
        assertEquals("预售已结束", ((TextView) bottom.findViewById(R.id.btn_enabled)).getText().toString());
        assertFalse(bottom.findViewById(R.id.buy_now).isShown());
    }

    /** A deposit presale at a price the shop set without decimals (98): its choice of spec opens with the price to pay. */
    @Test
    public void aDepositPresaleAtAWholeNumberPriceOpensItsChoice() {
        JsonObject product = server.state.find("products", "storeCommodityId", "3010");
        // The whole-number price is set on the product, its first SKU and the promotion's entry,
        // so all three agree.
        product.addProperty("finalPrice", "98");
        product.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("finalPrice", "98");
        server.state.find("promotions", "promotionId", "510").getAsJsonArray("commodities").get(0).getAsJsonObject().addProperty("promotionPrice", "98");
        ProDetailsActivity tangors = productFromCategory(openHome(), "柑橘橙柚", "沃柑礼盒 5kg");
        tap(tangors, "立即付定金 \n ¥20.00");
        // Taken as the latest popup window from the application's shadow, with no reflection on
        // skuPop; null would mean the tap opened nothing.
        PopupWindow choice = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the choice of spec did not open", choice);
        assertEquals("到手¥98", ((TextView) choice.getContentView().findViewById(R.id.tv_hand_price)).getText().toString());
    }
}
