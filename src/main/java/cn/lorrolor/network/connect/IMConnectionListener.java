/*
 * Events that a connection reports outward: connect outcome, loss, disconnect with status, client
 * offline, inbound messages, send results, server time and typing switch.
 */
package cn.lorrolor.network.connect;

import cn.lorrolor.network.message.NIMMessage;

public interface IMConnectionListener {
    void onIMConnectSuccessed();

    void onIMConnectFailed();

    void onConnectLost();

    void onDisconnected(String appkey, int status);

    void onClientOffline();

    void onReceiveMessage2out(NIMMessage message);

    void onSendMessageResult(String messageID, boolean isSuccess, long timeStamp);

    void onServerTime(long times);

    void onTypingSwitch(boolean open);
}
