/*
 * Read-only holder: the fields are private and have getters but no setters, so nothing in this
 * class changes a value once it is filled.
 */
package app.zalletix.entity.resulte;

/**
 * A membership activated by code: the member's new type and expiry.
 */
public class ActivateVipResult {
    private String phone;
    private String expireTime;
    /**
     * Unlike the other fields, this amount is a double rather than a string.
     */
    private double economicalMoney;
    private LoginResult.CustomerInfoBean.VipType vipType;

    public String getPhone() {
        return phone;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public double getEconomicalMoney() {
        return economicalMoney;
    }

    public LoginResult.CustomerInfoBean.VipType getVipType() {
        return vipType;
    }
}
