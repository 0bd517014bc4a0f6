/*
 * The untagged static methods and the Printers from t share one path, log. When arguments are
 * given, log formats the message with String.format, then sends it to a snapshot of every
 * registered adapter. With no adapter registered, each call returns before any formatting work.
 * The class lock guards the adapter list, but adapters are called outside it.
 */
package cn.lorrolor.network.utils.NLogger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's logger: lines go to every added adapter (none until debug is enabled). t(tag) gives a
 * printer for one tagged line.
 */
public final class NLogger {
    private static final List<AndroidLogAdapter> ADAPTERS = new ArrayList<>();
    /**
     * A shared printer with a null tag, so the formatters use their builder tag alone.
     */
    private static final Printer UNTAGGED = new Printer(null);

    private NLogger() {
    }

    public static synchronized void addLogAdapter(AndroidLogAdapter adapter) {
        ADAPTERS.add(adapter);
    }

    public static synchronized void clearLogAdapters() {
        ADAPTERS.clear();
    }

    /**
     * Returns a new Printer each time; it holds only the tag, so callers can keep it and reuse it.
     */
    public static Printer t(String tag) {
        return new Printer(tag);
    }

    public static void i(String message, Object... args) {
        UNTAGGED.i(message, args);
    }

    public static void e(String message, Object... args) {
        UNTAGGED.e(message, args);
    }

    public static void w(String message, Object... args) {
        UNTAGGED.w(message, args);
    }

    public static void d(String message, Object... args) {
        UNTAGGED.d(message, args);
    }

    static void log(int priority, String tag, String message, Object... args) {
        List<AndroidLogAdapter> adapters;
        synchronized (NLogger.class) {
            if (ADAPTERS.isEmpty()) {
                return;
            }
            // The list is copied under the lock, so adapters run without holding it and a
            // concurrent add or clear cannot disturb the loop.
            adapters = new ArrayList<>(ADAPTERS);
        }
        // A null message is logged as the text null instead of failing.
        String text = String.valueOf(message);
        if (args != null && args.length > 0) {
            try {
                text = String.format(text, args);
            } catch (Exception ignored) {
                // a message with a stray '%' is logged as it is
            }
        }
        for (AndroidLogAdapter adapter : adapters) {
            adapter.log(priority, tag, text);
        }
    }

    /**
     * Logs lines under one tag.
     */
    public static class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void i(String message, Object... args) {
            log(Log.INFO, tag, message, args);
        }

        public void e(String message, Object... args) {
            log(Log.ERROR, tag, message, args);
        }

        public void w(String message, Object... args) {
            log(Log.WARN, tag, message, args);
        }

        public void d(String message, Object... args) {
            log(Log.DEBUG, tag, message, args);
        }

        public void json(String json) {
            String text = json;
            try {
                // Whitespace is trimmed before the first character is checked. Valid JSON is
                // re-indented by two spaces; anything else keeps the original text.
                String trimmed = json == null ? "" : json.trim();
                if (trimmed.startsWith("{")) {
                    text = new JSONObject(trimmed).toString(2);
                } else if (trimmed.startsWith("[")) {
                    text = new JSONArray(trimmed).toString(2);
                }
            } catch (Exception ignored) {
                // not JSON: logged as it is
            }
            log(Log.DEBUG, tag, text);
        }
    }
}
