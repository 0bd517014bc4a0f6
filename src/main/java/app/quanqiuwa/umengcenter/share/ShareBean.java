/*
 * A mutable holder filled through setters. ShareCenter encodes targetUrl in the QR code and uses
 * title as the default QR caption. A QRCodeExtra in extra overrides that caption.
 */
package app.quanqiuwa.umengcenter.share;

/** What is shared: title, text, picture URL and the page it links to, plus an optional extra. */
public class ShareBean {
    private String title;
    private String content;
    private String imageDesc;
    private String targetUrl;
    /**
     * Any object may be stored here; ShareCenter acts only on a QRCodeExtra, whose qrName replaces
     * the title as caption.
     */
    private Object extra;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageDesc() {
        return imageDesc;
    }

    public void setImageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
