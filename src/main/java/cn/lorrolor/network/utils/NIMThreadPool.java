/*
 * Holds one cached thread pool for the whole process, reached through the singleton; the pool
 * creates threads on demand and reuses idle ones.
 */
package cn.lorrolor.network.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The IM layer's own thread pool.
 */
public class NIMThreadPool {
    private static final NIMThreadPool INSTANCE = new NIMThreadPool();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static NIMThreadPool getInstance() {
        return INSTANCE;
    }

    public ExecutorService getThread() {
        return executor;
    }
}
