/*
 * A single int status; 0 when absent, so an unset page reads as unpublished.
 */
package app.zalletix.entity.resulte;

/**
 * A decoration page's state: status 1 = published.
 */
public class PageInfoResult {
    private int status;

    public int getStatus() {
        return status;
    }
}
