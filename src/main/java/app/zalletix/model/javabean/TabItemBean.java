/*
 * Bundles a drawable resource id, a fragment class and a title for one tab; all three are fixed at
 * construction.
 */
package app.zalletix.model.javabean;

/**
 * A main tab: its icon, fragment class and title.
 */
public class TabItemBean {
    private int imageRes;
    /**
     * Any class is accepted; nothing here checks that it is a fragment.
     */
    private Class<?> clzz;
    private String title;

    public TabItemBean(int imageRes, Class<?> clzz, String title) {
        this.imageRes = imageRes;
        this.clzz = clzz;
        this.title = title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public Class<?> getClzz() {
        return clzz;
    }

    public String getTitle() {
        return title;
    }
}
