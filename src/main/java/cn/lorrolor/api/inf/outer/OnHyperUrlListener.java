/*
 * Single-method callback that receives only the url string to open.
 */
package cn.lorrolor.api.inf.outer;

/**
 * Lets the app open a url of a hyper media message.
 */
public interface OnHyperUrlListener {
    void OnOpenHyperUrl(String url);
}
