/*
 * Holds the store id and order number of a rating check; both are set through setters, and none
 * can be read back.
 */
package app.zalletix.presenter.publish;

/**
 * Asks whether the customer has already rated the store of an order.
 */
public class PublishStoreModule {
    private String storeId;
    private String orderNo;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
