/*
 * One url string with a getter and no setter.
 */
package app.zalletix.entity.resulte;

/**
 * A bar code image drawn by the server.
 */
public class BarResult {
    private String url;

    public String getUrl() {
        return url;
    }
}
