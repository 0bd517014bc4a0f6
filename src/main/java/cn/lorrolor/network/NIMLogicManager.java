/*
 * Owns one BaseConnection and relays its events to an NIMCallback. initManager must run first,
 * since connectNIM, sendMessage and disconnectAll call the connection it creates. Connection
 * events set enableConnection and report login status through the callback, using the config's
 * appkey for success and failure.
 */
package cn.lorrolor.network;

import cn.lorrolor.network.connect.BaseConnection;
import cn.lorrolor.network.connect.IMConnectionListener;
import cn.lorrolor.network.imAPI.NIMCallback;
import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.utils.NLogger.NLogger;

/**
 * 内部通路
 */

public class NIMLogicManager implements IMConnectionListener {

    private NIMClientConfig config;
    private NIMCallback nimCallback;
    private BaseConnection baseConnection;
    public boolean enableConnection;

    public void initManager(NIMClientConfig nimClientConfig, NIMCallback callback) {
        config = nimClientConfig;
        nimCallback = callback;
        // Passing this registers the manager as the connection's listener for every event below.
        baseConnection = new BaseConnection(config, this);
    }

    /**
     * 请求链接
     */
    public void connectNIM() {
        baseConnection.connectIM();
    }

    /**
     * 发送NIMMessage
     */
    public void sendMessage(NIMMessage message) {
        baseConnection.sendMessageOuter2Inner(message);
    }



    public  void disconnectAll(int status){
        baseConnection.disconnectAll(status);
        // Logged once disconnectAll returns, whatever the status.
        NLogger.t("IMCC-连接").e("用户断开连接成功... ");
    }



    @Override
    public void onIMConnectSuccessed() {
        enableConnection = true;
        // Reports status 10 with the configured appkey, where onDisconnected passes the
        // connection's own appkey and status.
        nimCallback.onLoginStatus(config.get_appkey(), 10);
    }

    @Override
    public void onIMConnectFailed() {
        enableConnection = false;
        nimCallback.onLoginStatus(config.get_appkey(), 11);
    }

    @Override
    public void onSendMessageResult(String messageID, boolean isSuccess, long timeStamp) {
        if (nimCallback != null)
            nimCallback.onMessageSendStatus(messageID, isSuccess, timeStamp);
    }

    @Override
    public void onReceiveMessage2out(NIMMessage message) {
        if (nimCallback != null)
            nimCallback.onMessageArrived(message);

    }

    @Override
    public void onDisconnected(String appkey, int status) {
        if (nimCallback != null)
            nimCallback.onLoginStatus(appkey, status);
    }

    @Override
    public void onConnectLost() {
        // Only clears the flag; the callback hears nothing of a lost connection.
        enableConnection =false;
    }
    //被挤出
    @Override
    public void onClientOffline() {
        // Tears the connection down with status 0 before telling the callback the client was
        // forced offline.
        disconnectAll(0);
        if (nimCallback != null)
            nimCallback.clientOffline();
    }

    //服务端的时间
    @Override
    public void onServerTime(long times) {
        NLogger.t("IMCC").i("服务器时间: " + times);
        if (nimCallback != null)
            nimCallback.onServerTime(times);
    }

    @Override
    public void onTypingSwitch(boolean open) {
        NLogger.t("IMCC").i("消息预知开关: " + open);
        if (nimCallback != null)
            nimCallback.onTypingSwitch(open);
    }
}
