/*
 * Holds seven request values that are fixed at construction. No getter exposes them, so only code
 * that reads fields directly can use them.
 */
package app.zalletix.presenter.ac;

/**
 * Request body of the promotion list: which kind of promotion, in which store, one page of it.
 */
public class PromotionModule {
    private int promotionType;//活动类型
    private int opType;//活动形式
    private int pageIndex;
    private int pageSize;
    /**
     * promotionIds is a single String, so any group of ids arrives already joined as text.
     */
    private String promotionIds;//活动ID
    private int status;//活动状态
    private String storeId;

    /**
     * pageIndex and pageSize sit between opType and promotionIds, next to other ints, so swapped
     * int arguments still compile.
     */
    public PromotionModule(int promotionType, int opType, int pageIndex, int pageSize, String promotionIds, int status, String storeId) {
        this.promotionType = promotionType;
        this.opType = opType;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.promotionIds = promotionIds;
        this.status = status;
        this.storeId = storeId;
    }
}
