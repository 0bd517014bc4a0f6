/*
 * Requests one page of a customer's refund list and delivers the resulting OrderRefundsRequest to
 * the view.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.model.javabean.order.OrderRefundsRequest;
import app.zalletix.remote.NetFactory;

public class OrderRefundsListPresenter extends BaseNPresenter {
    private OrderRefundsListView orderRefundsListView;
    private Activity activity;

    public OrderRefundsListPresenter(OrderRefundsListView orderRefundsListView, Activity activity) {
        this.orderRefundsListView = orderRefundsListView;
        this.activity = activity;
    }
    /**
     * pageIndex and pageSize are passed through as given; no paging bounds are checked here.
     */
    public void getRefundsList(String customerId,int pageIndex,int pageSize){
        // Unlike the other presenters here, this subscribes with a DialogObserver built from the
        // activity only, without passing this presenter.
        NetFactory.SERVICE_API.getRefundsList(customerId,pageIndex,pageSize).subscribe(new DialogObserver<OrderRefundsRequest>(activity) {
            @Override
            public void onSuccess(OrderRefundsRequest model) {
                orderRefundsListView.orderRefundsListSuccess(model);

            }
        });
    }
}
