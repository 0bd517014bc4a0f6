/*
 * Converts dp to px with the current density, rounded: 10 dp at density 2.75 is 27.5 + 0.5, which
 * gives 28.
 */
package com.lorrolor.nttools;

import android.content.Context;

/**
 * Size conversions.
 */
public class XNUIUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }
}
