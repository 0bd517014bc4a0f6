/*
 * Holds a customer's account summary: counts of favorites, coupons, comments and returned orders,
 * saved money, coupon reminder data, account figures, order counts, VIP details and role
 * application entries. Nested types split the data by topic, and the outer object only holds
 * references to them, so any of them is null unless assigned. The account and VIP beans turn empty
 * numeric strings into zero values in their getters, so callers read "0.00" or 0.0 rather than an
 * empty string. CouponCustomerInfo and RoleBean are inner classes, so each instance needs an
 * enclosing CustomersInfoResult.
 */
package app.zalletix.entity.resulte;

import app.quanqiuwa.bussinessutils.utils.BaseParser;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class CustomersInfoResult implements Serializable {
    private int favorites;
    private int coupons;
    private int commentNum;
    private int orderBackNum;
    private String savingMoney;
    private CouponCustomerInfo couponCustomerInfo;
    private CustomerAccountVoBean customerAccountVo;
    /**
     * No setter is shown, so only code writing the field directly can fill it; the getter hands
     * back this same list, not a copy.
     */
    private List<RoleBean> roleApplyStatus;
    /**
     * Two flags share one declaration; the first is read by isOpenIntegralMall and written by
     * setOpenIntegralMall, whose name drops the is prefix.
     */
    private boolean isOpenIntegralMall,hasBindPetCard;

    public boolean isOpenIntegralMall() {
        return isOpenIntegralMall;
    }

    public void setOpenIntegralMall(boolean openIntegralMall) {
        isOpenIntegralMall = openIntegralMall;
    }

    public boolean isHasBindPetCard() {
        return hasBindPetCard;
    }

    public void setHasBindPetCard(boolean hasBindPetCard) {
        this.hasBindPetCard = hasBindPetCard;
    }

    public List<RoleBean> getRoleApplyStatus() {
        return roleApplyStatus;
    }

    public CouponCustomerInfo getCouponCustomerInfo() {
        return couponCustomerInfo;
    }

    public void setCouponCustomerInfo(CouponCustomerInfo couponCustomerInfo) {
        this.couponCustomerInfo = couponCustomerInfo;
    }

    /**
     * Non-static inner class: creating one needs an enclosing instance, for example outer.new
     * CouponCustomerInfo().
     */
    public class CouponCustomerInfo implements Serializable {

        private int availableNum;
        private String remindText;

        public String getRemindText() {
            return remindText;
        }

        public void setRemindText(String remindText) {
            this.remindText = remindText;
        }

        public int getAvailableNum() {
            return availableNum;
        }

        public void setAvailableNum(int availableNum) {
            this.availableNum = availableNum;
        }
    }


    /**
     * Order and VIP sections, declared after the inner class but still plain instance fields of
     * the outer object.
     */
    private OrdersBean orders;
    private CustomerVipInfoDtoBean customerVipInfoDto;


    /**
     * Returned as the raw string: unlike the account bean's amounts it has no "0.00" fallback, and
     * there is no setter here.
     */
    public String getSavingMoney() {
        return savingMoney;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getCoupons() {
        return coupons;
    }

    public void setCoupons(int coupons) {
        this.coupons = coupons;
    }

    public OrdersBean getOrders() {
        return orders;
    }

    public void setOrders(OrdersBean orders) {
        this.orders = orders;
    }

    public CustomerVipInfoDtoBean getCustomerVipInfoDto() {
        return customerVipInfoDto;
    }

    public void setCustomerVipInfoDto(CustomerVipInfoDtoBean customerVipInfoDto) {
        this.customerVipInfoDto = customerVipInfoDto;
    }

    public int getOrderBackNum() {
        return orderBackNum;
    }

    public void setOrderBackNum(int orderBackNum) {
        this.orderBackNum = orderBackNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public CustomerAccountVoBean getCustomerAccountVo() {
        return customerAccountVo;
    }

    public void setCustomerAccountVo(CustomerAccountVoBean customerAccountVo) {
        this.customerAccountVo = customerAccountVo;
    }

    /**
     * Static nested bean, so it can be built without an outer instance; its money fields are kept
     * as strings.
     */
    public static class CustomerAccountVoBean {

        private String balance;
        private int bonusPoints;
        private String commission;
        private boolean havePaymentCode;

        /**
         * Example: a stored balance that StringUtils.isEmpty treats as empty comes back as "0.00",
         * while "15.20" comes back unchanged, so display code never receives an empty amount.
         */
        public String getBalance() {
            return StringUtils.isEmpty(balance) ? "0.00" : balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public int getBonusPoints() {
            return bonusPoints;
        }

        public void setBonusPoints(int bonusPoints) {
            this.bonusPoints = bonusPoints;
        }

        /**
         * Same fallback as getBalance: an empty commission reads as "0.00".
         */
        public String getCommission() {
            return StringUtils.isEmpty(commission) ? "0.00" : commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        /**
         * Read-only here; no setter is shown for this flag.
         */
        public boolean isHavePaymentCode() {
            return havePaymentCode;
        }
    }

    /**
     * Order counters; groupOrderNum has a getter but no setter.
     */
    public static class OrdersBean {
        private int finishNum;

        /**
         * The getter sits above its field, which Java allows because field use does not depend on
         * declaration order.
         */
        public int getGroupOrderNum() {
            return groupOrderNum;
        }

        private int unFinishNum;
        private int groupOrderNum;

        public int getFinishNum() {
            return finishNum;
        }

        public void setFinishNum(int finishNum) {
            this.finishNum = finishNum;
        }

        public int getUnFinishNum() {
            return unFinishNum;
        }

        public void setUnFinishNum(int unFinishNum) {
            this.unFinishNum = unFinishNum;
        }
    }

    /**
     * VIP profile; every field except economicalMoney is returned exactly as stored.
     */
    public static class CustomerVipInfoDtoBean {

        private int customerId;
        private String avatar;
        private String phone;
        private String nickName;
        private int vipTypeId;
        private int points;
        private int roleId;
        private String customerVipType;
        private String vipCard;
        private String expireTime;
        private String economicalMoney;
        private String birthday;
        /**
         * Reached through two getter and setter pairs, isTrial/setTrial and isIsTrial/setIsTrial;
         * both pairs read and write this one field.
         */
        private boolean isTrial;

        public boolean isTrial() {
            return isTrial;
        }

        public void setTrial(boolean trial) {
            isTrial = trial;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public String getCustomerVipType() {
            return customerVipType;
        }

        public void setCustomerVipType(String customerVipType) {
            this.customerVipType = customerVipType;
        }

        public String getVipCard() {
            return vipCard;
        }

        public void setVipCard(String vipCard) {
            this.vipCard = vipCard;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        /**
         * Stored as a string, returned as a double. Example: "12.50" passes the empty check and is
         * handed to BaseParser.parseDouble with 0.0 as its first argument; an empty value returns
         * 0.0 without calling the parser at all.
         */
        public double getEconomicalMoney() {
            return !StringUtils.isEmpty(economicalMoney) ? BaseParser.parseDouble(0.0, economicalMoney) : 0.0;
        }

        public void setEconomicalMoney(String economicalMoney) {
            this.economicalMoney = economicalMoney;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getVipTypeId() {
            return vipTypeId;
        }

        public void setVipTypeId(int vipTypeId) {
            this.vipTypeId = vipTypeId;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        /**
         * Second accessor pair for the same isTrial field as isTrial and setTrial.
         */
        public boolean isIsTrial() {
            return isTrial;
        }

        public void setIsTrial(boolean isTrial) {
            this.isTrial = isTrial;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }

    /**
     * One entry of roleApplyStatus, pairing a role id with a status and an update time string;
     * non-static, so it also needs an enclosing instance.
     */
    public class RoleBean implements Serializable{

        private int roleId;
        private int status;
        private String updateTime;

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
