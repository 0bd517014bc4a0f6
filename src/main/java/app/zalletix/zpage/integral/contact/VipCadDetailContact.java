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
     * Told of the submitted order and the payment.
     */
    interface View {
        void openPlatinumMember(ConfirmSuccessBean model);
        void onIntegralPaySuccess();
        void onIntegralPayError();
    }

    /**
     * Submits the membership order and pays it with points.
     */
    interface Presenter {
        void openPlatinumMember(List<PayPlatinumModule> platinumModule);
        void getPayIntegral(PayModule payModule, String orderNo);
    }
}
