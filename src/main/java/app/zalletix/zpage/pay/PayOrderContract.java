/*
 * PayActivity's View receives the remaining pay time, the balance and the trade number. After a
 * payment request, the Presenter also reports one of four outcomes to it: success, failure,
 * unknown or limit.
 */
package app.zalletix.zpage.pay;

import app.zalletix.common.base.BaseView;

/**
 * Contract of the payment page (PayActivity and PayOrderPresenter).
 */
public interface PayOrderContract {
    interface View extends BaseView {
        /** Milliseconds left to pay. */
        void onGetOrderPayTime(String time);

        void dealBalanceResult(String balance);

        void dealPaySuccess();

        void dealPayFail();

        void dealTradeNo(String tradeNo);

        /** A third-party payment whose result is not known yet. */
        void dealPayUnknown(String tradeNo);

        /** Over the purchase limit (990407). */
        void onLimitingError();
    }

    interface Presenter {
        void getOrderPayTime(String orderNo);

        /**
         * All inputs, balancePay included, are passed as strings.
         */
        void dealBalancePayAndThirdPay(String pwd, String payChannel, String balancePay, String orderNo, String cardNo);
    }
}
