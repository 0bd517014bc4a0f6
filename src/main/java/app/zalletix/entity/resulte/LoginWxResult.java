/*
 * Read-only answer with no setters. vipType reuses LoginResult's VipType, so member type checks
 * can treat both login paths the same way, but it is null when absent.
 */
package app.zalletix.entity.resulte;

/**
 * Answer to binding a phone to a WeChat login: the customer (with the member type the prices go
 * by) and the token of the new session.
 */
public class LoginWxResult {
    private String token;
    private int customerId;
    private String phone;
    private String nickName;
    private String logo;
    private String channelNo;
    private String channelId;
    /**
     * The getter is named isIsNewUser because the field is already called isNewUser, the same as
     * in LoginResult.
     */
    private boolean isNewUser;
    private LoginResult.CustomerInfoBean.VipType vipType;

    public String getToken() {
        return token;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLogo() {
        return logo;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isIsNewUser() {
        return isNewUser;
    }

    public LoginResult.CustomerInfoBean.VipType getVipType() {
        return vipType;
    }
}
