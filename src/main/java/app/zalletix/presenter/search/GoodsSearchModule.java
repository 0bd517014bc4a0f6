/*
 * Carries one page of a store's goods search: the name text, the store, the page index and size,
 * an associated category code, and the field names to sort by in descending and in ascending
 * order.
 */
package app.zalletix.presenter.search;

import java.util.List;

/**
 * 商品搜索请求
 */
public class GoodsSearchModule {
    private String commodityName;
    private String storeId;
    private int pageIndex;
    private int pageSize;
    private String associateCategoryCode;
    /**
     * The setters keep the caller's list objects themselves, not copies, so a later change to
     * those lists shows up in this request.
     */
    private List<String> descs;
    private List<String> ascs;

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setAssociateCategoryCode(String associateCategoryCode) {
        this.associateCategoryCode = associateCategoryCode;
    }

    public void setDescs(List<String> descs) {
        this.descs = descs;
    }

    public void setAscs(List<String> ascs) {
        this.ascs = ascs;
    }
}
