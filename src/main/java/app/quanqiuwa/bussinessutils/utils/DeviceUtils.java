/*
 * Reads the device maker and model from the platform build constants.
 */
package app.quanqiuwa.bussinessutils.utils;

import android.os.Build;

public class DeviceUtils {
    /** The device's maker and model, e.g. "Xiaomi MI 8". */
    public static String getPhoneModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
