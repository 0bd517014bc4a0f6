/*
 * Holds two file helpers. One resolves an "upload" folder under the app's cache, preferring
 * external cache storage, and creates it when needed. The other copies a file byte for byte to a
 * given path.
 */
package app.zalletix.common.utils;

import app.zalletix.common.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /** The app's folder for downloads it hands on (the update package), created when missing. */
    public static File getAppUploadCacheDir() {
        // getExternalCacheDir returns null when shared storage is not available, so the internal
        // cache folder is used instead.
        File base = App.getContext().getExternalCacheDir();
        if (base == null) {
            base = App.getContext().getCacheDir();
        }
        File dir = new File(base, "upload");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Copies source to the path target (creating its folder); false when that fails. */
    public static boolean copyFile(File source, String target) {
        File to = new File(target);
        if (to.getParentFile() != null && !to.getParentFile().exists()) {
            to.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8 * 1024];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream. Try-with-resources
            // closes both streams even when a read or write throws.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
