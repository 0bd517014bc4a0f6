/*
 * Receiver for values a web page reports, with one callback per value, so an implementation gets
 * each report on its own.
 */
package app.zalletix.h5.presenter;

/**
 * Takes what a web page reports of itself (WebSourceJsHandler).
 */
public interface WebSourceLoader {

    void loadTitle(String title);

    void loadLike(boolean isLiked);

    void loadShareTitle(String shareTitle);

    void loadShareContent(String content);

    void loadSharePic(String picUrl);

    void loadAppTitle(String appTitle);

    void loadShareTargetUrl(String targetUrl);
}
