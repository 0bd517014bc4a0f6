/*
 * Reads and writes strings in one private SharedPreferences file; a missing key reads as an empty
 * string, and writes go through apply, reaching disk in the background.
 */
package com.lorrolor.nttools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in one SharedPreferences file.
 */
public class NSPHelper {
    private final SharedPreferences sp;

    public NSPHelper(String name, Context context) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
