/*
 * Opens marketing screens the way a customer reaches them: one main screen, opened once at a point
 * where the home tab matches a store, is kept in a field and tapped for each link. Each started
 * intent is checked for the expected screen class before the activity is built, settled and laid
 * out. The text helpers search the view tree depth-first for a shown TextView with an exact text.
 * When a screen lacks a text, the failure lists every shown text.
 */
package app.zalletix.zpage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.MainActivity;

import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The marketing pages as the home tab's links open them: the seed user logged in, the device at
 * the store the home tab matches.
 */
public abstract class MarketingTestBase extends HomeTestBase {

    /** The main screen the last page was opened from. */
    protected MainActivity home;

    /** Taps the home tab's link with this name (the home tab opened first); starts the screen it opens. */
    protected <T extends Activity> T openFromHome(String link, Class<T> screen) {
        // JUnit makes a new test instance for each test, so home starts null and the first call
        // opens it; later calls in the same test tap that same main screen.
        if (home == null) home = openHome(37.8712, 112.5495);
        tap(home, link);
        // getNextStartedActivity takes the intent off the shadow's queue, so each tap's intent is
        // read once.
        return open(shadowOf(home).getNextStartedActivity(), screen);
    }

    protected <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Null when the tap started no screen.
        assertNotNull("a screen is started", intent);
        // Compares class names, so a link that opens some other screen fails here before anything
        // is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settleAndDraw();
        // Laid out so RecyclerView rows exist as views before any text is searched.
        layOut(activity);
        return activity;
    }

    /** The shown TextView with exactly this text, or null. */
    protected static TextView text(View root, String text) {
        // Matches the whole text exactly, compared as a String so spans are ignored. isShown()
        // also needs every ancestor to be visible, so text inside a hidden group never matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are searched in index order and the first hit wins.
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static TextView shown(Activity activity, String text) {
        TextView view = text(activity.getWindow().getDecorView(), text);
        if (view == null) {
            StringBuilder texts = new StringBuilder();
            texts(activity.getWindow().getDecorView(), texts);
            // The message lists every shown text, which tells a failing test what the screen held
            // instead.
            throw new AssertionError("shows " + text + "; shown:" + texts);
        }
        return view;
    }

    private static void texts(View root, StringBuilder out) {
        // Each shown text is added as " [text]" in depth-first order; hidden TextViews are
        // skipped.
        if (root instanceof TextView && root.isShown()) out.append(" [").append(((TextView) root).getText()).append(']');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts(((ViewGroup) root).getChildAt(i), out);
        }
    }
}
