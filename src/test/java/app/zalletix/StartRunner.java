/*
 * Runs the whole app against local servers and prints what a user would see, one screen after
 * another. run() wires the chat SDK to a new ChatServer, optionally logs a seed user in, then
 * launches the launcher activity. Each screen is driven by the main looper until it starts another
 * activity with an explicit component. nextScreen() picks that intent out of the activity's
 * started queue and start() builds it. print() and collect() dump the screen's visible texts. The
 * loop stops when a screen starts nothing new or after ten screens, so a redirect cycle cannot run
 * forever.
 */
package app.zalletix;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.chatserver.ChatServer;
import app.zalletix.common.Constants;
import app.zalletix.zpage.HomeTestBase;
import cn.lorrolor.api.Lorrolor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host of the program (README: mvn -B test -Dtest=StartRunner): starts the shop server and
 * the chat server, points the app and its chat SDK at them, launches the manifest's launcher activity and prints each screen the
 * program shows (activity and visible texts) until no new screen comes. -DstartRunner.phone=...
 * starts as that seed user, logged in on a device that has run the app before.
 */
public class StartRunner extends ShopTestBase {

    /** The chat site whose templates the shop's seed names (kf_9001_...). */
    private static final String CHAT_SITE = "kf_9001";

    /**
     * The order matters: the SDK and the login state must be in place before the launcher activity
     * is created, because the app reads them while starting. Each pass of the outer loop owns one
     * screen, and `next` carries the screen it started into the following pass.
     */
    @Test
    public void run() throws Exception {
        // A server of its own rather than the shared one, so a run does not mix with conversations
        // left by other tests in the same JVM.
        ChatServer chat = new ChatServer();
        // The SDK is pointed at the local server's URL under the kf_9001 site before any screen
        // can open a chat.
        Lorrolor.getInstance().initSDK(RuntimeEnvironment.getApplication(), CHAT_SITE, chat.url());
        System.out.println("chat server: " + chat.url());
        // Without the property, or with it empty, the app starts as on a new device: first-run
        // guide and no user.
        String phone = System.getProperty("startRunner.phone");
        if (phone != null && !phone.isEmpty()) {
            // Clearing the first-load flag skips the guide, as on a device that has run the app
            // before; it has to precede logIn so that the first screen already sees both.
            Constants.cacheIsFirstLoad(false);
            logIn(phone);
        }
        // the device's user has allowed the app its location, and the device is by the seed store
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Places the device by the seed store, so screens that look up the nearest store find one.
        HomeTestBase.deviceAt(37.8712, 112.5495);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first activity that answers MAIN/LAUNCHER in this package; it throws if
        // the manifest declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        System.out.println("shop server: " + server.baseUrl());
        // Makes the intent explicit, because start() needs a component class name to build the
        // activity.
        Intent next = launch.setClassName(RuntimeEnvironment.getApplication(), launcher.activityInfo.name);
        // At most ten screens. A screen that starts nothing leaves `next` null and ends the run.
        for (int screen = 0; next != null && screen < 10; screen++) {
            Activity activity = start(next);
            // Cleared before waiting, so a screen that never starts another one ends the loop
            // instead of reopening the previous one.
            next = null;
            // Up to 15 rounds per screen. Each round settles, checks, and if nothing was started
            // advances the main looper by one second of virtual time and checks again. Screens
            // that move on after a timer, such as a splash countdown, therefore get about fifteen
            // seconds.
            for (int second = 0; second < 15 && next == null; second++) {
                settle();
                next = nextScreen(activity);
                if (next == null) {
                    // Runs the main-thread tasks that were delayed by up to one second, such as a
                    // countdown tick, before looking again.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    next = nextScreen(activity);
                }
            }
            // Printed after the wait, so the texts are the screen's final state, and "(finished)"
            // marks a screen that closed itself on leaving.
            print(activity);
        }
    }

    /** The next screen of the app started from here (system requests, e.g. permissions, aside). */
    private Intent nextScreen(Activity activity) {
        // Drains the activity's queue of started intents in order. Intents skipped here are
        // consumed and will not be seen again.
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null; intent = shadowOf(activity).getNextStartedActivity()) {
            // Only an intent naming a component is a screen of the app. Implicit ones, such as a
            // permission request, are reported and passed over.
            if (intent.getComponent() != null) {
                return intent;
            }
            System.out.println("   (asks the system: " + intent.getAction() + ")");
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        try {
            // The class is loaded from the intent's component, so nextScreen must only return
            // explicit intents.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, post-create, resume and visible,
            // as a real launch would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A component whose class is not on the test classpath stops the run with an unchecked
            // exception that keeps the cause.
            throw new IllegalStateException(e);
        }
    }

    private void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private void collect(View view, List<String> texts) {
        // isShown() is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole without losing any shown text.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out. The depth-first walk in child order lists the texts in layout
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
