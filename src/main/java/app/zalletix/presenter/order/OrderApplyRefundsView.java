/*
 * Single success callback receiving the answer as a plain string.
 */
package app.zalletix.presenter.order;

/**
 * Told when an after-sales application has been accepted.
 */
public interface OrderApplyRefundsView {
    void orderRefundsSuccess(String data);
}
