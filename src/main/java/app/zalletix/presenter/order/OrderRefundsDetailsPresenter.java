/*
 * Loads the details of one refund record and can cancel that refund, forwarding each successful
 * reply to the matching view callback. Both requests share the view and activity stored at
 * construction and subscribe through a BDialogObserver built with this presenter.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.model.javabean.order.OrderRefundsDetailRequest;
import app.zalletix.remote.NetFactory;

public class OrderRefundsDetailsPresenter extends BaseNPresenter {
    private OrderRefundsDetailsView orderRefundsDetailsView;
    private Activity activity;

    public OrderRefundsDetailsPresenter(OrderRefundsDetailsView orderRefundsDetailsView, Activity activity) {
        this.orderRefundsDetailsView = orderRefundsDetailsView;
        this.activity = activity;
    }


    /**
     * Both ids go to the service unchanged, and the parsed detail model arrives in
     * orderRefundsDetailsSuccess.
     */
    public void getRefundsDetails(String orderBackId,String customerId) {
        NetFactory.SERVICE_API.getRefundsDetails(orderBackId, customerId).subscribe(new BDialogObserver<OrderRefundsDetailRequest>(this, activity) {
            @Override
            public void onSuccess(OrderRefundsDetailRequest model) {
                orderRefundsDetailsView.orderRefundsDetailsSuccess(model);
            }
        });
    }

    /**
     * The refund is addressed by orderBackId alone, and the server's string reply goes to
     * cancelRefundsSuccess.
     */
    public void cancelRefunds(String orderBackId) {
        NetFactory.SERVICE_API.cancelRefunds(orderBackId).subscribe(new BDialogObserver<String>(this, activity) {
            @Override
            public void onSuccess(String model) {
                orderRefundsDetailsView.cancelRefundsSuccess(model);
            }
        });
    }

}
