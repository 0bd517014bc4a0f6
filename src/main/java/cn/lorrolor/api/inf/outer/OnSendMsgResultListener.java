/*
 * Callback that receives a success flag and a message string for each send.
 */
package cn.lorrolor.api.inf.outer;

/**
 * Told whether a message sent through the API went out.
 */
public interface OnSendMsgResultListener {
    void onSendMsgResult(boolean isSuccess, String msg);
}
