/*
 * One shared instance shows short toasts, either centred or at the default position, through the
 * application context so a toast doesn't hold the calling activity.
 */
package com.lorrolor.nttools;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts, centred or at the bottom.
 */
public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void showToast(Context context, String msg) {
        // A null context or text shows nothing.
        if (context == null || msg == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showToast(Context context, int resId) {
        if (context != null) {
            // The resource id is resolved with the given context, so that context's configuration
            // picks the text.
            showToast(context, context.getString(resId));
        }
    }

    public void showBottomToast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
