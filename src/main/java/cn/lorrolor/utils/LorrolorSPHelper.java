/*
 * Wraps one private SharedPreferences file named by the caller and reads or writes single values,
 * turning null arguments into defaults. Every write uses apply, so it lands in memory at once and
 * reaches disk in the background.
 */
package cn.lorrolor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to one SharedPreferences file of the SDK.
 */
public class LorrolorSPHelper {
    private final SharedPreferences sp;

    public LorrolorSPHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * A null default becomes 0, so a missing key reads 0 and the result is never null.
     */
    public Integer getInt(String key, Integer def) {
        return sp.getInt(key, def == null ? 0 : def);
    }

    public void putInt(String key, Integer value) {
        sp.edit().putInt(key, value == null ? 0 : value).apply();
    }

    public Boolean getBoolean(String key, Boolean def) {
        // A null default or value counts as false.
        return sp.getBoolean(key, def != null && def);
    }

    public void putBoolean(String key, Boolean value) {
        sp.edit().putBoolean(key, value != null && value).apply();
    }
}
