/*
 * Launches the start screen under Robolectric against the shop server from ShopTestBase and checks
 * where each kind of user is sent. A returning logged-in user goes through the ad countdown to the
 * main screen, and a user whose token the server dropped goes to login with the stored login
 * cleared. A first launch goes to the guide, and a logged-out user goes to login. Each test sets
 * the first-load and login state before launching.
 */
package app.zalletix;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.zpage.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start screen shows the channel's ad picture with a countdown once the version check has
 * answered, then checks the login token with the server.
 */
public class AppStartActivityTest extends ShopTestBase {
    private static final String PHONE = "13800138000";

    /**
     * setup() takes the screen through create, start, resume and visible; settle() then lets the
     * version check and any other network work the screen started come back to the main thread
     * before a test looks at it.
     */
    private AppStartActivity launch() {
        AppStartActivity activity = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        settle();
        return activity;
    }

    /** The ad's picture once Glide, on its own threads, has handed it to the screen (the clock stands still). */
    private static Drawable adPicture(AppStartActivity activity) {
        ImageView ad = activity.findViewById(R.id.advertImage);
        // Real time is spent here, not virtual time, because the picture is loaded on other
        // threads; each pass runs what they posted to the main looper, and after 10 s the drawable
        // is returned as null for the caller's assertion to report.
        for (long end = System.currentTimeMillis() + 10_000; ad.getDrawable() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return ad.getDrawable();
    }

    @Test
    public void returningUserSeesTheAdCountdownThenTheMainScreen() {
        Constants.cacheIsFirstLoad(false);
        logIn(PHONE);
        AppStartActivity activity = launch();

        TextView timer = activity.findViewById(R.id.timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertTrue(activity.findViewById(R.id.advertImage).isClickable());
        assertNotNull("the ad shows its picture", adPicture(activity));
        // Nothing is started yet: the countdown holds back the next screen until it runs out or
        // the timer is tapped.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Either 1 s or 2 s is accepted, so the test does not depend on whether the first second
        // has already been counted.
        assertTrue(timer.getText().toString().matches("跳过 [12]s"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Three more seconds take the countdown past its end; settle() then lets the token check
        // answer before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(LoginManager.getInstance().isLogin());
        // the next launch shows the next ad of the channel's list
        assertEquals(1, Constants.getAdCount());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsTheUserOut() {
        Constants.cacheIsFirstLoad(false);
        logIn(PHONE);
        // Emptying the server's token list leaves the app holding a login that the server no
        // longer knows.
        server.state.tokens.clear();
        AppStartActivity activity = launch();

        // Tapping the countdown skips the ad at once, so the token check runs without waiting out
        // the timer.
        activity.findViewById(R.id.timer).performClick();
        settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(LoginManager.getInstance().isLogin());
        assertFalse(Constants.getLoginStatus());
    }

    @Test
    public void aFirstLaunchShowsNoAdAndGoesToTheGuide() {
        // Without cacheIsFirstLoad(false) the launch counts as a first one, so no ad is shown and
        // the ad count stays 0.
        AppStartActivity activity = launch();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.timer).getVisibility());
        assertEquals(0, Constants.getAdCount());
    }

    @Test
    public void aLoggedOutUserIsSentToLoginWithoutAsking() {
        Constants.cacheIsFirstLoad(false);
        AppStartActivity activity = launch();
        // No login is stored, so skipping the countdown leads straight to login.
        activity.findViewById(R.id.timer).performClick();
        settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
