/*
 * Callable that performs one status report through BridgeUtil and holds the status and the time
 * the report sequence began; copy() carries that start time into each retry.
 */
package cn.lorrolor.ntalkerchatpush.umpush.report;

import cn.lorrolor.ntalkerchatpush.umpush.bridge.BridgeUtil;

import java.util.concurrent.Callable;

class PushReporter implements PushReport, Callable<PushReport.PushReportInfo> {

    private final int mStatus;

    private final long mStartTimeMillis;

    PushReporter(int status, long startTimeMillis) {
        mStatus = status;
        mStartTimeMillis = startTimeMillis;
    }

    @Override
    public PushReportInfo call() throws Exception {
        try {
            return BridgeUtil.reportDeviceStatus(mStatus);
        } finally {
            PushReportTaskManager.handleResult();
        }
    }

    PushReporter copy() {
        return new PushReporter(mStatus, mStartTimeMillis);
    }

    int getStatus() {
        return mStatus;
    }

    long getStartTimeMillis() {
        return mStartTimeMillis;
    }
}
