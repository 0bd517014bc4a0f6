/*
 * Activity base for web screens. initBaseWebView applies a fixed set of WebSettings. A back press
 * is offered first to the screen if it implements WebPageFilterPresenter.OnGoBackListener.
 */
package app.zalletix.common.base;

import android.webkit.WebSettings;
import android.webkit.WebView;

import app.zalletix.h5.presenter.WebPageFilterPresenter;

/**
 * Base of the web screens: sets the web view up and lets back go back in the page's history
 * before the screen closes.
 */
public class BaseWebViewActivity extends BaseActivity {

    protected void initBaseWebView(String cacheDir, WebView webView) {
        WebSettings settings = webView.getSettings();
        // Turns on DOM storage, database and file access, uses a wide viewport with overview mode
        // and the default cache, and allows mixed content in compatibility mode.
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    @Override
    public void onBackPressed() {
        // If onGoBack returns true, the press is consumed. Otherwise, or when the screen does not
        // implement the listener, the activity handles back as usual.
        if (this instanceof WebPageFilterPresenter.OnGoBackListener
                && ((WebPageFilterPresenter.OnGoBackListener) this).onGoBack()) {
            return;
        }
        super.onBackPressed();
    }
}
