/*
 * Wraps android.os.CountDownTimer with a fixed one-second interval and turns each remaining time
 * into two-digit strings for a single listener. start() and cancel() come from the platform class.
 * Ticks and the finish are dropped while no listener is set.
 */
package app.quanqiuwa.bussinessutils.utils;

import java.util.Locale;

/**
 * A countdown that ticks every second on the main thread. By default each tick reports the time
 * left to the listener both as hours:minutes:seconds (hours counting on past a day) and as
 * days, hours, minutes, seconds, all two-digit; the end is reported as onFinished.
 */
public class CountDownTimer extends android.os.CountDownTimer {

    public interface OnCountDownTimeListener {
        void onGetTime(String hours, String minutes, String seconds);

        void onGetDayTime(String days, String hours, String minutes, String seconds);

        void onFinished();
    }

    private OnCountDownTimeListener listener;

    public CountDownTimer(long millisInFuture) {
        super(millisInFuture, 1000);
    }

    public void setOnCountDownTimeListener(OnCountDownTimeListener listener) {
        this.listener = listener;
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device language.
     */
    private static String two(long value) {
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener == null) {
            return;
        }
        // Integer division truncates. 90061000 ms gives 90061 s, so onGetTime gets "25","01","01"
        // and onGetDayTime gets "01","01","01","01".
        long total = millisUntilFinished / 1000;
        long seconds = total % 60, minutes = total / 60 % 60, hours = total / 3600;
        listener.onGetTime(two(hours), two(minutes), two(seconds));
        listener.onGetDayTime(two(hours / 24), two(hours % 24), two(minutes), two(seconds));
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinished();
        }
    }
}
