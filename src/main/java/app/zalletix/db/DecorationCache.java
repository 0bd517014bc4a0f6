/*
 * Mutable holder for one cached decoration row: a nullable Long key, store and page identifiers,
 * two free-form text payloads and an int tag. Values come in all at once through the six-argument
 * constructor, or one at a time through setters after the empty constructor. Nothing is validated
 * or copied.
 */
package app.zalletix.db;

/**
 * Entity of table "DECORATION_CACHE" (greenDAO).
 */
public class DecorationCache {
    private Long id;
    private String storeId;
    private String pageId;
    private String decorationData;
    /**
     * Primitive, so it is 0 after the empty constructor and can never be null, unlike every other
     * field.
     */
    private int tag;
    private String commodityData;

    /**
     * Arguments are taken in field order; swapping storeId and pageId still compiles, because both
     * are String.
     */
    public DecorationCache(Long id, String storeId, String pageId, String decorationData, int tag, String commodityData) {
        this.id = id;
        this.storeId = storeId;
        this.pageId = pageId;
        this.decorationData = decorationData;
        this.tag = tag;
        this.commodityData = commodityData;
    }

    public DecorationCache() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getDecorationData() {
        return decorationData;
    }

    public void setDecorationData(String decorationData) {
        this.decorationData = decorationData;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getCommodityData() {
        return commodityData;
    }

    public void setCommodityData(String commodityData) {
        this.commodityData = commodityData;
    }
}
