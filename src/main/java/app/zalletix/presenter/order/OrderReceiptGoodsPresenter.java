/*
 * Sends a receive-goods request for one order item and hands the server's string reply to the
 * view. The activity comes with each call instead of being stored, so each request binds its
 * BDialogObserver to whichever activity the caller passes.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

public class OrderReceiptGoodsPresenter extends BaseNPresenter {
    private OrderReceiptGoodsView mView;

    public OrderReceiptGoodsPresenter(OrderReceiptGoodsView view) {
        mView = view;
    }

    /**
     * Only the success path reaches the view; any other outcome is left to BDialogObserver, which
     * gets this presenter and the given activity.
     */
    public void requestGoods(String orderItemId, Activity activity) {
        NetFactory.SERVICE_API.receiptGoods(orderItemId)
                .subscribe(new BDialogObserver<String>(this, activity) {
                    @Override
                    public void onSuccess(String model) {
                        mView.receiptGoodsSuccess(model);
                    }
                });

    }


}
