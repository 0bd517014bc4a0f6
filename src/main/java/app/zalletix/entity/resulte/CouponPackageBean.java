/*
 * Three int fields with getters and setters. Each defaults to 0, so a package that is never set
 * reads as status 0 with no claims.
 */
package app.zalletix.entity.resulte;

/** The coupon package an order gives to share: whether it is on and how many may still claim. */
public class CouponPackageBean {
    private int status;
    /**
     * hasReceiveNum and canReceiveNum are stored separately, and nothing here works out one from
     * the other.
     */
    private int hasReceiveNum;
    private int canReceiveNum;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHasReceiveNum() {
        return hasReceiveNum;
    }

    public void setHasReceiveNum(int hasReceiveNum) {
        this.hasReceiveNum = hasReceiveNum;
    }

    public int getCanReceiveNum() {
        return canReceiveNum;
    }

    public void setCanReceiveNum(int canReceiveNum) {
        this.canReceiveNum = canReceiveNum;
    }
}
