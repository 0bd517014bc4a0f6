/*
 * Events the IM layer pushes to its user: login status per site, arrived messages, send results
 * with time, server time, typing switch and offline.
 */
package cn.lorrolor.network.imAPI;

import cn.lorrolor.network.message.NIMMessage;

public interface NIMCallback {
    void onLoginStatus(String siteid, int status);

    void onMessageArrived(NIMMessage message);

    void onMessageSendStatus(String messageId, boolean isSuccess, long messageTime);

    void onServerTime(long serverTimes);

    void onTypingSwitch(boolean typingSwitch);

    void clientOffline();
}
