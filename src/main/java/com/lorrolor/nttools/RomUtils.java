/*
 * A case-insensitive substring test on the device maker's name; a null maker counts as empty and
 * matches only an empty rom.
 */
package com.lorrolor.nttools;

import android.os.Build;

/**
 * Tells the phone maker's system apart.
 */
public class RomUtils {

    public static boolean check(String rom) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        return manufacturer.toUpperCase().contains(rom.toUpperCase());
    }
}
