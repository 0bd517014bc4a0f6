package app.zalletix.presenter.order;

/**
 * Told when the receipt of an order's goods has been confirmed.
 */
public interface OrderReceiptGoodsView {
    void receiptGoodsSuccess(String data);
}
