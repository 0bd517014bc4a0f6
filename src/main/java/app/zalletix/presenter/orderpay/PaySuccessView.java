/*
 * Callbacks for each payment outcome: points payment, success, a trade number, failure, and
 * third-party results split into a failure and a call carrying the trade number.
 */
package app.zalletix.presenter.orderpay;

import app.zalletix.common.base.BaseView;

/**
 * What PayPresenter reports to a screen that pays an order (order details, membership).
 */
public interface PaySuccessView extends BaseView {
    /** Milliseconds left to pay. */
    void onGetPayTime(String time);

    void onIntegralPaySuccess();

    void paySuccess();

    void dealTradeNo(String tradeNo);

    void onPayFail();

    void onThirdPayFailed();

    void onThirdPayKnown(String tradeNo);
}
