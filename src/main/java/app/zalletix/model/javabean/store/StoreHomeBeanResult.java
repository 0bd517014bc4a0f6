/*
 * Carries a store's home-page summary: its ids, name, image URL, distance and two flags. Only
 * isFocusOn has a setter, so a caller can change it after the object is filled. The other fields
 * keep whatever values the object was filled with.
 */
package app.zalletix.model.javabean.store;

/**
 * 门店主页
 */
public class StoreHomeBeanResult {
    private String storeId;
    private String channelId;
    private String name;
    private String storeUrl;
    /**
     * Distance is kept as text, so no arithmetic is done on it here.
     */
    private String distance;
    /**
     * Both flags stay false unless whatever fills the object sets them.
     */
    private boolean isAllianceMember;
    private boolean isFocusOn;

    public String getStoreId() {
        return storeId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isAllianceMember() {
        return isAllianceMember;
    }

    public boolean isFocusOn() {
        return isFocusOn;
    }

    public void setFocusOn(boolean isFocusOn) {
        this.isFocusOn = isFocusOn;
    }
}
