/*
 * Keeps the preferences passed to init in a static field and does nothing else.
 */
package app.zalletix.common;

import android.content.SharedPreferences;

/**
 * The IM (RongCloud) side of the app: keeps the preferences its state is stored in.
 */
public class RongManager {
    private static SharedPreferences sPrefs;

    public static void init(SharedPreferences prefs) {
        sPrefs = prefs;
    }
}
