package app.zalletix.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DownloadApkUtils {
    private static final DownloadApkUtils INSTANCE = new DownloadApkUtils();

    public static DownloadApkUtils getInstance() {
        return INSTANCE;
    }

    /** The installed version name, e.g. "1.0.6"; "" if it cannot be read. */
    public String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
