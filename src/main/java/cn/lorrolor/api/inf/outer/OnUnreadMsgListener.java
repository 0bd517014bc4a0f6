/*
 * Callback that receives the sender id and name, the content, time, unread count and a platform
 * flag.
 */
package cn.lorrolor.api.inf.outer;

/**
 * Told of each unread message while the chat window is closed.
 */
public interface OnUnreadMsgListener {
    void onUnReadMsg(String targetId, String userName, String msgContent, long msgTime, int unreadCount, boolean isPlatform);
}
