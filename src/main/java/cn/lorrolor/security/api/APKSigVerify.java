/*
 * Checks an APK file in two stages. First it scans the zip entries and rejects the file if any
 * entry name contains "../" or a .dex name appears twice. Then it compares the SHA-256 of the
 * archive's first signing certificate with an expected hex string. apkIsValid runs both stages
 * with a short-circuit, so the signature is read only after the scan passes. Each call opens and
 * reads the file again.
 */
package cn.lorrolor.security.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * APK及DEX安全校验类
 */

public class APKSigVerify {

    private String apkFilePath = null;
    private Context context;
    /**
     * This must be 64 lowercase hex characters with no separators to match byte2Hex output,
     * because equals is case-sensitive.
     */
    private String sha256Sig;
    private boolean zipFileIsIllegal = false;

    public APKSigVerify(File src, Context context, String sha256Sig) {
        apkFilePath = src.getAbsolutePath();
        this.context = context;
        this.sha256Sig = sha256Sig;
    }

    public boolean apkIsValid() {
        return (dexCheck() && apkSignCheck(context, sha256Sig));
    }

    private boolean dexCheck() {
        if (TextUtils.isEmpty(apkFilePath)) {
            return false;
        }
        boolean res = true;

        File src = new File(apkFilePath);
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
                if (!zipEntry.isDirectory()) {
                    String name = zipEntry.getName();
                    // Matches the literal substring anywhere in the name, e.g. "a/../classes.dex".
                    if (name.contains("../")) {
                        res = false;
                        // Returning here still runs the finally block, so both streams are closed.
                        return res;
                    }
                    //检查是否有重复dex
                    if (name.endsWith(".dex")) {
                        // Seen names are joined with no separator and searched as a substring. For
                        // example, once "classes.dex" is appended, a later "classes.dex" entry
                        // fails here.
                        if (stringBuilder.toString().contains(name)) {
                            res = false;
                            return res;
                        }
                        stringBuilder.append(name);
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            // An unreadable or malformed archive also counts as invalid.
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

    /*签名校验*/
    private boolean apkSignCheck(Context context, String targetSig) {
        boolean res = false;
        String s = "";
        PackageManager pm = context.getPackageManager();
        // Parses the archive file itself rather than an installed package; if it cannot be parsed
        // the result is null and the check returns false.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_SIGNATURES);

        if (null != packageInfo) {
            Signature[] signatures = packageInfo.signatures;
            if (signatures != null && signatures.length > 0) {
                // Only the first signature is hashed; any further signatures are ignored.
                s = getSHA256(signatures[0].toByteArray());
                if (s.equals(targetSig)) {
                    res = true;
                }
            }
        }

        return res;
    }

    public static String getSHA256(byte[] byteStr) {
        String hexStr = "";
        try {
            //创建一个提供信息摘要算法的对象，初始化为SHA-256算法对象
            MessageDigest md = MessageDigest.getInstance("SHA-256");

            //计算后获得字节数组
            md.update(byteStr);
            byte[] bytes = md.digest();

            //把数组每一字节换成16进制连成SHA-256字符串
            hexStr = byte2Hex(bytes);

        } catch (NoSuchAlgorithmException e) {
            // If SHA-256 is unavailable, the result stays an empty string.
            e.printStackTrace();
        }
        return hexStr;
    }

    private static String byte2Hex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        String temp = null;
        for (int i = 0; i < bytes.length; i++) {
            //将int转换为十六进制字符串的形式
            temp = Integer.toHexString(bytes[i] & 0xFF);
            if (temp.length() == 1) {
                //得到一位的进行补0操作
                stringBuffer.append("0");
            }
            stringBuffer.append(temp);
        }
        return stringBuffer.toString();
    }
}
