/*
 * Shows one H5 page, described by a WebPageBean taken from the intent, in a WebView, and drives a
 * native title bar, share data and back navigation from that page. initView builds the title bar
 * and reads the bean. initData then wires the JS handler, the WebView settings and
 * MyWebViewClient, and loads the URL. Each page start arms a 20-second Timer whose task posts to
 * mHandler, and mHandler swaps the WebView for the overtime view if the page is still loading. A
 * page finish or a resource error cancels that timer. exposeBridgeFor runs before the first load,
 * on each overridden URL load and on back navigation.
 */
package app.zalletix.h5;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseWebViewActivity;
import app.zalletix.h5.bean.WebPageBean;
import app.zalletix.h5.presenter.AndroidClickJsHandler;
import app.zalletix.h5.presenter.WebPageFilterPresenter;
import app.zalletix.h5.presenter.WebPagePresenter;
import app.zalletix.h5.presenter.WebPageSharePresenter;
import app.zalletix.h5.presenter.WebSourceJsHandler;
import app.zalletix.h5.presenter.WebSourceLoader;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class QQWWebViewActivity extends BaseWebViewActivity implements WebSourceLoader, WebPageFilterPresenter.OnGoBackListener {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_head_store)
    ImageView iv_head_store;
    @BindView(R.id.iv_head_share)
    ImageView iv_head_share;
    @BindView(R.id.rl_webview_title_layout)
    RelativeLayout rl_webview_title_layout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.llovertime)
    RelativeLayout llovertime;
    /**
     * Handed to WebTitleBar in the order added in initView, so that order is what the title bar
     * receives.
     */
    List<View> titleViews = new ArrayList<>();

    private WebTitleBar webTitleBar;
    private WebPageFilterPresenter webPageFilterPresenter;
    private WebPageBean webPageBean;
    private WebSourceJsHandler webSourceJsHandler;
    private WebPageSharePresenter webPageSharePresenter;
    private WebPagePresenter webPagePresenter;

    /**
     * Set in onDestroy; nothing shown here reads it.
     */
    private boolean hasDestroy = false;
    /**
     * False from onPageStarted until onPageFinished.
     */
    private boolean isPageFinished = true;

    private Timer timer;
    /**
     * Page-load timeout in milliseconds: 1000 * 20 = 20000, that is 20 seconds.
     */
    private long timeout = 1000 * 20;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                // Gives up only if the load is below 100% and the WebView still shows the bean's
                // own URL, so a timeout is not reported for a page the user has already left.
                if (webView.getProgress() < 100 && webPageBean.getWebPageUrl().equals(webView.getUrl())) {
                    webView.stopLoading();
                    webView.setVisibility(View.GONE);
                    llovertime.setVisibility(View.VISIBLE);
                    // The refresh listener is set again on every timeout, and each new one
                    // replaces the previous one.
                    llovertime.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                llovertime.setVisibility(View.GONE);
                                webView.setVisibility(View.VISIBLE);
                                // Clears child views, history and cache before reloading, so the
                                // retry does not come from the cache.
                                webView.removeAllViews();
                                webView.clearHistory();
                                webView.clearCache(true);
                                webView.reload();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    };

    @Override
    public void onNetReConnected() {
        // Restores the page in the same way as the overtime view's refresh button.
        super.onNetReConnected();
        llovertime.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.removeAllViews();
        webView.clearHistory();
        webView.clearCache(true);
        webView.reload();
    }

    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
        webView.setVisibility(View.GONE);
        llovertime.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the layout to the base class's overload, which takes the rest of setup from
        // there.
        onCreate(savedInstanceState, R.layout.activity_webview, 0);
        // The share presenter gets whatever webSourceJsHandler holds when the overload returns,
        // since that field is only assigned in initData.
        webPageSharePresenter = new WebPageSharePresenter(webSourceJsHandler);
    }

    @Override
    public void initView() {
        super.initView();
        titleViews.add(tv_title);
        titleViews.add(tv_close);
        titleViews.add(iv_head_store);
        titleViews.add(iv_head_share);
        titleViews.add(rl_webview_title_layout);
        titleViews.add(iv_back);
        titleViews.add(tv_back);
        webTitleBar = new WebTitleBar(titleViews);
        webTitleBar.initTitleBar(this);
        // If the intent carries no bean, this is null and initData skips all WebView setup.
        webPageBean = (WebPageBean) getIntent().getSerializableExtra("WEB_PAGE_BEAN");
    }

    @Override
    public void initData() {
        super.initData();
        if (webPageBean != null) {
            if (!StringUtils.isEmpty(webPageBean.getTitle())) {
                webTitleBar.setTitle(webPageBean.getTitle());
            }

            // The handler must exist before exposeBridgeFor, because that method registers this
            // object as "local_obj".
            webSourceJsHandler = new WebSourceJsHandler(webView, this);
            webSourceJsHandler.setWebSourceLoader(this);
            // The bridges are decided before the first loadUrl, so the first page already has them
            // or lacks them.
            exposeBridgeFor(webPageBean.getWebPageUrl());

            webView.setBackgroundColor(0); // 设置背景色
            webView.getSettings().setJavaScriptEnabled(true);// 启用JavaScript
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
            webView.clearCache(true);
            webView.setBackgroundColor(0);
            initBaseWebView("/LDY", webView);

            webView.loadUrl(webPageBean.getWebPageUrl());
            webView.setWebViewClient(new MyWebViewClient());
            webPageFilterPresenter = new WebPageFilterPresenter(this);
            webPageFilterPresenter.setOnGoBackListener(this);
            webPageFilterPresenter.setWebPageParams(webPageBean,webPageBean.getWebPageUrl());
            webPagePresenter = new WebPagePresenter(this);
        }
    }

    /** The native bridges are given only to the app's own H5 pages (Constants.H5_URL's origin). */
    private void exposeBridgeFor(String url) {
        Uri page = Uri.parse(url);
        Uri own = Uri.parse(Constants.H5_URL);
        if (own.getScheme().equals(page.getScheme()) && own.getHost().equals(page.getHost()) && own.getPort() == page.getPort()) {
            webView.addJavascriptInterface(webSourceJsHandler, "local_obj");
            webView.addJavascriptInterface(new AndroidClickJsHandler(this), "android");
        } else {
            // Removing the bridges covers a navigation away from the app's origin within the same
            // WebView.
            webView.removeJavascriptInterface("local_obj");
            webView.removeJavascriptInterface("android");
        }
    }

    public void startTimer(final String url) {
        // Cancels any earlier timer, so only one timeout is pending at a time.
        stopTimer();
        timer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                // what = 1 is the only code that handleMessage acts on.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = url;
                mHandler.sendMessage(msg);
                // The task cancels its own Timer once it has posted, so the Timer's thread stops
                // after a single shot.
                timer.cancel();
                timer.purge();
            }
        };
        // Runs once after timeout (20000 ms) unless stopTimer cancels it first.
        timer.schedule(tt, timeout);
    }


    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    public void updateCloseButton(){
        if (webView!=null){
            boolean canGoBack = webView.canGoBack();
            // Close is shown only when the WebView has a back entry and the filter presenter also
            // allows going back for this bean.
            webTitleBar.setShowClose(canGoBack && webPageFilterPresenter.shouldGoBack(webPageBean));
        }
    }
    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        onBackPressed();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String webPageUrl = webPageBean.getWebPageUrl();
            webPageBean.setWebPageUrl(webPageUrl);
            // The bridge decision uses the target URL before the load starts; returning true means
            // the WebView loads only through this call.
            exposeBridgeFor(url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                // A new load hides any overtime view left by an earlier error or timeout.
                webView.setVisibility(View.VISIBLE);
                llovertime.setVisibility(View.GONE);
                // startTimer is called with this URL, but the timeout check compares the bean's
                // URL with the WebView's current URL instead.
                startTimer(url);
                isPageFinished = false;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Stopped first, so the timeout cannot fire for a page that has finished.
            stopTimer();
            updateCloseButton();
            // Images are turned back on if they were off during the load; on a WebView with no
            // settings the step is skipped.
            if (webView != null && webView.getSettings() != null && !webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }

            // A false result means the title bar does not fully set itself from the bean's type,
            // so the page title is also fetched over the JS handler.
            boolean onlySelfCustomTitle = webTitleBar.setTitleBarByType(webPageBean, QQWWebViewActivity.this);
            if (!onlySelfCustomTitle) {
                webSourceJsHandler.getTitle();
            }

            // The app title and the hidden share parameters are requested after every page finish.
            webSourceJsHandler.getAppTitle();
            webPageSharePresenter.getHidShareParams(webPageBean);

            isPageFinished = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, and the page is never shown.
            handler.cancel();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            switch (errorCode) {

                // These three codes swap the page for the overtime view; any other code leaves the
                // WebView as it is.
                case -2: // ERROR_HOST_LOOKUP  没有网络
                case -6: // ERROR_CONNECT 连接失败
                case -8: // ERROR_TIMEOUT 服务器超时

                    view.loadUrl("about:blank");// 避免出现默认的错误界面
                    view.removeAllViews();
                    webView.setVisibility(View.GONE);

                    llovertime.setVisibility(View.VISIBLE);
                    break;
            }

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // A resource error also cancels the timeout, so the overtime view is not shown for it
            // by the timer.
            stopTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        // Drops a timeout message that was already posted, so handleMessage cannot run after
        // destruction.
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }
        hasDestroy = true;
    }

    @Override
    public void loadTitle(String title) {
        // An empty title still goes to the title bar, but it is stored in the bean only when it is
        // non-empty.
        if (!StringUtils.isEmpty(title)) {
            webPageBean.setTitle(title);
        }
        webTitleBar.setTitle(title);
    }

    @Override
    public void loadLike(boolean isLiked) {

    }

    @Override
    public void loadShareTitle(String shareTitle) {
        webPageSharePresenter.setTitle(shareTitle);
    }

    @Override
    public void loadShareContent(String content) {
        webPageSharePresenter.setSummary(content);
    }

    @Override
    public void loadSharePic(String picUrl) {
        webPageSharePresenter.setImageUrl(picUrl);
    }

    @Override
    public void loadAppTitle(String appTitle) {
        // Unlike loadTitle, an empty app title leaves the current title unchanged.
        if (!StringUtils.isEmpty(appTitle)) {
            webTitleBar.setTitle(appTitle);
        }
    }

    @Override
    public void loadShareTargetUrl(String targetUrl) {
        // An empty target URL keeps the share presenter's current target.
        if (!StringUtils.isEmpty(targetUrl)) {
            webPageSharePresenter.setShareTargetUrl(targetUrl);
        }
    }

    @Override
    public void onShowCancelOrder() {

    }

    @Override
    public void onShowCancelSendToOther() {

    }

    @Override
    public void onShowCancelPay() {

    }

    @Override
    public boolean onGoBack() {
        boolean canGoback = false;
        if (webView != null) {
            canGoback = webView.canGoBack();
            if (canGoback) {
                WebBackForwardList history = webView.copyBackForwardList();
                // Reads the previous history entry before goBack, so the bridges match the page
                // being returned to; canGoBack makes index current - 1 at least 0.
                exposeBridgeFor(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
                webView.goBack();
            }
        }
        return canGoback;
    }
}
