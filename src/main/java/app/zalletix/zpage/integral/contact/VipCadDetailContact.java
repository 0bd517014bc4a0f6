/*
 * Contract for buying a membership card with points. checkIntegral answers through
 * onIntegralChecked, and openPlatinumMember answers with a ConfirmSuccessBean. getPayIntegral pays
 * an order number with points and ends in either onIntegralPaySuccess or onIntegralPayError.
 */
package app.zalletix.zpage.integral.contact;

import app.zalletix.entity.resulte.PayModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.platinum.PayPlatinumModule;
import java.util.List;

/**
 * Buying a membership card with points.
 */
public interface VipCadDetailContact {
    /**
     * Told whether the points cover the card, of the submitted order and of the payment.
     */
    interface View {
        void onIntegralChecked(boolean enough);
        void openPlatinumMember(ConfirmSuccessBean model);
        void onIntegralPaySuccess();
        void onIntegralPayError();
    }

    /**
     * Checks the customer's points against the card's, submits the membership order and pays it
     * with points.
     */
    interface Presenter {
        void checkIntegral(String commodityId, String storeId);
        void openPlatinumMember(List<PayPlatinumModule> platinumModule);
        /**
         * The order number is passed on its own, next to the PayModule.
         */
        void getPayIntegral(PayModule payModule, String orderNo);
    }
}
