/*
 * Runs delayed Runnables on one background HandlerThread that the first call starts and every
 * later call shares; re-adding the same Runnable cancels its pending run first.
 */
package cn.lorrolor.network.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs delayed tasks on one background timer thread; a task added again replaces its earlier run.
 */
public class GlobalTimer {
    private static Handler handler;

    private static synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("lorrolor-timer");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void addRunable(Runnable runnable, long delay) {
        // Removing before posting means this Runnable object is pending at most once, with the
        // newest delay.
        handler().removeCallbacks(runnable);
        handler().postDelayed(runnable, delay);
    }

    public static void removeRunable(Runnable runnable) {
        handler().removeCallbacks(runnable);
    }
}
