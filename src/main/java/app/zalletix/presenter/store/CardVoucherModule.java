/*
 * All six values are fixed by the constructor in the order pageIndex, pageSize, lat, lng, type,
 * isReceive, so arguments of the same type must not be swapped.
 */
package app.zalletix.presenter.store;

/**
 * 领券中心的券列表请求：分页、位置、券类型（1 会员专属券，2 普通券）和是否只看可领的
 */
public class CardVoucherModule {
    private int pageIndex;
    private int pageSize;
    private String lat;
    private String lng;
    private int type;
    private int isReceive;

    public CardVoucherModule(int pageIndex, int pageSize, String lat, String lng, int type, int isReceive) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.lat = lat;
        this.lng = lng;
        this.type = type;
        this.isReceive = isReceive;
    }
}
