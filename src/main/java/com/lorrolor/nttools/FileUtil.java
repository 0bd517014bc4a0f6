/*
 * Copies a file through an 8 KB buffer, returning a status code instead of throwing.
 */
package com.lorrolor.nttools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * Copies a file; 0 on success, 1 on failure.
     */
    public static int copyFile(File source, String target) {
        // A missing source fails before the target is opened, so no empty target is created.
        if (source == null || !source.exists()) {
            return 1;
        }
        // Both streams are closed on every path; a failure midway can leave a partial target.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }
}
