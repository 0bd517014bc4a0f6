/*
 * Ends a message's arrival effect on the main thread. begin sets the shared static isRunning flag,
 * and startAnimal then posts one task that clears the flag and calls onNext. Subclasses call begin
 * before startAnimal.
 */
package cn.lorrolor.newchatwindow.adapter.bubble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The arrival effect of a new message: the text is laid out in the window's hidden bubble view
 * first; when that has run, onNext tells the row to show it. Only one bubble runs at a time.
 */
public class Bubble {
    public static boolean isRunning;
    protected final Context context;
    private OnNextListener onNextListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public interface OnNextListener {
        void onNext();
    }

    public Bubble(Context context) {
        this.context = context;
    }

    public void setOnNextListener(OnNextListener listener) {
        onNextListener = listener;
    }

    /**
     * Ends the effect once: the row is told to show its content.
     */
    public void startAnimal() {
        // started stops a second post while one is pending; the posted task resets it, so the
        // bubble can run again.
        if (started) {
            return;
        }
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                isRunning = false;
                started = false;
                if (onNextListener != null) {
                    onNextListener.onNext();
                }
            }
        });
    }

    protected void begin() {
        isRunning = true;
        // Resetting started here lets a reused bubble post again for the next message.
        started = false;
    }
}
