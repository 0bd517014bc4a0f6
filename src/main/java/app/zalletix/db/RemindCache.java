/*
 * Mutable row holder that pairs a nullable Long key with a store identifier and a date;
 * RemindCacheDao fills it from a cursor and writes the new row id back after an insert.
 */
package app.zalletix.db;

/**
 * Entity of table "REMIND_CACHE" (greenDAO).
 */
public class RemindCache {
    private Long id;
    private String storeId;
    /**
     * Kept as plain text; no format is checked.
     */
    private String date;

    public RemindCache(Long id, String storeId, String date) {
        this.id = id;
        this.storeId = storeId;
        this.date = date;
    }

    public RemindCache() {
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
