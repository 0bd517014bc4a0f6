/*
 * Formats a count of seconds as clock text.
 */
package com.lorrolor.nttools;

import java.util.Locale;

/**
 * Time texts.
 */
public class TimeTool {

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String getTimeStrBySecond(int second) {
        // 3725 gives h 1, m 2, s 5, so 1:02:05; 65 gives 01:05. Minutes never exceed 59 in either
        // form.
        int h = second / 3600;
        int m = second % 3600 / 60;
        int s = second % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
