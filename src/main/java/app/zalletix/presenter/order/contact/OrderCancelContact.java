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

    interface View {
        void cancelOrderSuccess(OrderCancleBeanRequest data);
    }
}
