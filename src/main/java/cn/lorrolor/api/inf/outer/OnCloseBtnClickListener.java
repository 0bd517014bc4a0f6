/*
 * No-argument callback, so the implementer learns only that the event happened.
 */
package cn.lorrolor.api.inf.outer;

/**
 * Told when the chat window's close button is pressed.
 */
public interface OnCloseBtnClickListener {
    void OnCloseBtnClick();
}
