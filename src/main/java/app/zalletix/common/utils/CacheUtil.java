/*
 * Measures and empties the internal and external cache directories together. folderSize walks a
 * tree recursively. deleteContents removes everything inside a directory but keeps the directory
 * itself. formatSize prints a byte count in K, M or G.
 */
package app.zalletix.common.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/** The size of the app's cache folders, and emptying them. */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        // getExternalCacheDir may return null, for example without external storage; folderSize
        // counts that as 0.
        size += folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory or on an I/O error, and such a folder
        // then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first, because a directory can only be deleted once it is
            // empty.
            deleteContents(child);
            child.delete();
        }
    }

    /** 0 gives "0K"; otherwise the size in K, M or G with two decimals, e.g. "1.50M" (the settings page adds the "B"). */
    static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        // Anything under 1024 bytes, 500 bytes for example, shows as "0K".
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Example: 1,572,864 bytes is 1536 K and 1.5 M, which is below 1 G, so the result is
            // "1.50M".
            return scale(kb) + "K";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return scale(mb) + "M";
        }
        return scale(gb) + "G";
    }

    private static String scale(double value) {
        // Rounded half up to two places and printed without an exponent, so 1.5 becomes "1.50".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
