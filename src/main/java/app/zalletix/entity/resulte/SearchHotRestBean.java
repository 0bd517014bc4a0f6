/*
 * Holds one hot-search entry: the display name, a link type and link value, and an isHot flag, all
 * with plain accessors and no logic.
 */
package app.zalletix.entity.resulte;

public class SearchHotRestBean {

    private String name;

    private String linkValue;

    private int linkType;

    /**
     * Accessed as isHot/setHot, the bean naming for a boolean property called hot.
     */
    private boolean isHot;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }
}
