// A stand-in replacing FastAndrUtils (hotapk) for this project.
package cn.hotapk.fastandrutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences by file name and key. */
public class FSharedPrefsUtils {

    private static SharedPreferences sp(String fileName) {
        return FUtils.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putString(String fileName, String key, String value) {
        sp(fileName).edit().putString(key, value).apply();
    }

    public static String getString(String fileName, String key) {
        return getString(fileName, key, "");
    }

    public static String getString(String fileName, String key, String defValue) {
        return sp(fileName).getString(key, defValue);
    }

    public static void putBoolean(String fileName, String key, boolean value) {
        sp(fileName).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String fileName, String key) {
        return getBoolean(fileName, key, false);
    }

    public static boolean getBoolean(String fileName, String key, boolean defValue) {
        return sp(fileName).getBoolean(key, defValue);
    }

    public static void putInt(String fileName, String key, int value) {
        sp(fileName).edit().putInt(key, value).apply();
    }

    public static int getInt(String fileName, String key) {
        return sp(fileName).getInt(key, 0);
    }
}
