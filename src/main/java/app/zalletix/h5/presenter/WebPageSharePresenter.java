/*
 * getHidShareParams sends four separate requests to the page, and the setters store each answer as
 * it comes back. The fields therefore fill in one by one and may still be null when read early.
 */
package app.zalletix.h5.presenter;

/**
 * What the web page wants shared: asks the page for its hidden share fields and keeps what it
 * reports.
 */
public class WebPageSharePresenter {
    private final WebSourceJsHandler jsHandler;
    private String title;
    private String summary;
    private String imageUrl;
    private String shareTargetUrl;

    public WebPageSharePresenter(WebSourceJsHandler jsHandler) {
        this.jsHandler = jsHandler;
    }

    /** Asks the page for its share title, text, picture and address (reported back through WebSourceLoader). */
    public void getHidShareParams(app.zalletix.h5.bean.WebPageBean webPageBean) {
        // Without a handler or page bean nothing is asked, and the stored values stay as they
        // were.
        if (jsHandler == null || webPageBean == null) {
            return;
        }
        jsHandler.getShareTitle();
        jsHandler.getShareContent();
        jsHandler.getSharePicUrl();
        jsHandler.getShareTargetUrl();
    }

    /**
     * Each setter overwrites its field, so a later report replaces an earlier one.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareTargetUrl(String shareTargetUrl) {
        this.shareTargetUrl = shareTargetUrl;
    }
}
