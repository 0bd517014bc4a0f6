/*
 * Fetches an order's express data by order number and passes the ExpressDataBean to the view; only
 * onSuccess is overridden, so failures use the observer's own handling.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.model.javabean.order.ExpressDataBean;
import app.zalletix.remote.NetFactory;

public class OrderExpressPresenter extends BaseNPresenter {
    private Activity activity;
    private OrderExpressView orderExpressView;

    public OrderExpressPresenter(OrderExpressView view, Activity activity){
        this.orderExpressView =view;
        this.activity=activity;
    }

    /**
     * Unlike the order-detail loaders, there is no empty check on orderNo here; the number is sent
     * as given.
     */
    public void requestExpressData(String orderNo){
        NetFactory.SERVICE_API.getExpressData(orderNo).subscribe(new BDialogObserver<ExpressDataBean>(this,activity) {
            @Override
            public void onSuccess(ExpressDataBean model) {
                orderExpressView.requestExpressDetailsSuccess(model);
            }
        });
    }
}
