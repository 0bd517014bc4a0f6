/*
 * Cancels a refund request by its orderBackId through the CancelRefundContact interface and passes
 * the server's string reply to the view. It makes the same cancelRefunds service call as
 * OrderRefundsDetailsPresenter, but takes the activity per call.
 */
package app.zalletix.presenter.order.presenter;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.presenter.order.contact.CancelRefundContact;
import app.zalletix.remote.NetFactory;

public class OrderCancelRefundsPresenter extends BaseNPresenter implements CancelRefundContact.Presenter {

    private CancelRefundContact.View mView;

    public OrderCancelRefundsPresenter(CancelRefundContact.View view) {
        mView = view;
    }

    @Override
    public void cancelRefunds(String orderBackId, Activity activity) {
        NetFactory.SERVICE_API.cancelRefunds(orderBackId).subscribe(new BDialogObserver<String>(this, activity) {
            @Override
            public void onSuccess(String model) {
                mView.cancelRefundsSuccess(model);
            }
        });


    }
}
