/*
 * Three read-only strings; with no setters they can only be filled reflectively and read through
 * the getters.
 */
package app.zalletix.model.javabean;

/**
 * The live-video licence and the IM app id.
 */
public class LiveConfigBean {
    private String licenceUrl;
    private String licenceKey;
    private String imAppId;

    public String getLicenceUrl() {
        return licenceUrl;
    }

    public String getLicenceKey() {
        return licenceKey;
    }

    public String getImAppId() {
        return imAppId;
    }
}
