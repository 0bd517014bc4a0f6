/*
 * Keeps skin settings as ints and strings in the private "skin_preferences" SharedPreferences.
 */
package solid.ren.skinlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the ThemeSkinning skin library: its preferences.
 */
public class SkinPreferencesUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("skin_preferences", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
