/*
 * Exercises ProDetailsActivity, opened directly by an intent carrying storeCommodityId after the
 * home tab has matched a store at a fixed position. Helpers build activities with Robolectric and
 * settle them, find TextViews by contained text, read private or static fields by reflection, and
 * count one customer's coupons in the server state. Each test follows the page to the next screen:
 * a claimed coupon, filtered reviews, a gift's page, a full reduction's goods into the cart, the
 * poster and its picture grid, and a group buy's confirmation bean.
 */
package app.zalletix.zpage.prodetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.HomeTestBase;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.active.activity.SubtractActivity;
import app.zalletix.zpage.me.activity.AllPublishAssessmentCenterActivity;
import app.zalletix.zpage.me.activity.AssessmentCenterActivity;
import app.zalletix.zpage.me.activity.PublishAssessmentCenterActivity;
import app.zalletix.zpage.prodetails.widget.ProInfoLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons, reviews, sharing, promotions and gifts of the product page. */
public class ProDetailsPageTest extends HomeTestBase {

    /** The home tab has matched the store for the device's position and the buyer's default address. */
    @Before
    public void homeMatchedTheStore() {
        // Every test starts from the home tab opened at this fixed position, so the same store is
        // matched before any product page opens.
        openHome(37.8712, 112.5495);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity to resumed; settle then answers the requests it made, so
        // callers get a loaded page.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private ProDetailsActivity product(String storeCommodityId) {
        return open(ProDetailsActivity.class, new Intent().putExtra("storeCommodityId", storeCommodityId));
    }

    private static List<TextView> allWithText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        // A view is checked before its children, so matches come in tree order. Matching is by
        // substring, and an empty result is how tests assert that a text is absent.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) found.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(allWithText(((ViewGroup) root).getChildAt(i), text));
        }
        return found;
    }

    private static Object field(Object owner, Class<?> type, String name) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // Reads a declared, possibly private field of type. A null owner reads a static field,
            // as done for PosterActivity.mListBean.
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become AssertionError, so a renamed field fails the test without
            // callers declaring checked exceptions.
            throw new AssertionError(e);
        }
    }

    private int couponsHeld(String couponNo) {
        int n = 0;
        for (JsonElement e : server.state.list("customerCoupons")) {
            JsonObject c = e.getAsJsonObject();
            // Only rows of customer 5001 with the given couponNo count, so a second claim of the
            // same coupon would raise the result to 2.
            if ("5001".equals(c.get("customerId").getAsString()) && couponNo.equals(c.get("couponNo").getAsString())) n++;
        }
        return n;
    }

    @Test
    public void aCouponOfThePageIsClaimedOnceFromItsPop() {
        ProDetailsActivity activity = product("3003");
        TextView summary = activity.findViewById(R.id.tv_coupon1);
        assertEquals("满50减10", summary.getText().toString());

        tap(activity, "优惠券");
        settle();
        ProInfoLayout info = activity.findViewById(R.id.pro_info_layout);
        // The pop is not part of the activity's view tree, so it is read from ProInfoLayout's
        // private couponPopup field.
        PopupWindow pop = (PopupWindow) field(info, ProInfoLayout.class, "couponPopup");
        assertTrue(pop.isShowing());
        // The pop's content is laid out separately from the activity, so its rows and buttons need
        // their own layout before they are searched.
        layOut(pop.getContentView());
        // the store's coupons of the page's kind (type 4) that hold for this product: not the
        // coupon centre's members' coupon, nor the one for apples only
        RecyclerView offered = pop.getContentView().findViewById(R.id.recyclerView);
        assertEquals(2, offered.getAdapter().getItemCount());
        // The 领取 tap claims CP100. After settling, the content is laid out again so the button's
        // new text and state can be read.
        tap(pop.getContentView(), "领取");
        settle();
        layOut(pop.getContentView());

        assertEquals(1, couponsHeld("CP100"));
        TextView again = pop.getContentView().findViewById(R.id.getCoupon);
        assertEquals("已领取", again.getText().toString());
        // The claimed coupon's button turns into a disabled 已领取, so the pop cannot claim it twice.
        assertFalse(again.isEnabled());
    }

    /**
     * From the review centre (the me tab's entry), the buyer reviews the received order of two
     * oranges: the goods' stars, words and a photo from the album, and the delivery's stars.
     */
    private void reviewTheOranges(int stars, String words) throws Exception {
        // Camera and storage permissions are granted up front, so picking a photo during the
        // review does not stop at a permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AssessmentCenterActivity centre = open(AssessmentCenterActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AssessmentCenterActivity.class));
        layOut(centre);
        // The label is given with the four spaces of padding on each side that the button's text
        // carries.
        withText(centre.getWindow().getDecorView(), "    评价    ").performClick();
        // The publish screen is built from the intent the review centre started, so it receives
        // the order's extras.
        PublishAssessmentCenterActivity publish = open(PublishAssessmentCenterActivity.class, shadowOf(centre).getNextStartedActivity());
        layOut(publish);
        review(publish, stars, words);
    }

    @Test
    public void allReviewsOfTheProductOpenFromThePageAndFilterByScore() throws Exception {
        reviewTheOranges(2, "橙子有点酸");

        ProDetailsActivity activity = product("3003");
        // The product page counts the one review just written as (1), and its 评价 entry starts
        // AllPublishAssessmentCenterActivity.
        assertEquals("(1)", ((TextView) activity.findViewById(R.id.tv_comment_num)).getText().toString());
        tap(activity, "评价");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllPublishAssessmentCenterActivity.class.getName(), next.getComponent().getClassName());

        AllPublishAssessmentCenterActivity all = open(AllPublishAssessmentCenterActivity.class, next);
        layOut(all.getWindow().getDecorView());
        assertFalse(allWithText(all.getWindow().getDecorView(), "橙子有点酸").isEmpty());
        // 有图(1) keeps reviews with photos. Clicking the first photo's image opens
        // ExaminePublishActivity.
        tap(all, "有图(1)");
        settle();
        layOut(all.getWindow().getDecorView());
        android.support.v7.widget.RecyclerView photos = all.findViewById(R.id.rv_item_all_publish_center_imgList);
        photos.getChildAt(0).findViewById(R.id.iv_item_all_publish_img).performClick();
        Intent photo = shadowOf(all).getNextStartedActivity();
        assertEquals(app.zalletix.zpage.me.activity.ExaminePublishActivity.class.getName(), photo.getComponent().getClassName());

        // two stars: a bad review, not a medium one
        tap(all, "中评(0)");
        // Each filter tap is settled and the window laid out again before the reviews are searched
        // by their words.
        settle();
        layOut(all.getWindow().getDecorView());
        assertTrue(allWithText(all.getWindow().getDecorView(), "橙子有点酸").isEmpty());
        tap(all, "差评(1)");
        settle();
        layOut(all.getWindow().getDecorView());
        assertFalse(allWithText(all.getWindow().getDecorView(), "橙子有点酸").isEmpty());
    }

    @Test
    public void theGiftOfABuyGiftPromotionLeadsToItsPage() {
        ProDetailsActivity activity = product("3004");
        // Product 3004 carries a buy-gift promotion whose gift is 3003, the oranges. The gift's
        // details button opens the product page with that storeCommodityId.
        assertEquals("买大米赠橙子", ((TextView) activity.findViewById(R.id.tv_fullCutDto)).getText().toString());

        tap(activity, "促销");
        settle();
        // latestPop is the pop window shown last, here the promotion pop just opened by 促销.
        View root = latestPop().getContentView();
        layOut(root);
        assertEquals("赣南脐橙", ((TextView) root.findViewById(R.id.giftDesc)).getText().toString());
        root.findViewById(R.id.giftDetails).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3003", next.getStringExtra("storeCommodityId"));
    }

    @Test
    public void thePosterOfASharedProductCarriesItsShareCode() {
        ProDetailsActivity activity = product("3003");
        activity.findViewById(R.id.trans_share).performClick();
        settle();
        PopupWindow share = latestPop();
        assertTrue(share.isShowing());
        View option = allWithText(share.getContentView(), "生成海报").get(0);
        while (!option.hasOnClickListeners()) option = (View) option.getParent();
        option.performClick();
        settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosterActivity.class.getName(), next.getComponent().getClassName());
        // The first share code is the one the poster option asked for. Its url must reach the
        // poster as the product's share QR code URL.
        JsonObject code = server.state.list("shareCodes").get(0).getAsJsonObject();
        assertEquals("3003", code.get("storeCommodityId").getAsString());
        // mListBean is static on PosterActivity, so it is read with a null owner; it holds the
        // shared product once the option is clicked.
        CategoryCommoditiesResult.ListBean shared = (CategoryCommoditiesResult.ListBean) field(null, PosterActivity.class, "mListBean");
        assertEquals(code.get("url").getAsString(), shared.getShareQrcodeUrl());

        PosterActivity poster = open(PosterActivity.class, next);
        assertEquals("海报分享", ((TextView) poster.findViewById(R.id.tv_title)).getText().toString());
        // The poster shows the product's name, 赣南脐橙 for 3003.
        assertFalse(allWithText(poster.getWindow().getDecorView(), "赣南脐橙").isEmpty());
    }

    @Test
    public void thePosterTakesFurtherPicturesInTheOrderTheyArePicked() {
        com.google.gson.JsonArray pictures = new com.google.gson.JsonArray();
        // Three picture URLs on the test server are added to 3003 before the page loads, so the
        // poster has thumbnails a, b and c.
        for (String name : new String[]{"a", "b", "c"}) pictures.add(server.baseUrl() + "/img/" + name + ".png");
        server.state.find("products", "storeCommodityId", "3003").add("commodityPicUrls", pictures);
        PosterActivity poster = open(PosterActivity.class, posterOf("3003"));
        ViewGroup thumbnails = poster.findViewById(R.id.ll_hor_container);
        RecyclerView grid = poster.findViewById(R.id.recycler);

        // Picking thumbnails 1 and 2 adds them after the first picture, giving three grid items.
        // Thumbnail 2's badge shows 3, its place in the picked order.
        thumbnails.getChildAt(1).performClick();
        thumbnails.getChildAt(2).performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("3", ((TextView) thumbnails.getChildAt(2).findViewById(R.id.tv_selected_index)).getText().toString());

        // Unpicking thumbnail 1 removes it from the grid, moves thumbnail 2 up to place 2, and
        // leaves two items.
        thumbnails.getChildAt(1).performClick();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("2", ((TextView) thumbnails.getChildAt(2).findViewById(R.id.tv_selected_index)).getText().toString());
    }

    /** The poster screen as the product page's share pop opens it. */
    private Intent posterOf(String storeCommodityId) {
        // Follows the share pop to the poster option and returns the started intent without
        // building the poster. Callers change the product's pictures before calling, so the page
        // loads them.
        ProDetailsActivity activity = product(storeCommodityId);
        activity.findViewById(R.id.trans_share).performClick();
        settle();
        View option = allWithText(latestPop().getContentView(), "生成海报").get(0);
        while (!option.hasOnClickListeners()) option = (View) option.getParent();
        option.performClick();
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void ninePicturesPickedForThePosterLieTwoToARowUnderTheFirst() {
        com.google.gson.JsonArray pictures = new com.google.gson.JsonArray();
        // With nine pictures 0 to 8, clicking thumbnails 1 to 8 picks all of them after the first.
        for (int i = 0; i < 9; i++) pictures.add(server.baseUrl() + "/img/" + i + ".png");
        server.state.find("products", "storeCommodityId", "3003").add("commodityPicUrls", pictures);
        PosterActivity poster = open(PosterActivity.class, posterOf("3003"));
        ViewGroup thumbnails = poster.findViewById(R.id.ll_hor_container);
        for (int i = 1; i < 9; i++) thumbnails.getChildAt(i).performClick();

        RecyclerView grid = poster.findViewById(R.id.recycler);
        android.support.v7.widget.GridLayoutManager rows = (android.support.v7.widget.GridLayoutManager) grid.getLayoutManager();
        // the first picture across the row, the other eight in pairs
        assertEquals(rows.getSpanCount(), rows.getSpanSizeLookup().getSpanSize(0));
        for (int i = 1; i < 9; i++) assertEquals(rows.getSpanCount() / 2, rows.getSpanSizeLookup().getSpanSize(i));
    }

    @Test
    public void thePosterRestoredWithoutItsProductAfterTheAppWasGoneCloses() {
        Intent next = posterOf("3003");
        org.robolectric.android.controller.ActivityController<PosterActivity> shown = Robolectric.buildActivity(PosterActivity.class, next).setup();
        android.os.Bundle saved = new android.os.Bundle();
        // The poster's state is saved into a bundle before it is paused and stopped, the order a
        // background activity goes through.
        shown.saveInstanceState(saved).pause().stop();

        // the system ended the app in the background; the new process knows only the saved screen
        try {
            java.lang.reflect.Field product = PosterActivity.class.getDeclaredField("mListBean");
            product.setAccessible(true);
            // Statics do not survive into a new process, so mListBean is set to null before the
            // poster is restored.
            product.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Restored from the same intent and the saved bundle, the poster has no product and is
        // expected to finish itself.
        PosterActivity restored = Robolectric.buildActivity(PosterActivity.class, next).setup(saved).get();
        assertTrue(restored.isFinishing());
    }

    @Test
    public void aFullReductionOfTheProductLeadsToItsGoodsWhichGoIntoTheCart() {
        // not started yet: the page has no full reduction to show
        assertEquals(View.GONE, product("3001").findViewById(R.id.rl_sale).getVisibility());
        // With status 2 on promotion 503, the same product 3001 shows the full reduction 满50减10 it
        // hid before.
        server.state.find("promotions", "promotionId", "503").addProperty("status", 2);
        ProDetailsActivity activity = product("3001");
        assertEquals("满50减10", ((TextView) activity.findViewById(R.id.tv_fullCutDto)).getText().toString());

        tap(activity, "促销");
        settle();
        View root = latestPop().getContentView();
        layOut(root);
        View row = allWithText(root, "满50.00元减10.00元").get(0);
        while (row.findViewById(R.id.rl_item) == null) row = (View) row.getParent();
        row.findViewById(R.id.rl_item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubtractActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(503, next.getIntExtra("promotionId", 0));

        SubtractActivity subtract = open(SubtractActivity.class, next);
        layOut(subtract.getWindow().getDecorView());
        TextView name = allWithText(subtract.getWindow().getDecorView(), "红富士苹果").get(0);
        View card = name;
        while (card.findViewById(R.id.iv_add_cart) == null) card = (View) card.getParent();
        card.findViewById(R.id.iv_add_cart).performClick();
        settle();

        JsonObject line = server.state.list("carts").get(0).getAsJsonObject();
        // The cart line holds commodityId 4001, not the storeCommodityId 3001 the pages use, with
        // quantity 1.
        assertEquals("4001", line.get("commodityId").getAsString());
        assertEquals(1, line.get("quantity").getAsInt());
    }

    @Test
    public void aGroupBuyIsCheckedOutAtTheGroupPriceAsAGroupOrder() {
        ProDetailsActivity activity = product("3001");
        tap(activity, "发起拼团");
        // skuPop is read by reflection because the spec pop is a private field of the activity.
        PopupWindow sku = (PopupWindow) field(activity, ProDetailsActivity.class, "skuPop");
        assertTrue(sku.isShowing());
        layOut(sku.getContentView());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));   // the pop picks the product's own spec
        // buy_now is clicked only after the pop has picked the spec; it starts order confirmation
        // with a ConfirmShopBean.
        sku.getContentView().findViewById(R.id.buy_now).performClick();
        settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        app.zalletix.model.javabean.order.ConfirmShopBean bean = (app.zalletix.model.javabean.order.ConfirmShopBean) next.getSerializableExtra("confirmBean");
        // The bean carries order type 8 and the group price 7.50 rather than the product's normal
        // price.
        assertEquals("8", bean.getOrderType());
        assertEquals("7.50", bean.getAmount());
    }

    private static PopupWindow latestPop() {
        // Robolectric's application shadow keeps the popup window shown last; tests read it right
        // after the tap that opened one.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
