/*
 * Checks a zip file by streaming its entries and rejecting it if any file entry name contains
 * "../". This is the same scan as the dex check in APKSigVerify, without the duplicate-dex rule.
 * An empty path, a matching name, or any exception while opening or reading the file gives false.
 */
package cn.lorrolor.security.api;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件安全校验
 */

public class SafeZipFile {

    private String filePath = null;

    public SafeZipFile(File src) {
        // The path is fixed here; each validity check opens and reads the file again.
        filePath = src.getAbsolutePath();
    }

    /*校验*/
    public boolean isZipFileValid() {
        return zipFileCheck();
    }

    private boolean zipFileCheck() {

        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        boolean res = true;

        File src = new File(filePath);
        FileInputStream fileInputStream = null;
        ZipInputStream zipInputStream = null;
        StringBuilder stringBuilder = new StringBuilder();

        try {
            fileInputStream = new FileInputStream(src);

            //包含撑开写法zip
            zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream));
            ZipEntry zipEntry = null;

            //遍历压缩包里每一项
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                // Only file entries are name-checked; directory entries are skipped.
                if (!zipEntry.isDirectory()) {
                    String name = zipEntry.getName();
                    if (name.contains("../")) {
                        res = false;
                        // The finally block still closes both streams after this early return.
                        return res;
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            // A truncated or corrupt archive fails the check instead of throwing to the caller.
            res = false;
        } finally {
            try {
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return res;
    }

}
