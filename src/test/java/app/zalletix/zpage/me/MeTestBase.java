/*
 * Base class for the me-part tests, adding screen-level steps on top of ShopTestBase's log-in,
 * settle, tap and server helpers. A test logs in, builds MainActivity through openMeTab or
 * claimTheHomeCouponAndOpenMeTab, and clicks. It then calls next to build the screen that click
 * requested. settleAll follows each step so network replies, posted work and layouts land before
 * assertions. row forces a phone-sized layout so RecyclerView rows exist in the headless run.
 */
package app.zalletix.zpage.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.ShopTestBase;
import app.zalletix.zpage.HomeTestBase;
import butterknife.internal.DebouncingOnClickListener;
import app.zalletix.shopserver.ShopServer;
import app.zalletix.view.customeview.dialog.MemberCodeDialog;
import app.zalletix.zpage.leader.ApplyLeaderActivity;
import app.zalletix.zpage.leader.ApplyResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the me-part tests: open the me tab, follow a started screen, read texts. */
public abstract class MeTestBase extends ShopTestBase {
    /**
     * The seeded customer most tests log in as; screens and server records are compared against
     * this number.
     */
    static final String PHONE = "13800138000";

    /**
     * Butter Knife drops a click that follows another before the main looper runs; a click left
     * pending by an earlier test would swallow this test's first one.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is passed as the target; it is reset before every test
        // whatever an earlier test left.
        enabled.setBoolean(null, true);
    }


    /** Starts the main page as the program does and opens the "我的" tab. */
    protected MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settleAll();
        // Switches tabs through the bottom bar's view, the way a user does, and settles so the
        // tab's requests complete.
        main.findViewById(R.id.tab_me).performClick();
        settleAll();
        return main;
    }

    /**
     * Claims the coupon of the home page's coupon module, the main screen started with the device
     * at the customer's home (location allowed), then opens the "我的" tab.
     */
    protected MainActivity claimTheHomeCouponAndOpenMeTab() {
        // Location is allowed and the device placed before MainActivity is built, since the home
        // tab matches its store when it starts.
        HomeTestBase.allowLocation();
        HomeTestBase.deviceAt(37.8712, 112.5495);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settleAndDraw();
        // The home page has to be drawn before its claim button can be found by its text.
        tap(main, "立即领取");
        settleAll();
        main.findViewById(R.id.tab_me).performClick();
        settleAll();
        return main;
    }

    /**
     * The seed's group leader logged in at the store the home tab matches: the me tab's commission
     * card opens the commission overview.
     */
    protected app.zalletix.zpage.commission.MyCommissionActivity openMyCommission() {
        // Logs in with the seeded group leader's phone; the location is set before the me tab
        // opens, so the home tab matches that leader's store.
        logIn("13500135000");
        HomeTestBase.allowLocation();
        HomeTestBase.deviceAt(37.8712, 112.5495);
        MainActivity main = openMeTab();
        tap(main, "我的佣金");
        return next(main, app.zalletix.zpage.commission.MyCommissionActivity.class);
    }

    /** Waits for the network, then lets the screens lay out and draw (lists bind their rows then). */
    protected void settleAll() {
        settle();
        // Idling the main looper for 500 ms runs posted and delayed UI work; the second settle
        // catches requests that this work started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
    }

    /** The list's row at the position, laid out as on a phone screen. */
    protected static View row(RecyclerView list, int position) {
        // Exact 720 by 1280 specs; rows below that height are not laid out, so findViewByPosition
        // returns null for them, and callers that read an optional row rely on that.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Starts the activity the last click asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Intents with no component, such as the system's permission screens, are skipped until a
        // screen of this program turns up; if none does, the assertion below fails.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity(); // the system's (permission) screens
        }
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent, so it receives the extras that the click
        // set.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        settleAll();
        return a;
    }

}
