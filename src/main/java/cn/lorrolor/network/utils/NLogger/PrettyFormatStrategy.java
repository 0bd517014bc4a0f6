/*
 * Builds a console entry from an optional thread-name line, up to methodCount caller frames and
 * the message, then passes it to a LogStrategy. By default android.util.Log.println prints it
 * under the builder tag, with any per-call tag added after a dash.
 */
package cn.lorrolor.network.utils.NLogger;

import android.util.Log;

/**
 * Formats a log line for the console: the tag, optionally the thread, and the calling methods.
 */
public class PrettyFormatStrategy implements FormatStrategy {
    private final boolean showThreadInfo;
    private final int methodCount;
    private final LogStrategy logStrategy;
    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        logStrategy = builder.logStrategy;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceTag, String message) {
        StringBuilder sb = new StringBuilder();
        if (showThreadInfo) {
            sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        // The stack begins with runtime and logger frames. Skipping them by package prefix leaves
        // the frames of the code that called the logger.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int shown = 0;
        for (StackTraceElement element : trace) {
            // The limit is checked before the filter, so a methodCount of 0 or less shows no
            // frames.
            if (shown >= methodCount) {
                break;
            }
            String cls = element.getClassName();
            if (cls.startsWith("java.") || cls.startsWith("dalvik.") || cls.startsWith("cn.lorrolor.network.utils.NLogger")
                    || cls.startsWith("org.robolectric") || cls.startsWith("jdk.")) {
                continue;
            }
            // Each frame becomes one line of the form class.method (file:line).
            sb.append(element.getClassName()).append('.').append(element.getMethodName())
                    .append(" (").append(element.getFileName()).append(':').append(element.getLineNumber()).append(")\n");
            shown++;
        }
        sb.append(message);
        logStrategy.log(priority, onceTag == null ? tag : tag + "-" + onceTag, sb.toString());
    }

    public static class Builder {
        private boolean showThreadInfo = true;
        /**
         * Defaults are: thread line on, two caller frames, console output and the tag NLogger.
         */
        private int methodCount = 2;
        private LogStrategy logStrategy = new LogStrategy() {
            @Override
            public void log(int priority, String tag, String message) {
                Log.println(priority, tag, message);
            }
        };
        private String tag = "NLogger";

        public Builder showThreadInfo(boolean val) {
            showThreadInfo = val;
            return this;
        }

        public Builder methodCount(int val) {
            methodCount = val;
            return this;
        }

        public Builder logStrategy(LogStrategy val) {
            logStrategy = val;
            return this;
        }

        public Builder tag(String val) {
            tag = val;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
