// A stand-in replacing PictureSelector 2.2 (LuckSiege) for this project.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {
    /** Deletes the files the picker left in its cache folders. */
    public static void deleteCacheDirFile(Context context) {
        for (String name : new String[]{"picture_cache", "luban_disk_cache"}) {
            File[] files = new File(context.getCacheDir(), name).listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
