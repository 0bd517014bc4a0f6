/*
 * Requests the comment detail for one order id and hands the result to the view. The request is
 * subscribed with a BDialogObserver tied to this presenter and the activity passed in, and only
 * success is overridden.
 */
package app.zalletix.presenter.assessment;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.CommodityEvaluateResult;
import app.zalletix.remote.NetFactory;

public class SeePresentEvaluation extends BaseNPresenter {

    private SeetView view;

    public SeePresentEvaluation(SeetView view) {
        this.view = view;
    }

    public void getCommentDetail(String orderId, Activity activity) {
        NetFactory.SERVICE_API.getCommentDetail(orderId)
                .subscribe(new BDialogObserver<CommodityEvaluateResult>(this, activity) {
                    @Override
                    public void onSuccess(CommodityEvaluateResult model) {
                        // Failures never reach SeetView, because no error callback is overridden
                        // here.
                        view.getCommentDetail(model);
                    }
                });
    }

}
