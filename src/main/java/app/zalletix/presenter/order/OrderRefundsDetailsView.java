/*
 * Detail screen callbacks: one delivers the record, the other a plain string after the cancel call
 * succeeds. No failure method is declared.
 */
package app.zalletix.presenter.order;

import app.zalletix.model.javabean.order.OrderRefundsDetailRequest;

/**
 * An after-sales record's detail, and the answer to cancelling it.
 */
public interface OrderRefundsDetailsView {
    void orderRefundsDetailsSuccess(OrderRefundsDetailRequest orderRefundsDetailRequest);

    void cancelRefundsSuccess(String data);
}
