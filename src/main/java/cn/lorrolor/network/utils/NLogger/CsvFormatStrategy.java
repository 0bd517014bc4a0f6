/*
 * Turns each log call into one comma-separated row of time, level name, tag and message, and hands
 * it to a LogStrategy. By default that strategy appends the row to logs.csv in a lorrolor folder
 * on external storage. Newlines and commas in the message are replaced, so one message always
 * fills one row and one column.
 */
package cn.lorrolor.network.utils.NLogger;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a log line as one CSV row (time, level, tag, message) and appends it to a log file.
 */
public class CsvFormatStrategy implements FormatStrategy {
    private static final String[] LEVELS = {"", "", "VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT"};
    private final String tag;
    private final LogStrategy logStrategy;

    private CsvFormatStrategy(Builder builder) {
        tag = builder.tag;
        logStrategy = builder.logStrategy;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceTag, String message) {
        String time = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // The index is the Android priority, so 4 gives INFO; a value outside 0 to 7 is written as
        // the bare number.
        String level = priority >= 0 && priority < LEVELS.length ? LEVELS[priority] : String.valueOf(priority);
        // A per-call tag is joined to the builder tag with a dash, for example NLogger-net;
        // without one, the builder tag stands alone.
        String fullTag = onceTag == null ? tag : tag + "-" + onceTag;
        String row = time + "," + level + "," + fullTag + "," + message.replace("\n", " <br> ").replace(",", ";");
        logStrategy.log(priority, fullTag, row);
    }

    public static class Builder {
        private String tag = "NLogger";
        private LogStrategy logStrategy = new LogStrategy() {
            @Override
            public synchronized void log(int priority, String tag, String message) {
                File folder = new File(Environment.getExternalStorageDirectory(), "lorrolor");
                if (!folder.exists() && !folder.mkdirs()) {
                    return;
                }
                try (FileWriter writer = new FileWriter(new File(folder, "logs.csv"), true)) {
                    writer.append(message).append('\n');
                } catch (Exception ignored) {
                }
            }
        };

        public Builder tag(String val) {
            tag = val;
            return this;
        }

        public Builder logStrategy(LogStrategy val) {
            logStrategy = val;
            return this;
        }

        public CsvFormatStrategy build() {
            return new CsvFormatStrategy(this);
        }
    }
}
