/*
 * Converts dp to pixels using the system display density and rounds to the nearest pixel: 10dp at
 * density 2.75 gives (int)(27.5 + 0.5) = 28.
 */
package app.zalletix.common.utils;

import android.content.res.Resources;

public class DisplayUtils {
    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return dip2px(dpValue);
    }
}
