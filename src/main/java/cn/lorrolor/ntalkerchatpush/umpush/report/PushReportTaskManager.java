/*
 * Schedules push status reports on one background thread and drives their retries. report(status,
 * delay) cancels any pending task, wraps the status in a PushReporter stamped with the current
 * time, and schedules it. When the reporter finishes, it posts sResultHandler to the same thread,
 * which reads the finished future and either clears state on success or hands the failure to
 * handleReportFailed. While the network is up, failures retry about every ten seconds until two
 * minutes after the first attempt. Offline, a copy is parked in mNetErrorReportTarget, and
 * onNetStatusChanged replays it once connectivity returns.
 */
package cn.lorrolor.ntalkerchatpush.umpush.report;

import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.NetworkNotifier;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PushReportTaskManager implements PushReport, NetworkNotifier.OnNetStatusChangeListener {
    // 上报成功: 打印日志, 结束流程
    // 上报失败: 打印日志, 有网络时延时重试, 超过重试超时结束流程; 无网络时缓存本次上报任务
    // 网络恢复: 打印日志, 存在已缓存上报任务时立即上报

    private final static long DEFAULT_REPORT_DELAY = 10 * 1000; // 上报失败: 重试前的默认延时
    private final static long REPORT_DEADLINE = 10 * 1000 * 12; // 重试超时

    /**
     * One thread runs both the reports and the result handler, so a handler posted during call()
     * runs only after that call has returned and its future is complete.
     */
    private final static ScheduledExecutorService mScheduler = Executors.newSingleThreadScheduledExecutor();

    private static PushReporter mNetErrorReportTarget;
    private static PushReporter sReportTarget;
    private static Future<PushReportInfo> sReportTask;

    /**
     * Runs on the report thread after each report call has stored its result; returns early while
     * the current future is not yet done (a newer report is still scheduled).
     */
    private static final Runnable sResultHandler = new Runnable() {
        @Override
        public void run() {
            if (sReportTask == null) {
                return;
            }

            if (!sReportTask.isDone()) {
                return;
            }

            try {
                handleReportResult(sReportTask.get());
            } catch (Exception e) {
                e.printStackTrace();
                // get() wraps a thrown exception in an ExecutionException, so its cause decides
                // the outcome: an invalid report condition ends the flow, and anything else counts
                // as a failure with zero duration and may retry.
                if (!(e.getCause() instanceof PushReport.ReportConditionInvalidException)) {
                    if (sReportTarget != null) {
                        handleReportFailed(0L);
                    }
                }
            }
        }
    };

    private PushReportTaskManager() {

    }

    private static class Holder {
        private static PushReportTaskManager sInstance = new PushReportTaskManager();
    }

    public static PushReportTaskManager getInstance() {
        return Holder.sInstance;
    }

    public static void report(int status, long delay) {
        clearReports();
        report(new PushReporter(status, System.currentTimeMillis()), delay);
    }

    private static void clearReports() {
        if (sReportTask != null) {
            // cancel(false) lets a report that is already running finish its request; only tasks
            // that have not started are stopped.
            sReportTask.cancel(false);
        }
        sReportTarget = null;
        mNetErrorReportTarget = null;
    }

    static void handleResult() {
        mScheduler.execute(sResultHandler);
    }

    @Override
    public void onNetStatusChanged(boolean netStatus) {
        if (netStatus) {
            NLogger.t("推送").i("网络连接恢复");
            if (mNetErrorReportTarget != null) {
                NLogger.t("推送").i("存在已缓存上报任务, 上报" + (mNetErrorReportTarget.getStatus() == 1 ? "开启" : "关闭") + "推送任务");
                report(mNetErrorReportTarget, 0);
            }
        }
    }

    private static void report(PushReporter report, long delay) {
        sReportTarget = report;
        sReportTask = mScheduler.schedule(report, delay, TimeUnit.MILLISECONDS);
    }

    private static void handleReportResult(PushReportInfo info) {
        if (info != null) {
            if (info.success) {
                if (info.status == 1) {
                    NLogger.t("推送").i("上报开启推送成功");
                } else {
                    NLogger.t("推送").i("上报关闭推送成功");
                }
                clearReports();
            } else {
                handleReportFailed(info.duration);
            }
        }
    }

    private static void handleReportFailed(long duration) {
        if (sReportTarget != null) {
            NLogger.t("推送").i("上报" + (sReportTarget.getStatus() == 1 ? "开启" : "关闭") + "推送失败");
            boolean hasConnected = NetworkNotifier.hasConnected();
            if (hasConnected) {
                // copy() keeps the original start time, so the 120000 ms deadline covers the whole
                // retry chain, not each single attempt.
                if (Math.abs(System.currentTimeMillis() - sReportTarget.getStartTimeMillis()) < REPORT_DEADLINE) { // 未超过重试超时
                    NLogger.t("推送").i("有网络连接, 未超过重试超时, 默认延时后重试上报");
                    // Keeps attempts roughly ten seconds apart: a request that took 3000 ms waits
                    // 7000 ms more, and one that took over 10000 ms retries at once.
                    long delay = Math.max(DEFAULT_REPORT_DELAY - duration, 0);
                    report(sReportTarget.copy(), delay);
                } else { // 已超过重试超时
                    NLogger.t("推送").i("有网络连接, 已超过重试超时, 放弃上报");
                }
            } else {
                NLogger.t("推送").i("无网络连接, 缓存本次上报" + (sReportTarget.getStatus() == 1 ? "开启" : "关闭") + "推送任务");
                mNetErrorReportTarget = sReportTarget.copy();
            }
        }
    }
}
