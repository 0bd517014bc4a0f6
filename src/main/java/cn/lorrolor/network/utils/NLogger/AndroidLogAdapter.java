/*
 * NLogger calls this adapter for each line; it passes priority, tag and message straight to the
 * FormatStrategy given at construction, which decides both format and output.
 */
package cn.lorrolor.network.utils.NLogger;

/**
 * Logs to the console through its format strategy.
 */
public class AndroidLogAdapter {
    final FormatStrategy formatStrategy;

    AndroidLogAdapter(FormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    public static AndroidLogAdapter getInstance(FormatStrategy formatStrategy) {
        return new AndroidLogAdapter(formatStrategy);
    }

    void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
