/*
 * Every constructor runs harden right after the WebView is built, so each instance starts with
 * file access off and JavaScript on.
 */
package cn.lorrolor.security.api.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that keeps pages away from local files.
 */
public class SafeWebView extends WebView {

    public SafeWebView(Context context) {
        super(context);
        harden();
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        harden();
    }

    private void harden() {
        getSettings().setAllowFileAccess(false);
        getSettings().setJavaScriptEnabled(true);
    }
}
