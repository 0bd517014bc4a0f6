/*
 * Address and optional title of a page to open; the constructor takes only the address, so title
 * stays null until setTitle. Serializable so it can be put as an Intent extra.
 */
package app.zalletix.h5.bean;

import java.io.Serializable;

/**
 * A web page to open in QQWWebViewActivity (extra "WEB_PAGE_BEAN"): its address and title.
 */
public class WebPageBean implements Serializable {
    private String webPageUrl;
    private String title;

    public WebPageBean(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
