/*
 * A coupon offered for an order, with its money thresholds as text and a check flag that is the
 * only field a caller can change.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;

public class CouponBean implements Serializable {
    private String couponDetailNo;
    private String couponName;
    /**
     * Kept as a string, so it must be parsed before it can be compared with another amount.
     */
    private String requiredMoney;
    private String discountMoney;
    /**
     * Selection state; false until setCheck is called.
     */
    private boolean check;

    public String getCouponDetailNo() {
        return couponDetailNo;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
