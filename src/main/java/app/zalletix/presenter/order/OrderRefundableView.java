/*
 * Single success callback with no failure method; unlike most views here, it does not extend
 * BaseView.
 */
package app.zalletix.presenter.order;

import app.zalletix.model.javabean.order.OrderRefundableBeanRequest;

/**
 * Gets the goods of an order that can still be returned.
 */
public interface OrderRefundableView {
    void orderRefundableSuccess(OrderRefundableBeanRequest orderRefundableBeanRequest);
}
