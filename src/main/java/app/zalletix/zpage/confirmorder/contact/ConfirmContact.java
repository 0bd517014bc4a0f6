/*
 * Contract between the order confirmation screen and its presenter. Presenter methods start
 * requests: re-checking a cart or buy-now order, submitting, loading real-name entries and
 * addresses, and paying with points. View methods receive the outcomes, plus the loading-dialog
 * and error signals around them. The specialDeal flag accepted by the overloaded check methods
 * also appears on both check callbacks, so a result can carry that flag back to the screen.
 */
package app.zalletix.zpage.confirmorder.contact;

import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.model.javabean.addressbean.AddressListBean;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitOrderModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;

import java.util.List;

/**
 * Contract of the order confirmation (ConfirmOrderActivity and ConfirmOrderPresenter).
 */
public interface ConfirmContact {
    /**
     * Callbacks the presenter drives; showLoadingDialog and hintLoadingDialog bracket a request,
     * and onError carries a message to display.
     */
    interface View {
        void showLoadingDialog();

        void hintLoadingDialog();

        void onError(String msg);

        /** A buy-now order checked out again (address or delivery changed). */
        void buyShopNowSuccess(List<ConfirmShopBean> list, String tipMsg, boolean specialDeal);

        /** A cart order checked out again (address or delivery changed). */
        void orderCheck(List<ConfirmShopBean> list, String tipMsg, boolean specialDeal);

        void submitOrderSuccess(ConfirmSuccessBean bean);

        /** A gift's stock changed (MS082008). */
        void dealSpecialError(String errorCode);

        /** Over the purchase limit (990407). */
        void onLimitingError();

        void getRealNameCdList(List<RealNameResult> list);

        void integralPaySuccess();

        void isHasAddressList(List<AddressListBean> list);

        void addressListError();
    }

    /**
     * Requests the screen can make; each reports back only through the View methods above.
     */
    interface Presenter {
        void checkOrder(ConfirmSubmitModule ids);

        /**
         * Same as the one-argument form, but carries a specialDeal flag, which the orderCheck
         * callback also has.
         */
        void checkOrder(ConfirmSubmitModule ids, boolean specialDeal);

        void buyShopNow(BuyShopNowModule shopNowModule);

        /**
         * Buy-now counterpart of the specialDeal overload of checkOrder, matching
         * buyShopNowSuccess's flag.
         */
        void buyShopNow(BuyShopNowModule shopNowModule, boolean specialDeal);

        void submitOrder(List<ConfirmSubmitOrderModule> submitOrder);

        void getRealNameCdList(String customerId);

        void integralPay(PayModule payModule, String orderNo);

        void getAddressList();
    }
}
