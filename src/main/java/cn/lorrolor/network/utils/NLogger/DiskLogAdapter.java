/*
 * Forwards lines the same way as AndroidLogAdapter but can only be created through getInstance;
 * the FormatStrategy passed in decides the output.
 */
package cn.lorrolor.network.utils.NLogger;

/**
 * Logs to a file through its (CSV) format strategy.
 */
public class DiskLogAdapter extends AndroidLogAdapter {

    private DiskLogAdapter(FormatStrategy formatStrategy) {
        super(formatStrategy);
    }

    public static DiskLogAdapter getInstance(FormatStrategy formatStrategy) {
        return new DiskLogAdapter(formatStrategy);
    }
}
