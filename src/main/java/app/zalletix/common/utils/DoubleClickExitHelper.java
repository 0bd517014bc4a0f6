/*
 * Each helper keeps one armed flag. The first back press sets it and posts a reset to the main
 * thread two seconds later. A second press while the flag is set cancels that reset, finishes
 * every tracked activity and then the helper's own activity.
 */
package app.zalletix.common.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import app.zalletix.center.ToastCenter;
import app.zalletix.common.AppManager;

/** Back pressed twice within two seconds leaves the app; the first press only says so. */
public class DoubleClickExitHelper {
    private static final long INTERVAL = 2000;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean armed;

    public DoubleClickExitHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys return false, so the activity handles them as usual. Back always returns
        // true, so the default back action never runs.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (armed) {
            handler.removeCallbacksAndMessages(null);
            AppManager.getAppManager().finishAllActivity();
            activity.finish();
            return true;
        }
        armed = true;
        ToastCenter.init().showCenter("再按一次退出程序");
        handler.postDelayed(() -> armed = false, INTERVAL);
        return true;
    }
}
