/*
 * Runs a background thread that asks the connection to send a keepalive, checking every 20 seconds
 * and sending only when more than 90 seconds have passed since the last send. startKeepalive()
 * creates the thread once. stopKeepalive() clears the working flag; the thread exits after its
 * current sleep and clears its own reference, so a later start makes a new one.
 */
package cn.lorrolor.network.scheduleTask;

import cn.lorrolor.network.connect.BaseConnection;
import cn.lorrolor.network.utils.NLogger.NLogger;

public class KeepaliveTask {
    private BaseConnection baseConnection;
    private KaliveRunnable kaliveRunnable;
    private long lastExcuteTime;
    private boolean isWorking;

    public KeepaliveTask(BaseConnection baseConnection) {
        this.baseConnection = baseConnection;
    }


    public void stopKeepalive() {
        if (null != kaliveRunnable) {
            isWorking = false;
            NLogger.t("IMCC-keepalive").i("keepalive task is stop!!!");
        }
    }

    public void startKeepalive() {
        isWorking = true;
        if (null == kaliveRunnable) {
            kaliveRunnable = new KaliveRunnable();
            new Thread(kaliveRunnable).start();
        }
    }


    private void sendKalive() {
        baseConnection.sendKalive();
    }


    class KaliveRunnable implements Runnable {
        @Override
        public void run() {
            try {
                while (isWorking) {
                    Thread.sleep(20000);
                    long curTime = System.currentTimeMillis();
                    // lastExcuteTime starts at 0, so the first wake-up sends; after that, sends
                    // land about every 100 seconds (20 s, 120 s, 220 s…).
                    if (curTime - lastExcuteTime > 90 * 1000) {
                        lastExcuteTime = curTime;
                        sendKalive();
                    }
                }
                kaliveRunnable = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }


}
