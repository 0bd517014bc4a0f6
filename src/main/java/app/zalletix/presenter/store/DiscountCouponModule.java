/*
 * Carries the coupon number and the store id of a claim, both fixed by the constructor.
 */
package app.zalletix.presenter.store;

/**
 * 领取一张券：券号和门店
 */
public class DiscountCouponModule {
    private String couponNo;
    private String storeId;

    public DiscountCouponModule(String couponNo, String storeId) {
        this.couponNo = couponNo;
        this.storeId = storeId;
    }
}
