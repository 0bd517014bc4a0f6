/*
 * Cancels an order by its trade number and forwards the server's OrderCancleBeanRequest result to
 * the contract view. The activity comes with each call instead of being stored, and the method
 * keeps the contract's cancerOrder name.
 */
package app.zalletix.presenter.order.presenter;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.model.javabean.order.orderdetails.OrderCancleBeanRequest;
import app.zalletix.presenter.order.contact.OrderCancelContact;
import app.zalletix.remote.NetFactory;

public class OrderCancelOrderPresenter extends BaseNPresenter implements OrderCancelContact.Presenter {
    private OrderCancelContact.View orderCancelOrderView;

    public OrderCancelOrderPresenter(OrderCancelContact.View orderCancelOrderView) {
        this.orderCancelOrderView = orderCancelOrderView;
    }

    @Override
    public void cancerOrder(String tradeNo, Activity activity) {

        // Failure handling is left to BDialogObserver; the view is told only when the cancel
        // succeeds.
        NetFactory.SERVICE_API.cancelOrder(tradeNo).subscribe(new BDialogObserver<OrderCancleBeanRequest>(this, activity) {
            @Override
            public void onSuccess(OrderCancleBeanRequest model) {
                orderCancelOrderView.cancelOrderSuccess(model);
            }
        });
    }


}
