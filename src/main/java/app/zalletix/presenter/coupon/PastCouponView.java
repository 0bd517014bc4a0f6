/*
 * Callback for the coupon page query: one result object on success, the raw Throwable on failure.
 */
package app.zalletix.presenter.coupon;

import app.zalletix.entity.resulte.CouponResult;

/** Shows a page of my coupons, or the failure to load it. */
public interface PastCouponView {
    void getCoupon(CouponResult couponResult);

    void onFail(Throwable e);
}
