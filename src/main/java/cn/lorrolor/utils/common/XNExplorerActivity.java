/*
 * Shows the layout's web view and loads the URL passed in the intent extra; the plain
 * WebViewClient keeps link navigation inside this web view rather than handing it to another app.
 */
package cn.lorrolor.utils.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebViewClient;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.security.api.webview.SafeWebView;
import com.lorrolor.xnchatui.R;

/**
 * Opens a link of the chat (extra "urlintextmsg") in a web view.
 */
public class XNExplorerActivity extends NBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_explorer_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SafeWebView webView = findViewById(R.id.wv);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("urlintextmsg");
        // A null or empty extra loads nothing and leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
