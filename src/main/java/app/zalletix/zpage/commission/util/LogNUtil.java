/*
 * Writes msg at error level under TAG; String.valueOf turns a null msg into "null".
 */
package app.zalletix.zpage.commission.util;

import android.util.Log;

/**
 * Error log lines under one tag.
 */
public class LogNUtil {
    private static final String TAG = "zalletix";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
