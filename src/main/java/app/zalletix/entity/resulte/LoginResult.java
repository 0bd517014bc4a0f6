/*
 * Carries a login's answer. The token and the new-user flag are read-only. In the profile, only
 * phone, vip card, vip type, expiry, saved money and role have setters, so code can update those
 * in place after login. Ids, names, channel and the role flags stay as received. VipType is nested
 * here and also reused by LoginWxResult, so both logins carry the same member type shape.
 */
package app.zalletix.entity.resulte;

/**
 * A login's answer: the token, whether the user is new, and the customer's profile.
 */
public class LoginResult {
    private String token;
    /**
     * The getter is named isIsNewUser because the field itself is already called isNewUser.
     */
    private boolean isNewUser;
    private CustomerInfoBean customerInfo;

    public String getToken() {
        return token;
    }

    public boolean isIsNewUser() {
        return isNewUser;
    }

    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    public static class CustomerInfoBean {
        /**
         * customerId is an int and userId a separate string; they are different identifiers and
         * nothing here converts between them.
         */
        private int customerId;
        private String userId;
        private String phone;
        private String nickName;
        private String avatarUrl;
        private String channelId;
        private String channelNo;
        private String vipCard;
        /**
         * An object, not a number; it is null when absent, so check it before calling getVipType
         * on it.
         */
        private VipType vipType;
        private String vipExpireTime;
        /**
         * Kept as a double rather than a string like the other money values here, so format it to
         * two decimals before display.
         */
        private double economicalMoney;
        private String roleId;
        /**
         * isHeadorGuide is read as given and is not worked out from isHead or isGuide.
         */
        private boolean isHeadorGuide;
        private boolean isHead;
        private boolean isGuide;
        /**
         * Defaults to false when absent.
         */
        private boolean isVisitor;

        public int getCustomerId() {
            return customerId;
        }

        public String getUserId() {
            return userId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelNo() {
            return channelNo;
        }

        public String getVipCard() {
            return vipCard;
        }

        public void setVipCard(String vipCard) {
            this.vipCard = vipCard;
        }

        public VipType getVipType() {
            return vipType;
        }

        public void setVipType(VipType vipType) {
            this.vipType = vipType;
        }

        public String getVipExpireTime() {
            return vipExpireTime;
        }

        public void setVipExpireTime(String vipExpireTime) {
            this.vipExpireTime = vipExpireTime;
        }

        public double getEconomicalMoney() {
            return economicalMoney;
        }

        public void setEconomicalMoney(double economicalMoney) {
            this.economicalMoney = economicalMoney;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public boolean isHeadorGuide() {
            return isHeadorGuide;
        }

        public boolean isHead() {
            return isHead;
        }

        public boolean isGuide() {
            return isGuide;
        }

        public boolean isVisitor() {
            return isVisitor;
        }

        /**
         * An int code and its display name, both changeable through setters; the code reads 0 when
         * absent.
         */
        public static class VipType {
            private int vipType;
            private String vipName;

            public int getVipType() {
                return vipType;
            }

            public void setVipType(int vipType) {
                this.vipType = vipType;
            }

            public String getVipName() {
                return vipName;
            }

            public void setVipName(String vipName) {
                this.vipName = vipName;
            }
        }
    }
}
