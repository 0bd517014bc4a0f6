/*
 * Screen callback handed a plain string once receipt is confirmed, plus the BaseView callbacks.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseView;

/**
 * Told when the receipt of an order's goods has been confirmed.
 */
public interface OrderReceiptGoodsView extends BaseView {
    void receiptGoodsSuccess(String data);
}
