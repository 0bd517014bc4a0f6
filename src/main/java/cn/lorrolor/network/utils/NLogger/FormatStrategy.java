/*
 * Implemented by formatters that take NLogger's priority, per-call tag and message.
 */
package cn.lorrolor.network.utils.NLogger;

/**
 * How a log line is formatted before it is handed to a LogStrategy.
 */
public interface FormatStrategy {
    void log(int priority, String tag, String message);
}
