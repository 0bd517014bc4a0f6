/*
 * Describes one coupon in the coupon-collection list: number, name, type, scope and usage codes,
 * validity rules, spend and discount amounts held as strings, issue counts, and flags for whether
 * it can be claimed, has been received and may be claimed again. Every member is a plain accessor
 * with no logic, and the class is Serializable for Java serialization.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class StoreCouponReceiveBean implements Serializable {

    //领券中心 优惠券列表

    private String couponNo;//券编号
    private int type; //优惠券类型(优惠券类型  1:抵用券；2:折扣券；3：商品券)
    private int commodityScopeType;
    private int storeScopeType;
    /**
     * Unlike NewUserCouponResult, useTimeType and validityDay are primitive ints here, so a
     * missing value reads as 0 rather than null.
     */
    private int useTimeType;//弹性（用券有效天数）固定（用券有效时间段）
    private int validityDay;//领劵后的有效天数
    /**
     * Amounts stay strings as assigned and must be parsed before any arithmetic; nothing here
     * checks requiredMoney against discountMoney.
     */
    private String requiredMoney;//满价格
    private String discountMoney;//减价格
    private int useType; //使用方式：0:记单,可以回收（改价）;1:直接减；2:礼品券（不可改价）
    private String vipScopeType;
    private String couponName;
    /**
     * The counts num, getNum, limitNum and hasReceivedNum are independent ints; no method here
     * derives one from another or checks that hasReceivedNum stays within num.
     */
    private int num;//优惠券总发放数量
    private int getNum;//券每个用户可领数量
    private int limitNum;//限制可领总数量
    private int hasReceivedNum;//已经发放的数量
    private String remark;//券的描述
    /**
     * Accessed as isAlreadyReceived/setAlreadyReceived; it defaults to false like isClaim and
     * allowedRepeat, so a fresh object reads as not received, not claimable and not repeatable.
     */
    private boolean isAlreadyReceived;//是否已经领过
    private boolean allowedRepeat;//是否可重复领取
    /**
     * Kept as a string with no parsing, unlike the int validityDay, so comparing it with the
     * current time needs a parse first.
     */
    private String validDeadline;
    private boolean isClaim;//是否可领
    public boolean isClaim() {
        return isClaim;
    }

    public void setClaim(boolean claim) {
        isClaim = claim;
    }


    /**
     * couponName has only this getter, so unlike the other fields it cannot be changed through
     * this class.
     */
    public String getCouponName() {
        return couponName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGetNum() {
        return getNum;
    }

    public void setGetNum(int getNum) {
        this.getNum = getNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getHasReceivedNum() {
        return hasReceivedNum;
    }

    public void setHasReceivedNum(int hasReceivedNum) {
        this.hasReceivedNum = hasReceivedNum;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isAlreadyReceived() {
        return isAlreadyReceived;
    }

    public void setAlreadyReceived(boolean alreadyReceived) {
        isAlreadyReceived = alreadyReceived;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCommodityScopeType() {
        return commodityScopeType;
    }

    public void setCommodityScopeType(int commodityScopeType) {
        this.commodityScopeType = commodityScopeType;
    }

    public int getStoreScopeType() {
        return storeScopeType;
    }

    public void setStoreScopeType(int storeScopeType) {
        this.storeScopeType = storeScopeType;
    }

    public int getUseTimeType() {
        return useTimeType;
    }

    public void setUseTimeType(int useTimeType) {
        this.useTimeType = useTimeType;
    }

    public int getValidityDay() {
        return validityDay;
    }

    public void setValidityDay(int validityDay) {
        this.validityDay = validityDay;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public void setRequiredMoney(String requiredMoney) {
        this.requiredMoney = requiredMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public String getVipScopeType() {
        return vipScopeType;
    }

    public void setVipScopeType(String vipScopeType) {
        this.vipScopeType = vipScopeType;
    }

    public boolean isAllowedRepeat() {
        return allowedRepeat;
    }

    public void setAllowedRepeat(boolean allowedRepeat) {
        this.allowedRepeat = allowedRepeat;
    }

    public String getValidDeadline() {
        return validDeadline;
    }

    public void setValidDeadline(String validDeadline) {
        this.validDeadline = validDeadline;
    }

}
