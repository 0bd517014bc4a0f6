package app.zalletix.entity.resulte;

/**
 * A coupon of the coupon sub-page (decoration).
 */
public class CouponSecondResult {
    private String couponName;
    private String requiredMoney;
    private String discountMoney;

    public String getCouponName() {
        return couponName;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }
}
