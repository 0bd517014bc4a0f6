/*
 * Drives the shop client's order screens against the fake server's seeded orders: the lists and
 * their tabs, the detail screen for each delivery kind, the buttons that cancel, pay, receive or
 * buy again, parcel tracking and group-buy orders. Screens are reached by tapping the me tab's
 * entries and the list rows, and next() is overridden so every started activity is also relaid
 * out. Text is gathered by walking the visible views and by scrolling each RecyclerView row into
 * view in turn, because a list binds only the rows on screen. Checks read the server state
 * directly through order() and sku().
 */
package app.zalletix.zpage.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.zpage.me.MeTestBase;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.view.customeview.PwdEditText;
import app.zalletix.zpage.order.activity.ExpressActivity;
import app.zalletix.zpage.order.activity.MultiPackageActivity;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.order.group.activity.GroupOrderListActivity;
import app.zalletix.zpage.pay.PayActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order lists, order detail (express, store delivery, self pickup, packages), cancel /
 * pay / receive / buy again, parcel tracking, group-buy orders: from the "me" tab's order
 * entries and the list's rows, against the shop server's seeded orders.
 */
public class OrderScreensTest extends MeTestBase {
    /**
     * These are order numbers from the seed, one for each state or delivery kind the tests need;
     * all of them belong to the customer who logs in with PHONE.
     */
    private static final String PHONE = "13800138000";
    private static final String UNPAID = "SO202612010001";
    private static final String SHIPPED = "SO202611280002";
    private static final String RECEIVED = "SO202611200003";
    private static final String PICKUP = "SO202611150004";
    private static final String MULTI_PACKAGE = "SO202611250007";

    /** The "me" tab's entry with this label, and the order list it opens. */
    private OrderListActivity myOrders(String entry) {
        MainActivity main = openMeTab();
        tap(main, entry);
        return next(main, OrderListActivity.class);
    }

    /** Lets RecyclerViews bind their rows after data came in. */
    private void relayout(Activity activity) {
        // Advancing the main looper by 50 ms runs posted and briefly delayed work, such as adapter
        // updates, before layOut measures and binds the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        layOut(activity);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view is skipped along with its whole subtree, so hidden buttons and
        // labels never count as shown.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts extend TextView, so their labels and contents are collected too;
        // the walk is depth-first, with each parent before its children.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The assert messages tell whether the dialog or the button was missing when a step fails.
        assertNotNull("a dialog is shown", dialog);
        TextView button = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("dialog button " + text, button);
        button.performClick();
        // The click is settled here so the caller can read the server's state right after.
        settle();
    }

    private JsonObject order(String orderNo) {
        // Looks the order up by orderNo in the server's live records, so both status changes made
        // by requests and values set directly by a test are seen.
        return server.state.find("orders", "orderNo", orderNo);
    }

    // ---- order lists

    @Test
    public void myOrdersShowEveryOrderAndTheTabsSplitThemByState() {
        logIn(PHONE);
        OrderListActivity activity = myOrders("我的订单");

        List<String> all = rows(activity, page(activity));
        assertTrue(all.toString(), all.contains("待付款"));
        assertTrue(all.contains("已发货"));
        assertTrue(all.contains("已完成"));
        assertTrue(all.contains("已取消"));
        // The amount may be shown with the yuan sign or as a separate bare number, so either form
        // counts.
        assertTrue(all.contains("¥" + "29.40") || all.contains("29.40"));

        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_order)).setCurrentItem(1);
        // The test switches to the second tab; after settling and relaying out, page() finds that
        // tab because its fragment now carries the visible hint.
        settle();
        relayout(activity);
        List<String> inProgress = rows(activity, page(activity));
        assertTrue(inProgress.contains("已发货"));
        assertTrue(inProgress.contains("待付款"));
        // The in-progress tab must leave out the cancelled and completed orders that the all tab
        // showed.
        assertFalse(inProgress.toString(), inProgress.contains("已取消"));
        assertFalse(inProgress.contains("已完成"));
    }

    /** The texts of every row of a tab's order list, each row scrolled into view in turn. */
    private List<String> rows(Activity activity, View page) {
        // A tab's fragment view may be the RecyclerView itself, or a layout holding one with the
        // id recyclerView.
        android.support.v7.widget.RecyclerView list = page instanceof android.support.v7.widget.RecyclerView
                ? (android.support.v7.widget.RecyclerView) page : page.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        // Each position is scrolled to and relaid out before collecting, because only bound rows
        // have views. Texts of rows visible at several steps are added again, which the callers
        // tolerate because they only test containment.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            relayout(activity);
            out.addAll(texts(list));
        }
        return out;
    }

    /** Everything the screen shows, the rows of its lists scrolled into view in turn. */
    private List<String> screen(Activity activity) {
        // The list starts with every visible text in the window and then adds each list's rows
        // scrolled into view, so rows that were off screen at first are still seen.
        List<String> out = new ArrayList<>(texts(activity.getWindow().getDecorView()));
        List<android.support.v7.widget.RecyclerView> lists = new ArrayList<>();
        findLists(activity.getWindow().getDecorView(), lists);
        for (android.support.v7.widget.RecyclerView list : lists) out.addAll(rows(activity, list));
        return out;
    }

    private static void findLists(View view, List<android.support.v7.widget.RecyclerView> out) {
        // A RecyclerView is also a ViewGroup, so the walk continues into it and finds lists nested
        // inside rows too.
        if (view instanceof android.support.v7.widget.RecyclerView) out.add((android.support.v7.widget.RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findLists(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The list of the tab now shown. */
    private static View page(android.support.v4.app.FragmentActivity activity) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Takes the first fragment whose user-visible hint is set, which a ViewPager's
            // fragment adapter sets on the page being shown; if no fragment has it, the test fails
            // with an AssertionError.
            if (f.getUserVisibleHint()) return f.getView();
        }
        throw new AssertionError("no tab shown");
    }

    @Test
    public void buyingAgainPutsTheOrdersGoodsIntoTheCart() {
        logIn(PHONE);
        OrderListActivity activity = myOrders("已完成");
        View done = page(activity);
        // The done entry opens the list on its done tab, which must hold at least one completed
        // order.
        assertTrue(rows(activity, done).contains("已完成"));

        ((android.support.v7.widget.RecyclerView) done.findViewById(R.id.recyclerView)).scrollToPosition(0);
        // The list is scrolled back to the first row, and the first "再来一单" found in the tab's view
        // is clicked.
        relayout(activity);
        withText(done, "再来一单").performClick();   // the newest done order: 2 oranges
        settle();

        JsonObject line = null;
        for (JsonElement e : server.state.list("carts")) {
            JsonObject item = e.getAsJsonObject();
            // Every cart line is scanned, and the last one for this customer and commodity wins;
            // null after the loop means the goods never reached the cart.
            if ("5001".equals(item.get("customerId").getAsString()) && "4003".equals(item.get("commodityId").getAsString())) line = item;
        }
        assertNotNull("the order's goods are in the cart", line);
        assertEquals(2, line.get("quantity").getAsInt());
        // After adding the goods the app starts another screen; the test checks only that some
        // screen was started.
        assertNotNull("the shop opens", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void ordersOfAnotherCustomerAreNotListed() {
        // all the seed's orders are the first customer's
        logIn("13600136000");
        OrderListActivity activity = myOrders("全部订单");

        // All the tab's rows are joined into one string, so the first customer's store name must
        // appear nowhere in it.
        assertFalse(rows(activity, page(activity)).toString().contains("光远生活超市（中山店）"));
    }

    // ---- order detail and its buttons

    /** The "me" tab's "all orders" list with the row of the order clicked: the screen it opens. */
    private <T extends Activity> T fromList(String orderNo, Class<T> type) {
        OrderListActivity list = myOrders("全部订单");
        // The row is clicked only after row() has scrolled it into view and bound it.
        row(list, orderNo).performClick();
        return next(list, type);
    }

    /** The row of the order in the tab shown, scrolled into view. */
    private View row(Activity activity, String orderNo) {
        android.support.v7.widget.RecyclerView list = page((android.support.v4.app.FragmentActivity) activity).findViewById(R.id.recyclerView);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // The adapter's data items are OrderBeanRequest.ListBean, and the cast assumes the
            // tab's list holds orders of that type.
            if (orderNo.equals(((OrderBeanRequest.ListBean) adapter.getData().get(i)).getOrderNo())) {
                // Header views come before the data in adapter positions, so with one header, data
                // index 0 is adapter position 1.
                int position = i + adapter.getHeaderLayoutCount();
                list.scrollToPosition(position);
                relayout(activity);
                // findViewHolderForAdapterPosition gives null for a position that is not bound,
                // which is why the row is scrolled to and laid out before the lookup.
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no row of " + orderNo);
    }

    /** The activity the screen started last, launched the way the system would, its lists laid out. */
    @Override
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        T activity = super.next(from, type);
        // Relaying out after each start lets the new screen's lists bind their rows before the
        // test reads them.
        relayout(activity);
        return activity;
    }

    @Test
    public void eachKindOfDeliveryOpensItsOwnDetail() {
        logIn(PHONE);
        // Each order is opened expecting a different detail activity class, chosen by its delivery
        // kind.
        String express = screen(fromList(SHIPPED, OrderDetailsExpressActivity.class)).toString();
        assertTrue(express, express.contains("圆通速递"));
        assertTrue(express.contains("赣南脐橙"));
        assertTrue(express.contains("确认收货"));

        String delivery = screen(fromList(RECEIVED, OrderDetailsStoreDeliveryActivity.class)).toString();
        assertTrue(delivery, delivery.contains(RECEIVED));
        assertTrue(delivery.contains("申请售后"));

        String pickup = screen(fromList(PICKUP, OrderDetailsReachActivity.class)).toString();
        // The pickup detail names the store the goods are collected from.
        assertTrue(pickup, pickup.contains("光远生活超市（中山店）"));
        // ready for pickup: the buyer shows the pickup code
        assertTrue(pickup.contains("查看提货码"));
    }

    @Test
    public void aPickupNotCollectedInItsWindowTellsWhenItIsRefunded() {
        logIn(PHONE);
        // the program's start has taken the shop's configuration (days a pickup is kept); the list tells of the late pickup
        OrderListActivity list = myOrders("全部订单");
        // The late-pickup notice is looked up inside that order's row only, not across the whole
        // list.
        assertNotNull(withText(row(list, PICKUP), "超时未提货,将自动退款"));
        row(list, PICKUP).performClick();
        String pickup = screen(next(list, OrderDetailsReachActivity.class)).toString();
        // the window ended 2026-11-16 21:00; the shop keeps the goods three days more
        assertTrue(pickup, pickup.contains("请在2026-11-19 21:00:00前提货，超时将自动退款"));
    }

    @Test
    public void anOrderSplitIntoPackagesShowsEachPackage() {
        logIn(PHONE);
        OrderListActivity list = myOrders("全部订单");
        TextView notice = row(list, MULTI_PACKAGE).findViewById(R.id.tv_multipackage);
        // The row's notice counts the packages still waiting to be picked up; of the two packages,
        // one is already collected.
        assertEquals("该订单已拆成多个包裹备货，1个包裹待提货", notice.getText().toString());

        // It is the notice, not the row, that opens the package screen.
        notice.performClick();
        String shown = screen(next(list, MultiPackageActivity.class)).toString();
        assertTrue(shown, shown.contains("包裹1:"));
        assertTrue(shown.contains("已提货"));
        assertTrue(shown.contains("提货时间:2026-11-26 10:20:00"));
        assertTrue(shown.contains("包裹2:"));
        assertTrue(shown.contains("待提货"));
        assertTrue(shown.contains("赣南脐橙"));
    }

    @Test
    public void anUnpaidOrderCanBeCancelledFromItsDetail() {
        logIn(PHONE);
        // The stock is read before cancelling; the unpaid order holds 2 of sku 4001, and the
        // cancel returns them, as the later stockBefore + 2 check expects.
        int stockBefore = sku("4001").get("stock").getAsInt();
        OrderDetailsExpressActivity activity = fromList(UNPAID, OrderDetailsExpressActivity.class);

        List<String> shown = screen(activity);
        assertTrue(shown.toString(), shown.contains("等待支付"));
        assertTrue(shown.contains("立即支付"));

        withText(activity.getWindow().getDecorView(), "取消订单").performClick();
        // Cancelling goes through a confirm dialog, and its "确定" button is clicked before the
        // server is checked.
        clickInLatestDialog("确定");
        relayout(activity);

        // 2 is the status the server gives the cancelled order, and after relaying out the page's
        // status text changes to the cancelled one.
        assertEquals(2, order(UNPAID).get("orderStatus").getAsInt());
        assertEquals(stockBefore + 2, sku("4001").get("stock").getAsInt());
        assertTrue(screen(activity).contains("订单已取消"));
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsDetailWithTheBalance() {
        JsonObject user = logIn(PHONE);
        OrderDetailsExpressActivity detail = fromList(UNPAID, OrderDetailsExpressActivity.class);

        withText(detail.getWindow().getDecorView(), "立即支付").performClick();
        PayActivity pay = next(detail, PayActivity.class);
        // The balance is chosen as the payment method, and then the balancePayPassword field is
        // filled.
        pay.findViewById(R.id.balanceLayout).performClick();
        settle();
        ((PwdEditText) pay.findViewById(R.id.balancePayPassword)).setText("654321");
        // "654321" is the pay password that SettingsTest also uses as the old one.
        pay.findViewById(R.id.orderPayConfirm).performClick();
        settle();

        // 3 is the status after payment; the balance check depends on the seed's starting balance
        // minus this order's amount.
        assertEquals(3, order(UNPAID).get("orderStatus").getAsInt());
        assertEquals("180.20", user.get("balance").getAsString());
        // The detail is opened again from the list, so the payment method is read from what the
        // server now returns.
        assertTrue(screen(fromList(UNPAID, OrderDetailsExpressActivity.class)).contains("支付方式：余额"));
    }

    @Test
    public void anUnpaidOrderLeftPastItsTimeToPayIsCancelledByTheShop() {
        // The time is set before logging in, so the order is already 31 minutes old when the app
        // first asks for it, which the test expects to be past its time to pay.
        order(UNPAID).addProperty("createMillis", System.currentTimeMillis() - 31 * 60_000);
        int stockBefore = sku("4001").get("stock").getAsInt();
        logIn(PHONE);
        OrderDetailsExpressActivity activity = fromList(UNPAID, OrderDetailsExpressActivity.class);

        // No button is pressed: the order is already cancelled when its detail shows, and its
        // stock comes back just as it does when the buyer cancels.
        assertEquals(2, order(UNPAID).get("orderStatus").getAsInt());
        assertEquals(stockBefore + 2, sku("4001").get("stock").getAsInt());
        assertTrue(screen(activity).contains("订单已取消"));
    }

    @Test
    public void aShippedOrderIsReceivedAndThenWaitsForItsReview() {
        logIn(PHONE);
        OrderDetailsExpressActivity activity = fromList(SHIPPED, OrderDetailsExpressActivity.class);

        withText(activity.getWindow().getDecorView(), "确认收货").performClick();
        settle();
        relayout(activity);

        // 6 is the status after receipt, and the finish time the server records is shown on the
        // detail.
        assertEquals(6, order(SHIPPED).get("orderStatus").getAsInt());
        List<String> shown = screen(activity);
        assertTrue(shown.toString(), shown.contains("申请售后"));
        assertTrue(shown.contains("评价"));
        assertTrue(shown.contains("完成时间:" + order(SHIPPED).get("finishTime").getAsString()));
    }

    @Test
    public void theServerRefusesToCancelAPaidOrderOrToReceiveAnUnshippedOne() {
        logIn(PHONE);
        OrderDetailsExpressActivity activity = fromList(UNPAID, OrderDetailsExpressActivity.class);
        // The server's record is changed after the detail is shown, so the screen still offers the
        // cancel button for a state the server no longer has.
        order(UNPAID).addProperty("orderStatus", 3);   // paid meanwhile on another device

        withText(activity.getWindow().getDecorView(), "取消订单").performClick();
        clickInLatestDialog("确定");
        // The server keeps the paid status, because it refuses the cancel request.
        assertEquals(3, order(UNPAID).get("orderStatus").getAsInt());

        OrderDetailsExpressActivity shipped = fromList(SHIPPED, OrderDetailsExpressActivity.class);
        // Setting the status to 3 makes the order unshipped on the server, so receiving it is
        // refused and the status stays as set.
        order(SHIPPED).addProperty("orderStatus", 3);   // the shop took the parcel back
        withText(shipped.getWindow().getDecorView(), "确认收货").performClick();
        settle();
        assertEquals(3, order(SHIPPED).get("orderStatus").getAsInt());
    }

    // ---- parcel tracking

    @Test
    public void theParcelOfAShippedOrderShowsItsTrackingSteps() {
        logIn(PHONE);
        OrderDetailsExpressActivity detail = fromList(SHIPPED, OrderDetailsExpressActivity.class);
        // Tapping the carrier's name on the detail screen opens the tracking screen.
        tap(detail, "圆通速递");
        ExpressActivity activity = next(detail, ExpressActivity.class);

        String shown = screen(activity).toString();
        assertTrue(shown, shown.contains("圆通速递"));
        assertTrue(shown.contains("太原分拨中心已揽收"));
        assertTrue(shown.contains("快件离开太原分拨中心，发往迎泽区网点"));
    }

    // ---- group-buy orders

    @Test
    public void myGroupBuysListTheGroupOrders() {
        logIn(PHONE);
        MainActivity main = openMeTab();
        tap(main, "我的拼团");
        GroupOrderListActivity activity = next(main, GroupOrderListActivity.class);

        String shown = rows(activity, page(activity)).toString();
        assertTrue(shown, shown.contains("红富士苹果"));
        // Only group-buy orders are listed, so the goods of the ordinary orders must not appear.
        assertFalse(shown.contains("赣南脐橙"));

        // the group order's detail: the group's size, the people it still needs, its number
        android.support.v7.widget.RecyclerView list = page(activity).findViewById(R.id.recyclerView);
        // The first group order's row is scrolled into view and laid out before its holder is
        // looked up and clicked.
        list.scrollToPosition(0);
        relayout(activity);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        List<String> detail = screen(next(activity, OrderDetailsExpressActivity.class));
        assertTrue(detail.toString(), detail.contains("待分享(还差 2 人)"));
        assertTrue(detail.contains("3人团"));
        assertTrue(detail.contains("团编号: GB7001"));
    }

    private JsonObject sku(String skuId) {
        // Searches every product's skus array for the id and fails the test if none matches,
        // rather than returning null. The returned object is the server's own record, so later
        // stock reads see changes.
        for (JsonElement p : server.state.list("products")) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("skus")) {
                if (skuId.equals(s.getAsJsonObject().get("skuId").getAsString())) return s.getAsJsonObject();
            }
        }
        throw new AssertionError("no sku " + skuId);
    }
}
