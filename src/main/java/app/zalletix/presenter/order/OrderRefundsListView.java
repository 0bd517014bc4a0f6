/*
 * Single success callback delivering one OrderRefundsRequest; no failure method is declared.
 */
package app.zalletix.presenter.order;

import app.zalletix.model.javabean.order.OrderRefundsRequest;

/**
 * The after-sales centre's list.
 */
public interface OrderRefundsListView {
    void orderRefundsListSuccess(OrderRefundsRequest orderRefundsRequest);
}
