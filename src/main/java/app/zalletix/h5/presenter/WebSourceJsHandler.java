/*
 * Reads values out of the loaded page and passes them to a WebSourceLoader. Each get method loads
 * a javascript: URL that calls window.local_obj.showSource with a type code and a DOM value. This
 * object must therefore be registered in the WebView under "local_obj", and setWebSourceLoader
 * must be called before any value comes back. showSource moves to the UI thread and dispatches by
 * type, so every result arrives asynchronously after the get call has returned.
 */
package app.zalletix.h5.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.quanqiuwa.bussinessutils.utils.LogUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

/**
 * 描述：网页上获取相应js的数据.
 */
public class WebSourceJsHandler {
    private static final String TAG = WebSourceJsHandler.class.getName();
    private WebSourceLoader sourceLoader;
    private WebView webView;
    private Activity activity;

    /**
     * Each type code is written into a script and matched again in showSource; both sides use the
     * same constant for each value.
     */
    private static final int SOURCE_TYPE_TITLE = 1;
    private static final int SOURCE_TYPE_SHARE_CONTENT = 2;
    private static final int SOURCE_TYPE_SHARE_PIC_URL = 3;
    private static final int SOURCE_TYPE_LIKE = 4;
    private static final int SOURCE_TYPE_SHARE_TITLE = 5;
    private static final int SOURCE_TYPE_APP_TITLE = 6;
    private static final int SOURCE_TYPE_TARGET_URL = 7;

    public WebSourceJsHandler(@NonNull WebView webView,@NonNull Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setWebSourceLoader(WebSourceLoader sourceLoader){
        this.sourceLoader = sourceLoader;
    }

    @JavascriptInterface
    public void showSource(final int sourceType, final String content){
        // Content that StringUtils treats as empty is dropped, so the loader never receives an
        // empty value through this path.
        if (!StringUtils.isEmpty(content)){
            // JavascriptInterface calls arrive off the UI thread, so the dispatch is posted to the
            // UI thread before the loader is touched.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (sourceType){
                        case SOURCE_TYPE_TITLE:
                            sourceLoader.loadTitle(content);
                            LogUtil.d(TAG,"showSource title:" + content);
                            break;
                        case SOURCE_TYPE_SHARE_TITLE:
                            sourceLoader.loadShareTitle(content);
                            LogUtil.d(TAG,"showSource shareTitle:" + content);
                            break;
                        case SOURCE_TYPE_SHARE_CONTENT:
                            sourceLoader.loadShareContent(content);
                            LogUtil.d(TAG,"showSource shareContent:" + content);
                            break;
                        case SOURCE_TYPE_SHARE_PIC_URL:
                            sourceLoader.loadSharePic(content);
                            LogUtil.d(TAG,"showSource picUrl:" + content);
                            break;
                        case SOURCE_TYPE_TARGET_URL:
                            sourceLoader.loadShareTargetUrl(content);
                            LogUtil.d(TAG,"showSource shareUrl:" + content);
                            break;
                        case SOURCE_TYPE_LIKE:
                            // Only "true", in any letter case and ignoring surrounding spaces,
                            // counts as liked. For example, " TRUE " gives true, while "1" gives
                            // false.
                            boolean like = content.trim().equalsIgnoreCase("true");
                            sourceLoader.loadLike(like);
                            LogUtil.d(TAG,"showSource like:" + content);
                            break;
                        case SOURCE_TYPE_APP_TITLE:
                            sourceLoader.loadAppTitle(content);
                            LogUtil.d(TAG,"showSource appTitle:" + content);
                            break;
                    }
                }
            });
        }
    }

    public void getTitle(){
        // Reads the inner HTML of the first title element. If the page has none, the script fails
        // and showSource is never called.
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_TITLE + ", document.getElementsByTagName('title')[0].innerHTML);");
    }

    public void getShareTitle(){
        // The share getters read the value of hidden inputs by id. If an element is missing, the
        // script likewise stops without a callback.
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_TITLE + ", document.getElementById('hidAppShareTitle').value);");
    }

    public void getShareContent(){
        webView.loadUrl("javascript:window.local_obj.showSource(" +
                SOURCE_TYPE_SHARE_CONTENT +
                ", document.getElementById('hidAppShareContent').value);");
    }

    public void getSharePicUrl(){

        webView.loadUrl("javascript:window.local_obj.showSource(" +
                SOURCE_TYPE_SHARE_PIC_URL +
                ", document.getElementById('hidAppSharePicUrl').value);");
    }

    public void getShareTargetUrl(){

        webView.loadUrl("javascript:window.local_obj.showSource(" +
                SOURCE_TYPE_TARGET_URL +
                ", document.getElementById('hidAppShareUrl').value);");
    }

    /**
     * 获取页面是否被喜欢.
     */
    public void getLike() {
        // Reports the hidAppLike value as type 4, which showSource converts to a boolean.
        webView.loadUrl("javascript:window.local_obj.showSource(" +
                SOURCE_TYPE_LIKE +
                ", document.getElementById('hidAppLike').value);");
    }

    /**
     * 页面的标题名称.
     */
    public void getAppTitle() {
        // QQWWebViewActivity calls this after every finished page, and a non-empty result replaces
        // the displayed title.
        webView.loadUrl("javascript:window.local_obj.showSource(" +
                SOURCE_TYPE_APP_TITLE +
                ", document.getElementById('hidAppTitle').value);");
    }
}
