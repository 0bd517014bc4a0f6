/*
 * Shows toasts with the application context, always on the main thread: a call made on the main
 * thread shows the toast at once, and a call from any other thread posts it to the main looper.
 */
package app.zalletix.center;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import app.zalletix.common.App;

/** The app's toasts: centred short ones, and plain long ones. Safe to call from any thread. */
public class ToastCenter {
    private static final ToastCenter INSTANCE = new ToastCenter();
    /**
     * Bound to the main looper, so posted toasts run on the thread the UI belongs to.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ToastCenter init() {
        return INSTANCE;
    }

    public void showCenter(String msg) {
        show(msg, Toast.LENGTH_SHORT, true);
    }

    public void showCenter(String msg, boolean isLong) {
        show(msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, true);
    }

    public void defaultLongShow(String msg) {
        show(msg, Toast.LENGTH_LONG, false);
    }

    private void show(final String msg, final int duration, final boolean center) {
        Runnable r = () -> {
            Toast toast = Toast.makeText(App.getContext(), msg, duration);
            if (center) {
                // Gravity CENTER with zero offsets puts the toast in the middle of the screen
                // instead of its default place near the bottom.
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }
}
