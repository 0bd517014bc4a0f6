/*
 * Posts callbacks to the main thread's handler, either once after a delay or as a run of numbered
 * calls. cancel removes everything this instance posted that has not run yet.
 */
package com.lorrolor.nttools;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a callback on the main thread after a delay, or a number of times at an interval.
 */
public class XNTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnTimeEndListener {
        void onTimeEnd();
    }

    public interface OnIntervalTimeEndListener {
        void OnIntervalTimeEnd(int implementNumber);
    }

    public void doLastTimeEnd(long delay, final OnTimeEndListener listener) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onTimeEnd();
            }
        }, delay);
    }

    public void intervalTimeEnd(final long interval, final int times, final OnIntervalTimeEndListener listener) {
        // All runs are queued at once, at interval × i: interval 1000 with times 3 fires at 1, 2
        // and 3 s with numbers 1, 2 and 3. A times value of 0 or less posts nothing.
        for (int i = 1; i <= times; i++) {
            final int number = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.OnIntervalTimeEnd(number);
                }
            }, interval * i);
        }
    }

    public void cancel() {
        // A null token removes every callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
