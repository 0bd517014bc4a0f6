/*
 * Immutable request body for one page of the customer's coupons. All five fields are fixed by the
 * constructor and have no setters.
 */
package app.zalletix.presenter.coupon;

/**
 * Query of my coupons: status "1" unused, "0" used, "3" expired; one page of them in a channel.
 */
public class PastCouponModule {
    private String status;
    private int type;
    /**
     * Page index and size are held as strings, so callers must format the numbers themselves.
     */
    private String pageIndex;
    private String pageSize;
    private String channelId;

    public PastCouponModule(String status, int type, String pageIndex, String pageSize, String channelId) {
        this.status = status;
        this.type = type;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.channelId = channelId;
    }
}
