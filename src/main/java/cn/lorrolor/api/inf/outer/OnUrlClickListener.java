/*
 * Single-method callback that receives only the tapped url string.
 */
package cn.lorrolor.api.inf.outer;

/**
 * Lets the app open a link tapped in a message.
 */
public interface OnUrlClickListener {
    void onUrlClick(String url);
}
