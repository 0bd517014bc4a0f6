/*
 * Mutable request body with setters only. The caller sets each field and wraps the chosen card in
 * a VipCommodityBean inside orderItems.
 */
package app.zalletix.presenter.platinum;

import java.util.List;

/**
 * An order for a membership card: the store, where it came from, its type and the card bought.
 */
public class PayPlatinumModule {
    private String storeId;
    private String orderSource;
    private String orderType;
    /**
     * The setter stores the caller's list by reference, so later changes to that list show up
     * here.
     */
    private List<VipCommodityBean> orderItems;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderItems(List<VipCommodityBean> orderItems) {
        this.orderItems = orderItems;
    }

    /**
     * The membership card bought.
     */
    public static class VipCommodityBean {
        /**
         * The only identifier of a card entry; nothing else about the card travels with the order.
         */
        private String vipCommodityNo;

        public void setVipCommodityNo(String vipCommodityNo) {
            this.vipCommodityNo = vipCommodityNo;
        }
    }
}
