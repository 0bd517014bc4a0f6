/*
 * Checks how the home tab launches for the first time against the simulated server. It covers the
 * store chosen for a position, with its name and tabs, and the store and channel ids kept in
 * Constants. Other tests change the seed or the position first: a point out of range, a store on
 * an undecorated channel, a second store, or a coupon ending tomorrow. They then check what the
 * home shows, including the address hint, the built-in banners, the store picker, the expiry
 * reminder, the pop-up's link and the new-user coupons after registration.
 */
package app.zalletix.zpage.store.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.dialog.HomePopDialog;
import app.zalletix.dialog.NewUserCouponDialog;
import app.zalletix.dialog.StoreDialog;
import app.zalletix.shopserver.MeArea;
import app.zalletix.zpage.HomeTestBase;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.login.RegisterActivity;
import app.zalletix.zpage.login.imagesafe.BlockPuzzles;
import app.zalletix.zpage.me.activity.CouponActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a first launch (nothing cached) the home tab finds the store for the device's location
 * fix and shows its home page; with no fix it falls back on the default city.
 */
public class StoreHomeFragmentTest extends HomeTestBase {

    @Test
    public void showsTheStoreThatDeliversHereWithItsTabs() {
        MainActivity main = openHome(37.8712, 112.5495);

        assertEquals("光远生活超市（中山店）", ((TextView) main.findViewById(R.id.storeName)).getText().toString());
        // The address hint stays hidden when the found store delivers to this position.
        assertEquals(View.GONE, main.findViewById(R.id.addressSuggest).getVisibility());
        ViewPager pager = main.findViewById(R.id.view_pager_store);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("水果", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("1001", Constants.getStoreId());
        assertEquals("1", Constants.getChannelId());
    }

    @Test
    public void withNoFixAndNothingCachedTheHomeTabFallsBackOnTheDefaultCity() {
        MainActivity main = openHome();
        // With no position given, the system clock is advanced 30 seconds before the home settles,
        // and the home then lands on the default city 太原市 and the same store.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        settleAndDraw();

        assertEquals("光远生活超市（中山店）", ((TextView) main.findViewById(R.id.storeName)).getText().toString());
        assertEquals("太原市", App.getContext().cityName);
    }

    @Test
    public void aPointNoStoreDeliversToShowsTheNearestStoreWithTheAddressHint() {
        MainActivity main = openHome(37.7010, 112.4710);

        assertEquals("光远生活超市（中山店）", ((TextView) main.findViewById(R.id.storeName)).getText().toString());
        // At this point no store delivers, so the nearest store is shown and the address hint
        // becomes visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.addressSuggest).getVisibility());
    }

    @Test
    public void aStoreWithNoDecoratedPageShowsTheBuiltInBannersAndKeepsNoStore() {
        // A channel with no decorated page makes the home show ll_empty in place of the pager and
        // leaves the store id empty.
        server.state.find("stores", "storeId", "1001").addProperty("channelId", "9");
        MainActivity main = openHome(37.8712, 112.5495);

        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view_pager_store).getVisibility());
        assertTrue(TextUtils.isEmpty(Constants.getStoreId()));
    }

    @Test
    public void withSeveralStoresTheCustomerPicksOne() {
        // A deep copy of store 1001 with a new id, number, name and nearby position gives the
        // picker two stores for the same point.
        JsonObject second = server.state.find("stores", "storeId", "1001").deepCopy();
        second.addProperty("storeId", "1002");
        second.addProperty("storeNo", "S1002");
        second.addProperty("name", "光远生活超市（柳巷店）");
        second.addProperty("lat", "37.8740");
        second.addProperty("lng", "112.5560");
        server.state.list("stores").add(second);
        server.state.list("homePopUps").remove(0);
        MainActivity main = openHome(37.8712, 112.5495);
        assertEquals("光远生活超市（中山店）", ((TextView) main.findViewById(R.id.storeName)).getText().toString());

        tap(main, "送至: 中山路小区");
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StoreDialog);
        RecyclerView stores = dialog.findViewById(R.id.storeRecyclerView);
        assertEquals(2, stores.getAdapter().getItemCount());
        // Without a measure and layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        stores.measure(0, 0);
        stores.layout(0, 0, 1000, 2000);
        // each store's delivery time, as it is set up
        assertEquals("预计45分钟送达", ((TextView) stores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.storeTip)).getText().toString());
        tap(dialog.getWindow().getDecorView(), "光远生活超市（柳巷店）");
        tap(dialog.getWindow().getDecorView(), "确定");
        settle();

        assertEquals("光远生活超市（柳巷店）", ((TextView) main.findViewById(R.id.storeName)).getText().toString());
        assertEquals("1002", Constants.getStoreId());
    }

    @Test
    public void aCouponAboutToExpireIsRemindedAndTheRemindOpensMyCoupons() {
        // the shop's coupon on the home page ends tomorrow; the customer claims it there
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        server.state.find("coupons", "couponNo", "CP100").addProperty("endTime", tomorrow);
        tap(openHome(37.8712, 112.5495), "立即领取");
        settle();

        // the next time the app opens, the home tab reminds of it
        MainActivity main = openHome();
        tap(main, "您有1张优惠券即将过期，请尽快使用");
        assertEquals(CouponActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHomePopUpOpensWhatItLinksTo() {
        MainActivity main = openHome(37.8712, 112.5495);
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof HomePopDialog);
        // the pop-up's picture, as the server keeps it (30 × 40)
        ImageView picture = pop.findViewById(R.id.dialog_img);
        assertEquals(40, shownPicture(picture).getHeight());

        picture.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The pop-up links to the product page for good 3001, which it passes as the
        // storeCommodityId extra.
        assertEquals("app.zalletix.zpage.prodetails.ProDetailsActivity", started.getComponent().getClassName());
        assertEquals("3001", started.getStringExtra("storeCommodityId"));
    }

    @Test
    public void aNewlyRegisteredCustomerIsGivenTheNewUserCouponsAfterThePopUp() {
        // the customer registers from the login screen, which opens the main screen
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, "注册新用户");
        // Each screen is built from the intent its predecessor recorded, from login to register
        // and then from register to main.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.et_register_activity_phone)).setText("13700137000");
        tap(register, "获取验证码");
        settle();
        // The block puzzle shown for the SMS code is solved before settling, so the code request
        // can go through.
        BlockPuzzles.solve();
        settle();
        JsonArray codes = server.state.list("smsCodes");
        ((EditText) register.findViewById(R.id.et_register_activity_msgCode)).setText(codes.get(codes.size() - 1).getAsJsonObject().get("code").getAsString());
        tap(register, "注册并登录");
        settle();
        String customerId = server.state.find("users", "phone", "13700137000").get("customerId").getAsString();
        // The device position is set before the main activity is built, so the home can find the
        // store when it is created.
        deviceAt(37.8712, 112.5495);
        Robolectric.buildActivity(MainActivity.class, shadowOf(register).getNextStartedActivity()).setup();
        settleAndDraw();

        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof HomePopDialog);
        // Closing the pop-up and settling brings up NewUserCouponDialog as the latest dialog.
        pop.findViewById(R.id.dialog_close_iv).performClick();
        settle();
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertTrue(coupons instanceof NewUserCouponDialog);
        assertTrue(coupons.isShowing());
        assertEquals("卡券已发放到您的账户中，共1张", ((TextView) coupons.findViewById(R.id.couponNum)).getText().toString());
        // The server has coupon CP200 once for the new customer's id, read back through
        // MeArea.received.
        assertEquals(1, MeArea.received(server.state, customerId, "CP200"));
    }
}
