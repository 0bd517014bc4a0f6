/*
 * Holds one shared cached thread pool behind a holder-class singleton. getThread creates the pool
 * on first use. closeThread shuts it down and drops it, so the next getThread builds a new one.
 */
package cn.lorrolor.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class NtThreadPools {
    private ExecutorService mES = null;
    private NtThreadPools() {}

    private static class NtThreadPoolsFactory {
        /**
         * The holder class is initialised on the first getInstance call, and class initialisation
         * creates exactly one instance.
         */
        private static NtThreadPools instance = new NtThreadPools();
    }
    public static NtThreadPools getInstance() {
        return NtThreadPoolsFactory.instance;
    }
    public Object readResolve() {
        return getInstance();
    }

    /**
     * 获取cached线程池
     */
    public ExecutorService getThread() {
        if (null == mES) {
            mES = Executors.newCachedThreadPool();
        }
        return  mES;
    }

    public ScheduledExecutorService getThreadDelay(){
        // Each call creates a new scheduled executor that this class does not track, so
        // closeThread never stops it.
        return  Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * 停止线程池
     */
    public void closeThread() {
        if (mES != null) {
            mES.shutdown();
            // Clearing the field matters because a shut-down pool rejects new tasks.
            mES = null;
        }
    }
}
