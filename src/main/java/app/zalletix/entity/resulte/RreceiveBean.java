/*
 * A coupon taken from a red packet: its id, the goods scope type, and the threshold and discount
 * amounts as read-only text.
 */
package app.zalletix.entity.resulte;

/**
 * 红包领到的券
 */
public class RreceiveBean {
    private int couponId;
    private int commodityScopeType;
    private String requiredMoney;
    private String discountMoney;

    public int getCouponId() {
        return couponId;
    }

    public int getCommodityScopeType() {
        return commodityScopeType;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }
}
