package app.zalletix.entity.resulte;

/**
 * A coupon of the coupon sub-page (decoration).
 */
public class CouponSecondResult {
}
