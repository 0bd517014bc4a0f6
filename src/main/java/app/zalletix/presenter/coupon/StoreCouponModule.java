/*
 * Request body for a store's claimable coupons. The two constructors differ only in whether a
 * goods filter is set.
 */
package app.zalletix.presenter.coupon;

import java.util.List;

/** Query of the coupons a store offers to claim: by promotion types, optionally for some goods. */
public class StoreCouponModule {
    private int storeId;
    private List<Integer> types;
    private List<String> commodityIds;

    /**
     * Leaves commodityIds null, so the query is not narrowed to particular goods.
     */
    public StoreCouponModule(int storeId, List<Integer> types) {
        this.storeId = storeId;
        this.types = types;
    }

    public StoreCouponModule(int storeId, List<Integer> types, List<String> commodityIds) {
        this.storeId = storeId;
        this.types = types;
        this.commodityIds = commodityIds;
    }
}
