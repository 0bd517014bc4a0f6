/*
 * Keeps the IM lifecycle status in a static field and runs a side effect on each call to
 * setImStatus. ESTABLISH cancels any pending decay and starts an IM login on a pool thread. IDLE
 * and KEEP only cancel the decay. DECAY arms a one-shot timer that disconnects IM when it fires.
 * The timer lives in sDecayFuture on a single-thread scheduler, and sDecayDelay and sDecayReset
 * must be set before the DECAY transition to have any effect. After each transition,
 * NImLifecycleManager forwards the new status to its listeners.
 */
package cn.lorrolor.imfsm;

import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.imcloud.NIMManager;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class NImLifecycleFsm implements NImLifecycleStatus {
    
    /**
     * Holds the last value passed to setImStatus; it reads 0 until the first call.
     */
    private static int sCurrentImLifecycleStatus;
    
    /**
     * Decay timeout in milliseconds; zero or a negative value makes onDecay schedule nothing.
     */
    private static long sDecayDelay;
    /**
     * One-shot flag: onDecay consumes it by setting it back to false when it restarts an existing
     * timer.
     */
    private static boolean sDecayReset;
    
    private NImLifecycleFsm() {
    }
    
    static int getImLifecycleStatus() {
        return sCurrentImLifecycleStatus;
    }
    
    static void setDecayDelay(long delay) {
        sDecayDelay = delay;
    }
    
    static void setDecayReset(boolean decayReset) {
        sDecayReset = decayReset;
    }
    
    static void setImStatus(int imStatus) {
        NLogger.t("IM生命周期").i("新的IM状态迁移请求, 迁移路径: ["
                                     + NImLifecycleStatus.Helper.name(sCurrentImLifecycleStatus) + "] -> ["
                                     + NImLifecycleStatus.Helper.name(imStatus) + "]");
        // The status is stored before dispatch so that the handlers and the listener report see
        // the new value; a repeated status is not filtered out, so a second DECAY re-evaluates the
        // running timer.
        sCurrentImLifecycleStatus = imStatus;
        updateStatusChanged();
        NImLifecycleManager.notifyImStatusUpdate(sCurrentImLifecycleStatus);
    }
    
    private static void updateStatusChanged() {
        // A value matching none of the four cases runs no handler, but it is still stored and
        // reported to listeners.
        switch (sCurrentImLifecycleStatus) {
            case IDLE:
                onIdle();
                break;
            case ESTABLISH:
                onEstablish();
                break;
            case KEEP:
                onKeep();
                break;
            case DECAY:
                onDecay();
                break;
        }
    }
    
    private static void onIdle() {
        NLogger.t("IM生命周期").i("IM状态 [闲置], 不做操作 ");
        clearDecayTask();
    }
    
    private static void onEstablish() {
        NLogger.t("IM生命周期").i("IM状态 [建立], 连接IM");
        clearDecayTask();
        
        // The login runs on a pool thread, so setImStatus returns without waiting for the
        // connection.
        NtThreadPools.getInstance().getThread().execute(IM_CONNECT_TRIGGER);
    }
    
    private static void onKeep() {
        NLogger.t("IM生命周期").i("IM状态 [保持]");
        clearDecayTask();
    }
    
    private static void onDecay() {
        // The branches below decide whether a pending decay keeps its deadline, is restarted at
        // full length, or is created.
        if (sDecayDelay > 0) {
            if (sDecayFuture != null) {
                // When the reset flag is set, the old timer is dropped and a new one starts at the
                // full sDecayDelay.
                if (sDecayReset) {
                    sDecayReset = false;
                    clearDecayTask();
                    sDecayFuture = SCHEDULER.schedule(IM_DECAY_TASK, sDecayDelay, TimeUnit.MILLISECONDS);
                } else {
                    NLogger.t("IM生命周期").i("无需重置衰减计时");
                    long remain = sDecayFuture.getDelay(TimeUnit.MILLISECONDS);
                    NLogger.t("IM生命周期").i("当前衰减任务剩余计时: " + remain + "毫秒");
                    // The earlier deadline wins: with 8000 ms remaining and a delay of 5000, the
                    // task is rescheduled at 5000 ms; with 3000 ms remaining, it is left alone.
                    if (remain > sDecayDelay) {
                        NLogger.t("IM生命周期").i("当前衰减任务剩余计时 > 新衰减任务计时, " +
                                                     "缩短为新计时时间: " + sDecayDelay + "毫秒");
                        clearDecayTask();
                        sDecayFuture = SCHEDULER.schedule(IM_DECAY_TASK, sDecayDelay, TimeUnit.MILLISECONDS);
                    } else {
                        NLogger.t("IM生命周期").i("当前衰减任务剩余计时 <= 新衰减任务计时, " +
                                                     "不做操作");
                    }
                }
            } else {
                // No timer is pending, so one starts at the full delay.
                sDecayFuture = SCHEDULER.schedule(IM_DECAY_TASK, sDecayDelay, TimeUnit.MILLISECONDS);
            }
        }
    }
    
    /**
     * A single thread runs every decay task, so two disconnects never run at the same time.
     */
    private static final ScheduledExecutorService SCHEDULER =
            Executors.newSingleThreadScheduledExecutor();
    
    /**
     * Volatile because the decay task clears it on the scheduler thread while transitions read it
     * on the caller's thread.
     */
    private static volatile ScheduledFuture sDecayFuture;
    
    /**
     * Task to connect IM.
     */
    private static final Runnable IM_CONNECT_TRIGGER = new Runnable() {
        @Override
        public void run() {
            NLogger.t("IM生命周期").i("创建IM连接");
            SDKCoreManager.getInstance().autoLoginIM(255);
        }
    };
    
    /**
     * Task to release the IM connection when the decay timer ends.
     */
    private static final Runnable IM_DECAY_TASK = new Runnable() {
        @Override
        public void run() {
            NLogger.t("IM生命周期").i("衰减计时结束, 释放IM连接");
            NIMManager.getInstance().disconnectXNIMCC();
            NLogger.t("IM生命周期").i("衰减任务清空");
            // Clearing the reference lets the next DECAY schedule a fresh timer; cancel(false) on
            // the running task itself does not interrupt it.
            clearDecayTask();
        }
    };
    
    /**
     * Synchronized on the class so that cancelling and nulling the future happen as one step
     * across threads.
     */
    private static synchronized void clearDecayTask() {
        if (sDecayFuture != null && sDecayFuture != null) {
            NLogger.t("IM生命周期").i("当前存在衰减任务, 移除");
            sDecayFuture.cancel(false);
            sDecayFuture = null;
        }
    }
}
