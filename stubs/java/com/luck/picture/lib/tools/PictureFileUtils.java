/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served in a support-library
 * version): clears the picker's files in the app cache. Only the members the app calls.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    public static void deleteCacheDirFile(Context context) {
        File dir = new File(context.getCacheDir(), "picture_cache");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
