/*
 * Pairs a presenter that has two loads with a view whose only result callback is dealResult, so
 * both the plain balance and the balance with its code reach the view as a CurrentBalanceResult.
 */
package app.zalletix.zpage.balance;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CurrentBalanceResult;

/**
 * The balance and its payment code.
 */
public interface BalanceContract {
    /**
     * Shows the balance (and the payment code).
     */
    interface View extends BaseView {
        void dealResult(CurrentBalanceResult currentBalanceResult);
    }

    /**
     * Loads the balance, or the balance with its payment code.
     */
    interface Presenter {
        void getUserBalance();
        void getUserBalanceCode();
    }
}
