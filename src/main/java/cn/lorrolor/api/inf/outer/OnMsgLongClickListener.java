/*
 * Single-method callback that receives the pressed message's content as a string.
 */
package cn.lorrolor.api.inf.outer;

/**
 * Told when a message is long pressed.
 */
public interface OnMsgLongClickListener {
    void onMsgLongClick(String msgContent);
}
