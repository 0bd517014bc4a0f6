/*
 * Polls network reachability by pinging a host every two seconds and reports changes to an
 * optional listener. start() must come before run() is put on a thread, because run() loops only
 * while the running flag is set. stop() ends the loop after the current ping and sleep, and drops
 * the listener. The result lives in a static field shared by all instances.
 */
package cn.lorrolor.network.netUtils;

import android.util.Log;

public class NetworkMonitor implements Runnable {

    private boolean isRunning;
    private boolean lastNetworkStatus;
    private OnNetworkListener onNetworkListener;
    private static boolean networkAvailable = false;
    private String monitor_url = "www.baidu.com";

    public NetworkMonitor() {

    }

    public NetworkMonitor(String monitor_url) {
        this.monitor_url = monitor_url;
    }

    public void start() {
        isRunning = true;
        Log.i("网络测试", "开始网络监听");
    }

    public void stop() {
        isRunning = false;
        if(onNetworkListener != null) {
            onNetworkListener = null;
        }
        Log.i("网络测试", "结束网络监听");
    }

    @Override
    public void run() {
        while(isRunning) {
            try {
                // Sends one ping with a one-second deadline; exit code 0 counts as reachable, and
                // any other code or an exception counts as unreachable.
                networkAvailable = Runtime.getRuntime().exec("ping -c 1 -w 1 "+ monitor_url).waitFor() == 0;
            } catch (Exception e) {
                networkAvailable = false;
            }

            if(onNetworkListener != null) {
                // Fires only on a change. lastNetworkStatus starts false, so an initial
                // unreachable result is never reported, while the first reachable one is.
                if(lastNetworkStatus != networkAvailable) {
                    lastNetworkStatus = networkAvailable;
                        onNetworkListener.netStatus(networkAvailable);
                }
            }
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setNetworkListener(OnNetworkListener onNetworkListener) {
        this.onNetworkListener = onNetworkListener;
    }

    public static boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public interface OnNetworkListener {
        void netStatus(boolean available);
    }

}
