/*
 * Three callbacks: an incoming message string, IM availability with an integer status, and
 * clientOffline.
 */
package cn.lorrolor.manager.io;

public interface NWaiterListener {
    void onReceiveMsg(String msg);

    void onIMConnectStatus(boolean isImAvaliable, int imStatus);

    void clientOffline();
}
