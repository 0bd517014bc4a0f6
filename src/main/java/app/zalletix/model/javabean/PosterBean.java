/*
 * A picture choice for a poster; the values are fixed at construction, so changing the selection
 * means building a new PosterBean.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;

/**
 * One picture offered for a poster: its place among the pictures, whether it is chosen, its url.
 */
public class PosterBean implements Serializable {
    /**
     * Position among the offered pictures, as given by the caller, with no range check.
     */
    private int cornerIndex;
    private boolean selected;
    private String url;

    public PosterBean(int cornerIndex, boolean selected, String url) {
        this.cornerIndex = cornerIndex;
        this.selected = selected;
        this.url = url;
    }

    public int getCornerIndex() {
        return cornerIndex;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getUrl() {
        return url;
    }
}
