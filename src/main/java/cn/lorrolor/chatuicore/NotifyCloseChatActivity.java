/*
 * A single argument-free callback for the owner of the chat window.
 */
package cn.lorrolor.chatuicore;

/**
 * Told when the chat window must close.
 */
public interface NotifyCloseChatActivity {
    void onNotifyCloseChatActivity();
}
