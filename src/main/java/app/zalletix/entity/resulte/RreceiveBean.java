package app.zalletix.entity.resulte;

/**
 * 红包领到的券
 */
public class RreceiveBean {
    private String couponId;
    private int commodityScopeType;
    private String requiredMoney;
    private String discountMoney;

    public String getCouponId() {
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
