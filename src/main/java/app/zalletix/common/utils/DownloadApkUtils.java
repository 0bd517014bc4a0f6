/*
 * Returns the version name the package manager reports for the running package, falling back to
 * the compiled BuildConfig value. The shared instance holds no state.
 */
package app.zalletix.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import app.zalletix.BuildConfig;

public class DownloadApkUtils {
    private static final DownloadApkUtils INSTANCE = new DownloadApkUtils();

    public static DownloadApkUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The installed version name, e.g. "1.0.6"; the build's own version name when the package
     * does not carry one (a manifest built without it).
     */
    public String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null || name.isEmpty() ? BuildConfig.VERSION_NAME : name;
        } catch (PackageManager.NameNotFoundException e) {
            return BuildConfig.VERSION_NAME;
        }
    }
}
