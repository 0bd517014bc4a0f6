package app.zalletix.entity.resulte;

import app.zalletix.model.javabean.CouponBean;

/**
 * A coupon of the coupon sub-page (decoration): the shop's coupon shape.
 */
public class CouponSecondResult extends CouponBean {
}
