/*
 * Read-only claim result. num, getNum, limitNum and hasReceivedNum are separate ints, each 0 when
 * absent, and nothing here relates them.
 */
package app.zalletix.entity.resulte;

/**
 * A coupon just claimed, with its claim counts.
 */
public class DiscountCouponResult {
    private String couponNo;
    private int num;
    private int getNum;
    private int limitNum;
    private int hasReceivedNum;
    private boolean allowedRepeat;

    public String getCouponNo() {
        return couponNo;
    }

    public int getNum() {
        return num;
    }

    /**
     * getGetNum returns the field getNum, not num; the two are different counts.
     */
    public int getGetNum() {
        return getNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getHasReceivedNum() {
        return hasReceivedNum;
    }

    public boolean isAllowedRepeat() {
        return allowedRepeat;
    }
}
