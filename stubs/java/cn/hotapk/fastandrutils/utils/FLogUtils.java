// A stand-in replacing FastAndrUtils (hotapk) for this project.
package cn.hotapk.fastandrutils.utils;

import android.util.Log;

public class FLogUtils {
    private static final FLogUtils INSTANCE = new FLogUtils();
    private static final String TAG = "FLogUtils";

    public static FLogUtils getInstance() {
        return INSTANCE;
    }

    public void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
