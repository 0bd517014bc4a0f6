/*
 * Presenter and view pair for cancelling an order by trade number. The view gets an
 * OrderCancleBeanRequest on success.
 */
package app.zalletix.presenter.order.contact;

import android.app.Activity;

import app.zalletix.model.javabean.order.orderdetails.OrderCancleBeanRequest;

/**
 * Cancelling an unpaid order.
 */
public interface OrderCancelContact {
    interface Presenter {
        void cancerOrder(String tradeNo, Activity activity);
    }

    /**
     * The order detail screens implement this contract itself, so within them "View" names this
     * type: their View.VISIBLE and View.GONE read the platform's values through it.
     */
    interface View {
        /**
         * Compile-time constants copied from the platform, so a setVisibility call gets the same
         * int whichever View is named.
         */
        int VISIBLE = android.view.View.VISIBLE;
        int GONE = android.view.View.GONE;

        void cancelOrderSuccess(OrderCancleBeanRequest data);
    }
}
