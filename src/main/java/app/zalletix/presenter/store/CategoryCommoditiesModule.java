/*
 * Carries one page of a store's goods in a category, with the field names to sort by in descending
 * and in ascending order.
 */
package app.zalletix.presenter.store;

import java.util.List;

/**
 * 分类商品查询
 */
public class CategoryCommoditiesModule {
    private String storeId;
    private String categoryCode;
    /**
     * The page index is a String while the page size is an int, so callers must convert the index
     * to text before setting it.
     */
    private String pageIndex;
    private int pageSize;
    private String categoryType;
    /**
     * The descending list is called desc, singular, while the ascending one is ascs; both setters
     * keep the caller's list itself.
     */
    private List<String> desc;
    private List<String> ascs;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public void setAscs(List<String> ascs) {
        this.ascs = ascs;
    }
}
