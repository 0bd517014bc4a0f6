// A stand-in replacing FastAndrUtils (hotapk) for this project.
package cn.hotapk.fastandrutils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class FNetworkUtils {
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) FUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
