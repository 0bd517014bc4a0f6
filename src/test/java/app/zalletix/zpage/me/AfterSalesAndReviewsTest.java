/*
 * Walks a logged-in customer through after-sales and reviews on real screens. Each flow starts at
 * the me tab's order list and goes into an order's detail. From there it covers applying for a
 * return or refund, the after-sales centre, the refund and return details, withdrawing, sending
 * the parcel back, and reviewing an order and reading the review. Each step launches the activity
 * the previous one started, settles it and lays it out so its lists have rows to click. Assertions
 * read what the screens show through screen(), and the server's orders, orderBacks, comments and
 * images records. The helpers build on each other: fromList opens a detail, refundableGoods
 * confirms receipt and asks for after-sales, and applyScreen picks the goods.
 */
package app.zalletix.zpage.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.view.customeview.PwdEditText;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.zpage.me.activity.ApplyAfterSaleActivity;
import app.zalletix.zpage.me.activity.AssessmentCenterActivity;
import app.zalletix.zpage.me.activity.ApplyEditReturnedGoodsActivity;
import app.zalletix.zpage.me.activity.ApplyRefundActivity;
import app.zalletix.zpage.me.activity.RefundDetailsActivity;
import app.zalletix.zpage.me.activity.PublishAssessmentCenterActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsExpressActivity;
import app.zalletix.zpage.me.activity.SeeEvaluationActivity;
import app.zalletix.zpage.me.activity.SelectByExpressActivity;
import app.zalletix.zpage.me.activity.ServiceCenterActivity;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.order.activity.OrderRefundableActivity;
import app.zalletix.zpage.pay.PayActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Apply for a return or a refund; after-sales centre, return and refund detail, withdraw and
 * send the return parcel; review an order and read the review: each started from the "me"
 * tab's order list, through the order detail's buttons and the screens they open, against the
 * shop server's seeded orders.
 */
public class AfterSalesAndReviewsTest extends MeTestBase {
    /**
     * Seeded orders of PHONE's customer. RECEIVED opens the store-delivery detail and waits for a
     * review. SHIPPED opens the express detail with a parcel not yet received. UNPAID opens the
     * express detail with a pay button.
     */
    private static final String PHONE = "13800138000";
    private static final String RECEIVED = "SO202611200003";
    private static final String SHIPPED = "SO202611280002";
    private static final String UNPAID = "SO202612010001";

    /**
     * Used for screens the test starts from an intent it holds, such as the courier picker, where
     * next is not used.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        relayout(activity);
        return activity;
    }

    private void relayout(Activity activity) {
        // Lets 50 ms of posted work run on the main looper before the layout pass, so rows bound
        // by that work have views to find and click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        layOut(activity);
    }

    /** The activity the screen started last, launched the way the system would, its lists laid out. */
    @Override
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        T activity = super.next(from, type);
        relayout(activity);
        return activity;
    }

    /** Everything the screen shows, the rows of its lists scrolled into view in turn. */
    private String screen(Activity activity) {
        // Texts of the decor view come first. Then each list that has an adapter is scrolled to
        // every position and laid out again, so rows off screen get bound. Rows seen in both
        // passes appear twice, which contains checks do not mind.
        StringBuilder sb = new StringBuilder(texts(activity.getWindow().getDecorView()));
        List<android.support.v7.widget.RecyclerView> lists = new ArrayList<>();
        findLists(activity.getWindow().getDecorView(), lists);
        for (android.support.v7.widget.RecyclerView list : lists) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                relayout(activity);
                sb.append(texts(list));
            }
        }
        return sb.toString();
    }

    private static void findLists(View view, List<android.support.v7.widget.RecyclerView> out) {
        // A list without an adapter has nothing to scroll through and would fail on getItemCount,
        // so it is left out.
        if (view instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) view).getAdapter() != null) {
            out.add((android.support.v7.widget.RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findLists(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not visible hides its whole subtree, even children marked visible, which
        // matches what the user sees.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too. The bar separates texts, so a contains check
        // on one text does not match across two neighbouring views.
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    private JsonObject order(String orderNo) {
        // The record the server serves. Changing it, as the orange-price test does, changes what
        // the app loads next.
        return server.state.find("orders", "orderNo", orderNo);
    }

    private JsonArray backs() {
        return server.state.list("orderBacks");
    }

    /** The "me" tab's "all orders" list with the row of the order clicked: the screen it opens. */
    private <T extends Activity> T fromList(String orderNo, Class<T> type) {
        MainActivity main = openMeTab();
        tap(main, "全部订单");
        OrderListActivity list = next(main, OrderListActivity.class);
        android.support.v7.widget.RecyclerView rows = null;
        // The list screen holds several fragments. The first one with a visible hint and a view is
        // taken as the page on screen.
        for (android.support.v4.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (rows == null && f.getUserVisibleHint() && f.getView() != null) rows = f.getView().findViewById(R.id.recyclerView);
        }
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (orderNo.equals(((OrderBeanRequest.ListBean) adapter.getData().get(i)).getOrderNo())) {
                // Adapter positions are shifted by the quick adapter's header count. The row is
                // scrolled in and laid out so its view holder exists before the click.
                rows.scrollToPosition(i + adapter.getHeaderLayoutCount());
                relayout(list);
                rows.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount()).itemView.performClick();
                return next(list, type);
            }
        }
        // Reached only when the list on screen has no row for that order number.
        throw new AssertionError("no row of " + orderNo);
    }

    /** From the list, the shipped order's detail: the parcel is received, then "apply for after-sales". */
    private OrderRefundableActivity refundableGoods() {
        logIn(PHONE);
        OrderDetailsExpressActivity detail = fromList(SHIPPED, OrderDetailsExpressActivity.class);
        // Receipt is confirmed first, then after-sales is asked for. The detail is laid out again
        // because its buttons change with the order's state.
        withText(detail.getWindow().getDecorView(), "确认收货").performClick();
        settle();
        relayout(detail);
        withText(detail.getWindow().getDecorView(), "申请售后").performClick();
        return next(detail, OrderRefundableActivity.class);
    }

    /**
     * The refundable goods: all chosen but one orange fewer, next.
     */
    private ApplyAfterSaleActivity applyScreen() {
        // Granted ahead of time so that adding a photo later does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderRefundableActivity pick = refundableGoods();
        // Ticks every refundable line, then one orange is taken off, so the application holds 1 of
        // the first line and 2 oranges.
        pick.findViewById(R.id.ck_all).performClick();
        relayout(pick);
        android.support.v7.widget.RecyclerView goods = pick.findViewById(R.id.rc_refundable);
        goods.scrollToPosition(1);
        relayout(pick);
        goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.jian_num_btn).performClick();   // oranges: 3 -> 2
        pick.findViewById(R.id.tv_next).performClick();
        return next(pick, ApplyAfterSaleActivity.class);
    }

    private void chooseReason(Activity apply) {
        tap(apply, "退款/退货原因");
        // The reasons open in a popup window. Its content is measured at 1080 wide and up to 2000
        // tall, then placed, so the reason rows have bounds before one is tapped.
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        reasons.layout(0, 0, 1080, reasons.getMeasuredHeight());
        tap(reasons, "商品质量问题");
        shadowOf(Looper.getMainLooper()).idle();   // Butter Knife takes the next click only then
    }

    // ---- returns and refunds

    @Test
    public void chosenGoodsAreSentBackWithAReasonARemarkAndAPhoto() throws Exception {
        ApplyAfterSaleActivity apply = applyScreen();
        // The amount for the chosen quantities, shown before anything is sent.
        assertEquals("22.90元", ((TextView) apply.findViewById(R.id.tv_refund_amount)).getText().toString());

        chooseReason(apply);
        ((EditText) apply.findViewById(R.id.et_mark)).setText("苹果有磕碰");
        android.support.v7.widget.RecyclerView photos = apply.findViewById(R.id.rc_selector_pic);
        ((ViewGroup) photos.getChildAt(0)).getChildAt(0).performClick();   // the "add" cell
        pickPicture(apply);
        tap(apply, "提交");
        settle();

        // Exactly one application is stored, holding the chosen quantities 1 and 2 together with
        // the reason, the remark and the amount.
        assertEquals(1, backs().size());
        JsonObject back = backs().get(0).getAsJsonObject();
        assertEquals("商品质量问题", back.get("orderBackReason").getAsString());
        assertEquals("苹果有磕碰", back.get("remark").getAsString());
        assertEquals("22.90", back.get("refundFee").getAsString());
        JsonArray goods = back.getAsJsonArray("orderBackCommodityList");
        assertEquals(1, goods.get(0).getAsJsonObject().get("num").getAsInt());
        assertEquals(2, goods.get(1).getAsJsonObject().get("num").getAsInt());
        String uploaded = server.state.list("images").get(0).getAsJsonObject().get("url").getAsString();
        // The photo was uploaded through the images record first; the application refers to its
        // URL.
        assertTrue(back.get("orderBackUrl").getAsString(), back.get("orderBackUrl").getAsString().contains(uploaded));
        // The return's and the order's states after applying, as the server records them; the
        // withdraw test sees them change again.
        assertEquals(8, back.get("status").getAsInt());
        assertEquals(13, order(SHIPPED).get("orderStatus").getAsInt());
        assertEquals(ServiceCenterActivity.class.getName(),
                shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anApplicationWithoutAReasonIsRefused() {
        ApplyAfterSaleActivity apply = applyScreen();

        tap(apply, "提交");
        settle();

        // With no reason chosen, the application is refused with a toast and nothing is stored.
        assertEquals("请选择退款/退货原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backs().size());
        Intent started = shadowOf(apply).getNextStartedActivity();
        while (started != null && started.getComponent() == null) started = shadowOf(apply).getNextStartedActivity();   // the system's permission screen the main screen asked for
        assertNull(started);
    }

    @Test
    public void threeOrangesAt30CentsAreRefundedInFull() {
        // Prices the orange line at 0.30 before the order is loaded. Three of them must come to
        // exactly 0.90, which plain double arithmetic gives as 0.8999999999999999.
        order(SHIPPED).getAsJsonArray("commodityInfos").get(1).getAsJsonObject().addProperty("finalPrice", "0.30");
        OrderRefundableActivity pick = refundableGoods();
        android.support.v7.widget.RecyclerView goods = pick.findViewById(R.id.rc_refundable);
        goods.scrollToPosition(1);
        relayout(pick);
        // Only the orange line is ticked, with all three oranges.
        goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ck_after_sale).performClick();   // the three oranges
        pick.findViewById(R.id.tv_next).performClick();
        ApplyAfterSaleActivity apply = next(pick, ApplyAfterSaleActivity.class);
        assertEquals("0.90元", ((TextView) apply.findViewById(R.id.tv_refund_amount)).getText().toString());
    }

    @Test
    public void aPaidOrderNotShippedYetIsRefundedWholeAndTheRefundShownInTheCentre() {
        logIn(PHONE);
        // the unpaid order paid from its detail with the balance, not shipped yet
        OrderDetailsExpressActivity unpaid = fromList(UNPAID, OrderDetailsExpressActivity.class);
        // Paying from the detail with the balance turns the unpaid order into a paid one that is
        // not yet shipped.
        withText(unpaid.getWindow().getDecorView(), "立即支付").performClick();
        PayActivity pay = next(unpaid, PayActivity.class);
        pay.findViewById(R.id.balanceLayout).performClick();
        settle();
        ((PwdEditText) pay.findViewById(R.id.balancePayPassword)).setText("654321");
        pay.findViewById(R.id.orderPayConfirm).performClick();
        settle();
        // Opened again from the list so the detail reflects the paid state and offers a refund
        // instead of payment.
        OrderDetailsExpressActivity detail = fromList(UNPAID, OrderDetailsExpressActivity.class);
        withText(detail.getWindow().getDecorView(), "申请退款").performClick();
        ApplyRefundActivity apply = next(detail, ApplyRefundActivity.class);
        chooseReason(apply);
        tap(apply, "提交");
        settle();

        JsonObject back = backs().get(0).getAsJsonObject();
        assertEquals(1, back.get("backType").getAsInt());
        // A refund of the whole paid amount, 19.80, with no goods picked.
        assertEquals("19.80", back.get("refundFee").getAsString());
        assertEquals(13, order(UNPAID).get("orderStatus").getAsInt());
        ServiceCenterActivity centre = next(apply, ServiceCenterActivity.class);
        ((android.support.v7.widget.RecyclerView) centre.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        RefundDetailsActivity refund = next(centre, RefundDetailsActivity.class);
        String shown = screen(refund);
        assertTrue(shown, shown.contains("商品质量问题"));
        assertTrue(shown.contains("19.80"));
        // The detail shows the reason, the amount, and that the shop has yet to act.
        assertTrue(shown.contains("等待商家处理"));

        // the refund waiting for the shop is withdrawn
        refund.findViewById(R.id.tv_red_border).performClick();
        // Withdrawing asks for confirmation in a dialog; continuing sends the withdrawal.
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续").performClick();
        settle();
        assertEquals(12, backs().get(0).getAsJsonObject().get("status").getAsInt());
        // The refund is marked withdrawn and the order goes back to its paid state.
        assertEquals(3, order(UNPAID).get("orderStatus").getAsInt());
    }

    // ---- after-sales centre

    @Test
    public void theReturnIsListedWithdrawnOrSentBackWithACourierAndNumber() {
        ApplyAfterSaleActivity apply = applyScreen();
        chooseReason(apply);
        tap(apply, "提交");
        settle();

        ServiceCenterActivity centre = next(apply, ServiceCenterActivity.class);
        // The centre lists the return by its goods.
        assertTrue(screen(centre), screen(centre).contains("赣南脐橙"));
        android.support.v7.widget.RecyclerView list = centre.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        ReturnedGoodsDetailsExpressActivity detail = next(centre, ReturnedGoodsDetailsExpressActivity.class);
        assertTrue(screen(detail).contains("商品质量问题"));
        assertTrue(screen(detail), screen(detail).contains("¥22.90"));

        // The return's detail leads to the form for the parcel's courier and number.
        tap(detail, "填写物流");
        ApplyEditReturnedGoodsActivity parcel = next(detail, ApplyEditReturnedGoodsActivity.class);
        ((EditText) parcel.findViewById(R.id.et_postNo)).setText("SF1234567890");
        tap(parcel, "快递公司");
        // Choosing the courier starts a picker for a result. The test opens the picker and returns
        // its result by hand, because separately built activities do not pass results.
        Intent pickCourier = shadowOf(parcel).getNextStartedActivity();
        SelectByExpressActivity couriers = open(SelectByExpressActivity.class, pickCourier);
        tap(couriers, "顺丰速运");
        shadowOf(parcel).receiveResult(pickCourier, shadowOf(couriers).getResultCode(), shadowOf(couriers).getResultIntent());
        assertEquals("顺丰速运", ((TextView) parcel.findViewById(R.id.tv_postName)).getText().toString());
        tap(parcel, "提交");
        settle();

        JsonObject back = backs().get(0).getAsJsonObject();
        // The status moves on once the parcel's number is sent, and the number is stored on the
        // return.
        assertEquals(9, back.get("status").getAsInt());
        assertEquals("SF1234567890", back.getAsJsonArray("expressInfos").get(0).getAsJsonObject().get("expressNo").getAsString());
    }

    @Test
    public void withdrawingAReturnGivesTheOrderBackItsState() {
        ApplyAfterSaleActivity apply = applyScreen();
        chooseReason(apply);
        tap(apply, "提交");
        settle();
        ServiceCenterActivity centre = next(apply, ServiceCenterActivity.class);
        ((android.support.v7.widget.RecyclerView) centre.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ReturnedGoodsDetailsExpressActivity detail = next(centre, ReturnedGoodsDetailsExpressActivity.class);

        tap(detail, "撤销申请");
        settle();

        assertEquals(12, backs().get(0).getAsJsonObject().get("status").getAsInt());
        // Withdrawing puts the shipped order back to its received state, as it was before the
        // application.
        assertEquals(6, order(SHIPPED).get("orderStatus").getAsInt());
        // the goods are all returnable again: after-sales is offered on the order once more
        OrderDetailsExpressActivity order = fromList(SHIPPED, OrderDetailsExpressActivity.class);
        assertNotNull(withText(order.getWindow().getDecorView(), "申请售后"));
    }

    // ---- reviews

    @Test
    public void theReviewCentreListsTheOrderWaitingForItsReviewAndOpensIt() {
        logIn(PHONE);
        MainActivity main = openMeTab();
        tap(main, "评价中心");
        AssessmentCenterActivity centre = next(main, AssessmentCenterActivity.class);
        String waiting = screen(centre);
        // The oranges come from the order waiting for review, and the apples do not appear at all.
        assertTrue(waiting, waiting.contains("赣南脐橙"));
        assertFalse(waiting.contains("红富士苹果"));

        // The button's text is matched including its padding spaces.
        withText(centre.getWindow().getDecorView(), "    评价    ").performClick();
        PublishAssessmentCenterActivity publish = next(centre, PublishAssessmentCenterActivity.class);
        // The review screen is handed the received order as a serializable bean.
        assertEquals(RECEIVED, ((OrderBeanRequest.ListBean) publish.getIntent().getSerializableExtra("orderBean")).getOrderNo());
        // That order has exactly one goods row to rate.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) publish.findViewById(R.id.recyclerViewShop)).getAdapter().getItemCount());
    }

    @Test
    public void aReviewWithoutStarsForTheGoodsIsNotSent() {
        logIn(PHONE);
        OrderDetailsStoreDeliveryActivity detail = fromList(RECEIVED, OrderDetailsStoreDeliveryActivity.class);
        withText(detail.getWindow().getDecorView(), "评价").performClick();
        PublishAssessmentCenterActivity publish = next(detail, PublishAssessmentCenterActivity.class);
        ((EditText) ((android.support.v7.widget.RecyclerView) publish.findViewById(R.id.recyclerViewShop)).getChildAt(0)
                .findViewById(R.id.ed_item_fragment_content)).setText("很甜");

        // Text is typed but no stars are set.
        tap(publish, "发布");
        settle();

        assertEquals("请为商品评分", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.state.list("comments").size());
        // Nothing is sent, and the order is still unreviewed.
        assertEquals(0, order(RECEIVED).get("isEvaluate").getAsInt());
    }

    @Test
    public void aReceivedOrderIsReviewedWithStarsTextAndAPhotoAndTheReviewReadBack() throws Exception {
        logIn(PHONE);
        // Granted so that adding the review's photo does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderDetailsStoreDeliveryActivity detail = fromList(RECEIVED, OrderDetailsStoreDeliveryActivity.class);
        withText(detail.getWindow().getDecorView(), "评价").performClick();
        PublishAssessmentCenterActivity publish = next(detail, PublishAssessmentCenterActivity.class);
        // The shared review step with 4 stars and this text; the assertions below show that a
        // photo was uploaded with it too.
        review(publish, 4, "很甜");

        // The order is marked reviewed, and the comment holds the score, the text and the uploaded
        // photo's URL.
        assertEquals(1, order(RECEIVED).get("isEvaluate").getAsInt());
        JsonObject comment = server.state.list("comments").get(0).getAsJsonObject();
        JsonObject goodsComment = comment.getAsJsonArray("commodityComments").get(0).getAsJsonObject();
        assertEquals(4, goodsComment.get("score").getAsInt());
        assertEquals("很甜", goodsComment.get("content").getAsString());
        String uploaded = server.state.list("images").get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(goodsComment.toString(), goodsComment.get("imgList").toString().contains(uploaded));

        // Opened again from the list, the reviewed order now offers to show the review.
        OrderDetailsStoreDeliveryActivity reviewed = fromList(RECEIVED, OrderDetailsStoreDeliveryActivity.class);
        withText(reviewed.getWindow().getDecorView(), "查看评价").performClick();
        SeeEvaluationActivity see = next(reviewed, SeeEvaluationActivity.class);
        assertTrue(screen(see), screen(see).contains("很甜"));
        // The review screen's rating bar reports exactly the 4 stars given.
        assertEquals(4f, ((RatingBar) ((ViewGroup) ((android.support.v7.widget.RecyclerView) see.findViewById(R.id.recyclerViewShop))
                .getChildAt(0)).findViewById(R.id.rt_activity_publish_shop)).getStart(), 0f);
    }
}
