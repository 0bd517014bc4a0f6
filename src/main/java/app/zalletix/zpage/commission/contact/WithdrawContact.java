/*
 * Pairs withdrawal requests with a BaseView that shows the info, the fee and success; each
 * withdrawal channel has its own Presenter method, and each takes the amount in fen.
 */
package app.zalletix.zpage.commission.contact;

import android.app.Activity;
import app.zalletix.common.base.BaseView;
import app.zalletix.model.javabean.BankVo;
import app.zalletix.model.javabean.WithdrawInfoBean;

/**
 * Withdrawing commission to the balance, a bank card, Alipay or WeChat.
 */
public interface WithdrawContact {
    /**
     * Shows what may be withdrawn, the fee, and the outcome.
     */
    interface View extends BaseView {
        void showInfo(WithdrawInfoBean bean);
        void withdrawSuccess();
        void onServiceFeeSuccess(int fee);
    }

    /**
     * Loads the withdrawal info, the fee, and withdraws (amounts in fen).
     */
    interface Presenter {
        void getWithdrawInfo();
        /**
         * Takes a boxed Integer, unlike the int amounts of the other methods.
         */
        void toWithDrawBalance(Integer avilableBalance);
        void toWithDrawBank(BankVo bankvo);
        void toAliPay(int avilableBalance, String aliCardNumber, String aliCardNmae);
        /**
         * The View's onServiceFeeSuccess receives a fee as an int.
         */
        void toServiceFee(int avilableBalance, int withDrawCategory, Activity activity);
        void toWx(int avilableBalance, String aliCardNumber, String aliCardNmae);
    }
}
