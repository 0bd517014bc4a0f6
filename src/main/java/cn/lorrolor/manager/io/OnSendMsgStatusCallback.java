/*
 * Single callback reporting a message id, a boolean send status and a long index id.
 */
package cn.lorrolor.manager.io;

public interface OnSendMsgStatusCallback {
    void onSendMsgStatus(String messageid, boolean status, long indexid);
}
