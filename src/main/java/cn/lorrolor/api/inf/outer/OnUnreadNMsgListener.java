/*
 * It carries the same fields as the plain unread callback, plus template name, waiter id and icon.
 */
package cn.lorrolor.api.inf.outer;

/**
 * Told of each unread message with the conversation's details.
 */
public interface OnUnreadNMsgListener {
    void onUnReadNMsg(String targetId, String templateName, String waiterId, String userName, String icon, String msgContent, long msgTime, int unreadCount, boolean isPlatform);
}
