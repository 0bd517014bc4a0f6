/*
 * Offers two static steps on an activity's window: one lets content draw behind a transparent
 * status bar, the other adds dark status bar icons. Below API 21 and API 23 respectively, each
 * does nothing.
 */
package cn.lorrolor.utils.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar of the chat screens: transparent, with dark icons when asked.
 */
public class XNStatusBarUtil {

    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // The translucent flag must be cleared, because while it is set, setStatusBarColor has
            // no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This replaces all earlier system UI flags, so StatusBarDarkMode must run after it or
            // its light-bar flag is lost.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Required for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static void StatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            // ORs into the existing flags so the layout flags set by transparencyBar stay.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
