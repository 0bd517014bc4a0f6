/*
 * Carries one coupon's terms, counts and validity for the popup. Most fields are read-only, but
 * the four counts and the repeat flag also have setters, so they can be changed in place on the
 * same object.
 */
package app.zalletix.model.javabean;

/**
 * 首页弹框中的一张券
 */
public class CouponInfoVo {
    private int id;
    private String couponNo;
    private String couponName;
    private int commodityScopeType;
    private String requiredMoney;
    private String discountMoney;
    /**
     * num, getNum, hasReceivedNum and limitNum are four separate int counters; each is 0 until
     * filled or set.
     */
    private int num;
    private int getNum;
    private int hasReceivedNum;
    private int limitNum;
    /**
     * False by default, so an unfilled coupon reads as not repeatable.
     */
    private boolean allowedRepeat;
    private int status;
    /**
     * Validity comes both as a day count and as start and end strings; this class does not choose
     * between them, and either may be unset (0 or null).
     */
    private int useTimeType;
    private int validityDay;
    private String validityStartTime;
    private String validityEndTime;
    /**
     * Delivered as a value; nothing here works out whether the coupon fits the current store.
     */
    private boolean currentStoreWhetherCanUse;

    public int getId() {
        return id;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getCouponName() {
        return couponName;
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

    public int getNum() {
        return num;
    }

    /**
     * Returns the getNum field, not num; the two counters are separate.
     */
    public int getGetNum() {
        return getNum;
    }

    public int getHasReceivedNum() {
        return hasReceivedNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public boolean isAllowedRepeat() {
        return allowedRepeat;
    }

    public int getStatus() {
        return status;
    }

    public int getUseTimeType() {
        return useTimeType;
    }

    public int getValidityDay() {
        return validityDay;
    }

    public String getValidityStartTime() {
        return validityStartTime;
    }

    public String getValidityEndTime() {
        return validityEndTime;
    }

    public boolean isCurrentStoreWhetherCanUse() {
        return currentStoreWhetherCanUse;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setGetNum(int getNum) {
        this.getNum = getNum;
    }

    public void setAllowedRepeat(boolean allowedRepeat) {
        this.allowedRepeat = allowedRepeat;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setHasReceivedNum(int hasReceivedNum) {
        this.hasReceivedNum = hasReceivedNum;
    }
}
