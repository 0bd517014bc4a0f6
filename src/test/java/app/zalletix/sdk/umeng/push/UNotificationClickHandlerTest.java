/*
 * Checks what tapping a push notification does in two app states. In the first test no main screen
 * is open: launchApp starts AppStartActivity and parks the message in App.uMessage. The normal
 * start then runs (splash, skip, MainActivity), and the main screen opens the product and clears
 * the parked message. In the second test the main screen is already open and the message carries
 * no link, so nothing more is started. started() drains a screen's queue of started intents until
 * it reaches a class, which lets permission requests and other screens in between be ignored.
 */
package app.zalletix.sdk.umeng.push;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.zalletix.AppStartActivity;
import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.ShopTestBase;
import app.zalletix.common.App;
import app.zalletix.common.Constants;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped push notification takes the user where its link points; when the app is not on
 * its main screen the message waits until the main screen opens.
 */
public class UNotificationClickHandlerTest extends ShopTestBase {

    /**
     * Builds a notification whose "extra" holds a linkType of "1" and a linkValue, which is the
     * store commodity id that should reach the product screen.
     */
    private static UMessage productPush(String storeCommodityId) throws Exception {
        return new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                + "\"body\":{\"ticker\":\"上新\",\"title\":\"红富士苹果上新\",\"text\":\"今日特价\",\"after_open\":\"go_app\"},"
                + "\"extra\":{\"linkType\":\"1\",\"linkValue\":\"" + storeCommodityId + "\"}}"));
    }

    /** The screen started from here with this class (other screens, e.g. a permission request, aside). */
    private static Intent started(Activity from, String className) {
        // Non-matching intents are consumed while searching, so a second call on the same screen
        // only sees what was started after the match. It returns null when the queue runs dry.
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void aPushTappedBeforeTheMainScreenOpensItsProductOnceTheAppHasStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UMessage push = productPush("3001");

        // No activity is open here, so the handler has to start the app from its first screen.
        new UNotificationClickHandler(app).launchApp(app, push);

        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(AppStartActivity.class.getName(), start.getComponent().getClassName());
        // The very same message object is kept on App until a main screen can act on it.
        assertSame(push, App.uMessage);

        // The flag and login are set before the splash is built, so the splash goes straight to
        // the main screen and not to the guide or to login.
        Constants.cacheIsFirstLoad(false);
        logIn("13800138000");
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class, start).setup().get();
        settle();
        // Tapping the countdown skips the wait, so the main screen is started without advancing
        // time.
        splash.findViewById(R.id.timer).performClick();
        settle();
        Intent toMain = started(splash, MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        settle();

        Intent product = started(main, "app.zalletix.zpage.prodetails.ProDetailsActivity");
        assertEquals("3001", product.getStringExtra("storeCommodityId"));
        // The main screen consumes the parked message, so a later start will not open the product
        // again.
        assertNull(App.uMessage);
    }

    @Test
    public void aPushWithoutALinkOnlyOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No "extra" section, and so no link: the message is only meant to bring the app forward.
        UMessage push = new UMessage(new JSONObject("{\"msg_id\":\"m2\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"公告\",\"text\":\"门店营业时间调整\",\"after_open\":\"go_app\"}}"));
        Constants.cacheIsFirstLoad(false);
        logIn("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Anything the main screen started while opening is dropped, so only what follows the push
        // is checked.
        shadowOf(main).clearNextStartedActivities();

        new UNotificationClickHandler(app).launchApp(app, push);

        // Neither a product screen nor a fresh start may follow when the main screen is already
        // up.
        assertNull(started(main, "app.zalletix.zpage.prodetails.ProDetailsActivity"));
        assertNull(started(main, AppStartActivity.class.getName()));
    }
}
