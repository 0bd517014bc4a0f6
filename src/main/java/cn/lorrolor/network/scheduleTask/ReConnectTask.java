/*
 * Drives recovery of the long connection with two background loops that share the connection
 * object. ReConnectRunnable calls reTryLongConnection(true) right away and then again after waits
 * that grow by a minute each round, until updateReConnectStatus(false) clears the working flag.
 * CheckLongConnectionRunnable is a watchdog: once checkLongConnectionAvailable(true) is called, if
 * it is not switched off within about a minute, it sets mqttConnectionSuccess to false and starts
 * the reconnect loop itself.
 */
package cn.lorrolor.network.scheduleTask;

import cn.lorrolor.network.connect.BaseConnection;
import cn.lorrolor.network.utils.NLogger.NLogger;

public class ReConnectTask {

    private BaseConnection baseConnection;

    //通过这个标签来确认，reconnect是否正在执行
    private boolean isWorking;

    private boolean isCheckingLongConnection;

    private ReConnectRunnable reConnectRunnable;

    private CheckLongConnectionRunnable checkLongConnectionRunnable;

    private long tryLongInterval = 60 * 1000;//long connection reconnect interval

    private int count;

    private long checkLongConnectionAvailableStartTime = 0;

    public ReConnectTask(BaseConnection baseConnection) {
        this.baseConnection = baseConnection;
        checkLongConnectionRunnable = new CheckLongConnectionRunnable();
    }

    private long getTryLongConnectionInterval() {
        // count is the number of completed rounds: 0 gives 60000 ms and 2 gives 180000 ms; it
        // returns to 0 only when the loop ends.
        return tryLongInterval + count * 60 * 1000;
    }


    private void startReConnectTask() {
        isWorking = true;
        // 若重连线程尚未启动，则启动之
        if (reConnectRunnable == null) {
            reConnectRunnable = new ReConnectRunnable();
            new Thread(reConnectRunnable).start();
        }
    }


    private void stopReconnectTask() {
        // 停止重连线程
        if (reConnectRunnable != null) {
            isWorking = false;
        }
    }

    public void updateReConnectStatus(boolean start) {
        if (start) {
            startReConnectTask();
        } else {
            stopReconnectTask();
        }
    }

    /**
     * 检查是否长连接真的可用
     */
    public void checkLongConnectionAvailable(boolean start) {
        // Repeated calls with the same value do nothing, so a second true neither restarts the
        // timer nor spawns another thread.
        if (this.isCheckingLongConnection != start) {
            this.isCheckingLongConnection = start;
            if (start) {
                checkLongConnectionAvailableStartTime = System.currentTimeMillis();
                new Thread(checkLongConnectionRunnable).start();
            } else {
                checkLongConnectionAvailableStartTime = 0;
            }
        }
    }


    /**
     * 检查长连接可用线程
     */
    private class CheckLongConnectionRunnable implements Runnable {

        @Override
        public void run() {
            try {
                while (isCheckingLongConnection) {
                    long curTime = System.currentTimeMillis();
                    // Checked every two seconds, so the timeout fires between 60 and about 62
                    // seconds after the start.
                    if (curTime - checkLongConnectionAvailableStartTime > 1000 * 60) {
                        baseConnection.mqttConnectionSuccess = false;
                        startReConnectTask();
                        return;
                    }
                    Thread.sleep(2 * 1000);
                }


            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    class ReConnectRunnable implements Runnable {

        @Override
        public void run() {

            try {
                while (isWorking) {
                    long interval = getTryLongConnectionInterval();
                    NLogger.t("IMCC-恢复").i("恢复长连接执行中...interval : " + interval);
                    baseConnection.reTryLongConnection(true);
                    Thread.sleep(interval);
                    // Incremented after the sleep, so waits run 60 s, 120 s, 180 s…, and a stop
                    // request is seen only when the current wait ends.
                    count++;
                }
                count = 0;
                reConnectRunnable = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
