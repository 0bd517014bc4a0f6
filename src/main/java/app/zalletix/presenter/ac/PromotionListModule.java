/*
 * Holds five request values, all set once in the constructor. With no getters, only code that
 * reads fields directly, such as a JSON serializer, can see them.
 */
package app.zalletix.presenter.ac;

/**
 * Request body of one page of a promotion's commodities in a store.
 */
public class PromotionListModule {
    private int promotionType;//活动类型
    private int promotionId;//活动ID
    private String storeId;
    /**
     * pageIndex and pageSize are stored unchecked.
     */
    private int pageIndex;
    private int pageSize;

    public PromotionListModule(int promotionType, int promotionId, String storeId, int pageIndex, int pageSize) {
        this.promotionType = promotionType;
        this.promotionId = promotionId;
        this.storeId = storeId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
