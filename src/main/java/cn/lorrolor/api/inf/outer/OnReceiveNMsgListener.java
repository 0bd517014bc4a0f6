/*
 * Single-method callback that receives each such message as one JSON string.
 */
package cn.lorrolor.api.inf.outer;

/**
 * Gets each message received while the chat window is closed.
 */
public interface OnReceiveNMsgListener {
    void onReceiveNMsg(String jsonmsg);
}
