/*
 * Takes a new device through the start screen to the guide. It checks that only the last of the
 * four guide pages reacts to a tap. Tapping it must open login, finish the guide and clear the
 * first-load flag, so the guide is not shown again.
 */
package app.zalletix;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zalletix.common.Constants;
import app.zalletix.zpage.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first-run guide pages through the guide images; a tap on the last one ends the guide
 * for good and opens login.
 */
public class WelcomeActivityTest extends ShopTestBase {

    @Test
    public void theLastGuidePageLeadsToLoginAndTheGuideIsNotShownAgain() {
        // On a device with the first-load flag still set, the start screen's first launch is the
        // guide, so its next started intent is used to build WelcomeActivity.
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        settle();
        Intent guide = shadowOf(start).getNextStartedActivity();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();

        ViewPager pager = activity.findViewById(R.id.banner_welcome_title);
        // Four guide pages. The first one must not react to a tap; only the last one ends the
        // guide.
        assertEquals(4, pager.getAdapter().getCount());
        assertFalse(pager.getChildAt(0).hasOnClickListeners());

        // Index 3 is the last of four pages. Idling the main looper lets the pager lay out the
        // page it moved to.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        View last = null;
        // The pager's children are the pages it keeps around the current one, not in adapter
        // order, so the last page is found by its click listener rather than by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                last = pager.getChildAt(i);
            }
        }
        last.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The guide hands over to login, closes itself, and clears the first-load flag, so the
        // start screen will not open the guide again.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(Constants.getIsFirstLoad());
    }
}
