/*
 * Fetches refundable information for an order item and passes the parsed
 * OrderRefundableBeanRequest to the view. View and activity are fixed at construction, so every
 * request uses the same activity for its BDialogObserver.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.model.javabean.order.OrderRefundableBeanRequest;
import app.zalletix.remote.NetFactory;

public class OrderRefundablePresenter extends BaseNPresenter {
    private OrderRefundableView orderRefundableView;
    private Activity activity;
    public OrderRefundablePresenter(OrderRefundableView orderRefundableView,Activity activity) {
        this.orderRefundableView = orderRefundableView;
        this.activity = activity;
    }

    /**
     * Only onSuccess is overridden, so this class gives the view no callback when the request
     * fails.
     */
    public void getOrderRefundable(String orderItemId){
        NetFactory.SERVICE_API.getOrderRefundable(orderItemId).subscribe(new BDialogObserver<OrderRefundableBeanRequest>(this,activity) {
            @Override
            public void onSuccess(OrderRefundableBeanRequest model) {
                orderRefundableView.orderRefundableSuccess(model);
            }
        });
    }
}
