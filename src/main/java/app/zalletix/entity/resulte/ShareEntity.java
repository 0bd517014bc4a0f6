/*
 * Content to share as a web page: address, title, description and thumbnail, each set and read on
 * its own through plain accessors.
 */
package app.zalletix.entity.resulte;

/**
 * 分享内容
 */
public class ShareEntity {
    private String webpageUrl;
    private String title;
    private String description;
    /**
     * A String, so thumbnail data must already be text when it is set here.
     */
    private String thumbData;

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbData() {
        return thumbData;
    }

    public void setThumbData(String thumbData) {
        this.thumbData = thumbData;
    }
}
