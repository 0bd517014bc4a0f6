/*
 * The constructor does all the work: it loads a message into the given WebView and keeps no state.
 */
package cn.lorrolor.hypermedia.configs;

import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Shows one hyper media message in a web view: its html when given, else its url.
 */
public class NHyperMsg {

    public NHyperMsg(WebView webView, String url, String html) {
        if (webView == null) {
            return;
        }
        if (!TextUtils.isEmpty(html)) {
            // The url serves as the base URL, so relative links in the html resolve against it.
            webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            // When both html and url are empty, the view is left untouched.
            webView.loadUrl(url);
        }
    }
}
