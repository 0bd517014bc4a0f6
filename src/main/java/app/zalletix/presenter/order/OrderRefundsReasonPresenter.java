/*
 * Fetches the list of refund reasons, each a map from string keys to string values, and hands the
 * list to the view unchanged.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

import java.util.List;
import java.util.Map;

public class OrderRefundsReasonPresenter extends BaseNPresenter {
    private OrderRefundsReasonView orderRefundsReasonView;
    private Activity activity;

    public OrderRefundsReasonPresenter(OrderRefundsReasonView orderRefundsReasonView, Activity activity) {
        this.orderRefundsReasonView = orderRefundsReasonView;
        this.activity = activity;
    }

    public void getRefundsReason(){
        // Takes no arguments, so the same request is sent whatever order is on screen; the map
        // keys are read by the view, not here.
        NetFactory.SERVICE_API.getRefundsReason().subscribe(new BDialogObserver<List<Map<String, String>>>(this,activity) {
            @Override
            public void onSuccess(List<Map<String, String>> model) {
                orderRefundsReasonView.orderRefundsReasonSuccess(model);
            }
        });
    }

}
