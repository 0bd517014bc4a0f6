/*
 * Implemented by sinks that receive an already formatted line under its final tag.
 */
package cn.lorrolor.network.utils.NLogger;

/**
 * Where a formatted log line goes.
 */
public interface LogStrategy {
    void log(int priority, String tag, String message);
}
