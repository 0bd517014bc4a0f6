/*
 * Single-method callback that receives the page request as one JSON string.
 */
package cn.lorrolor.api.inf.outer;

/**
 * Lets the app open a page asked for by a hyper media message.
 */
public interface OnHyperPageListener {
    void OnOpenHyperPage(String json);
}
