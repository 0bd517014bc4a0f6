/*
 * Presenter and view pair: the presenter cancels by after-sales id, and the view gets a plain
 * string on success.
 */
package app.zalletix.presenter.order.contact;

import android.app.Activity;

/**
 * Withdrawing an after-sales application.
 */
public interface CancelRefundContact {
    interface Presenter {
        void cancelRefunds(String orderBackId, Activity activity);
    }

    interface View {
        void cancelRefundsSuccess(String data);
    }
}
