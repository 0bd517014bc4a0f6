/*
 * Single-method callback that receives the raw push message string to handle.
 */
package cn.lorrolor.api.inf.outer;

/**
 * Lets the app handle a chat push notification.
 */
public interface OnDealWithUMNotifiMsgListener {
    void onDealWithUMNotifiMsg(String pushMessage);
}
