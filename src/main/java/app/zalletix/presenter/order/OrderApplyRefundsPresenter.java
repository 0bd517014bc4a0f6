/*
 * Submits a refund application and passes the server's String reply to the view; only success is
 * overridden, so failures go through the observer's own handling.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

public class OrderApplyRefundsPresenter extends BaseNPresenter {
    private Activity activity;
    private OrderApplyRefundsView orderRefundsView;

    public OrderApplyRefundsPresenter(OrderApplyRefundsView view,Activity activity){
        this.orderRefundsView =view;
        this.activity=activity;
    }

    /**
     * The model is posted unchanged; the call returns immediately and the view is notified later.
     */
    public void ordersRefunds(OrderApplyRefundsModel orderRefundsModel){
        NetFactory.SERVICE_API.ordersRefunds(orderRefundsModel).subscribe(new BDialogObserver<String>(this,activity) {
            @Override
            public void onSuccess(String model) {
                orderRefundsView.orderRefundsSuccess(model);
            }
        });
    }
}
