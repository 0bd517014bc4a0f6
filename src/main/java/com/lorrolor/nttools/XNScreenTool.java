/*
 * Rewrites an activity's display metrics so that 360 dp spans the screen width; restore puts back
 * the values first read from the application. setCustomDensity must run at least once before
 * restore, which does nothing until then.
 */
package com.lorrolor.nttools;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Scales the chat screens to a 360dp-wide design and restores the system density.
 */
public class XNScreenTool {
    private static final float DESIGN_WIDTH_DP = 360f;
    private static float sSystemDensity;
    private static float sSystemScaledDensity;
    private static int sSystemDensityDpi;

    public static void setCustomDensity(Activity activity, Application application) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // Captured only on the first call, so later calls keep the true system values rather than
        // scaled ones.
        if (sSystemDensity == 0) {
            sSystemDensity = appMetrics.density;
            sSystemScaledDensity = appMetrics.scaledDensity;
            sSystemDensityDpi = appMetrics.densityDpi;
        }
        // A 1080 px wide screen gives density 3.0 and densityDpi 480. The system ratio of
        // scaledDensity to density is applied on top, so the user's font scale is kept.
        float density = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        float scaledDensity = density * (sSystemScaledDensity / sSystemDensity);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (160 * density);
    }

    public static void restore(Activity activity) {
        if (sSystemDensity == 0) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = sSystemDensity;
        metrics.scaledDensity = sSystemScaledDensity;
        metrics.densityDpi = sSystemDensityDpi;
    }
}
