/*
 * Drives a TextView for sixty seconds at one-second ticks; start() and cancel() come from the
 * platform timer. Each tick disables the view and writes the whole seconds left followed by a
 * fixed suffix. The finish re-enables the view and writes a fixed label.
 */
package app.quanqiuwa.bussinessutils.utils;

import android.widget.TextView;

/**
 * The 60-second wait on a "send code" button: while it runs the button is disabled and shows the
 * seconds left; afterwards it is enabled again. With setBackgroundColor(true) the screen's
 * callback restyles the button at the start and the end.
 */
public class CountTimer extends android.os.CountDownTimer {
    private static final long WAIT = 60 * 1000;

    public interface OnBacllkCountTimer {
        void startTimerTvColor();

        void endTimerTvColor();
    }

    private final TextView textView;
    private boolean changeColor;
    private OnBacllkCountTimer callback;

    public CountTimer(TextView textView) {
        super(WAIT, 1000);
        this.textView = textView;
    }

    public void setBackgroundColor(boolean changeColor) {
        this.changeColor = changeColor;
    }

    public void setBacllkCountTimer(OnBacllkCountTimer callback) {
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The view is still enabled only on the first tick, because the next line disables it. So
        // startTimerTvColor runs once per run, and only if the view was enabled when the timer
        // started.
        if (changeColor && callback != null && textView.isEnabled()) {
            callback.startTimerTvColor();
        }
        textView.setEnabled(false);
        textView.setText((millisUntilFinished / 1000) + "s后重新获取");
    }

    @Override
    public void onFinish() {
        // endTimerTvColor runs after the view is enabled and relabelled.
        textView.setEnabled(true);
        textView.setText("重新获取");
        if (changeColor && callback != null) {
            callback.endTimerTvColor();
        }
    }
}
