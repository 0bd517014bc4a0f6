// A stand-in replacing FastAndrUtils (hotapk) for this project.
package cn.hotapk.fastandrutils.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/** One shared toast helper; the gravity set last stays for the following toasts. */
public class FToastUtils {
    private static FToastUtils instance;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private int gravity = Gravity.BOTTOM;

    public static FToastUtils init() {
        if (instance == null) {
            instance = new FToastUtils();
        }
        return instance;
    }

    public FToastUtils setGrivity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void show(CharSequence msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showLong(CharSequence msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    private void showToast(final CharSequence msg, final int duration) {
        final int g = gravity;
        Runnable r = () -> {
            Toast toast = Toast.makeText(FUtils.getAppContext(), msg, duration);
            if (g != Gravity.BOTTOM) {
                toast.setGravity(g, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
