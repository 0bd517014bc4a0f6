/*
 * Static helpers that change the given activity's window. They set the status bar colour, let
 * content draw under a transparent bar and push a chosen view down by the bar's height, and switch
 * the bar's icons between dark and light. The height comes from the system status_bar_height
 * dimension, and icon changes keep every other system UI flag.
 */
package app.zalletix.view.controls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: colour, translucency over a header image and light/dark icons.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension, so callers get no offset rather than
        // an error.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and asking the window to draw system bar backgrounds are
        // both needed before setStatusBarColor shows.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Lets the content draw under a transparent status bar; the view given (may be null) is pushed
     * down by the bar's height.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView) {
        transparencyBar(activity);
        if (needOffsetView != null) {
            // Adds the height on top of the current top padding, so each call shifts the view
            // again: with a 24px bar and 10px padding the first call gives 34 and a second gives
            // 58.
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(),
                    needOffsetView.getPaddingTop() + getStatusBarHeight(activity),
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }

    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // ORs the layout flags into the existing ones: LAYOUT_FULLSCREEN lets content start at the
        // screen top under the bar, and LAYOUT_STABLE keeps the layout from jumping when bars show
        // or hide.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status bar icons (for a light bar) when dark is true. */
    public static void setLightMode(Activity activity, boolean dark) {
        // setLightMode(true) and setDarkMode(false) both end in dark icons.
        setIconsDark(activity, dark);
    }

    /** Light status bar icons (for a dark bar) when light is true. */
    public static void setDarkMode(Activity activity, boolean light) {
        setIconsDark(activity, !light);
    }

    public static void StatusBarDarkMode(Activity activity) {
        setIconsDark(activity, true);
    }

    private static void setIconsDark(Activity activity, boolean dark) {
        // The light status bar flag exists only from Android M; on earlier versions the icons stay
        // as they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Sets or clears only the LIGHT_STATUS_BAR bit, leaving in place the fullscreen flags that
        // transparencyBar set.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
