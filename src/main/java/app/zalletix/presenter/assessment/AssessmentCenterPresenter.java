/*
 * Loads one page of order comments from the remote API and passes the response to the view. The
 * request is subscribed with a BDialogObserver tied to this presenter and the caller's activity,
 * and only the success callback is overridden.
 */
package app.zalletix.presenter.assessment;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.remote.NetFactory;

public class AssessmentCenterPresenter extends BaseNPresenter {

    private AssessmentCenterView mAssessmentCenterView;

    public AssessmentCenterPresenter(AssessmentCenterView view) {
        mAssessmentCenterView = view;
    }

    public void getCommentList(int isEvaluate, int pageIndex, int pageSize, Activity activity) {
        // The first argument is fixed at 6 on every call, while the evaluation flag, page index
        // and page size come straight from the caller.
        NetFactory.SERVICE_API.getCommentList(6, isEvaluate, pageIndex, pageSize)
                .subscribe(new BDialogObserver<OrderBeanRequest>(this, activity) {
                    @Override
                    public void onSuccess(OrderBeanRequest model) {
                        mAssessmentCenterView.getCommentList(model);
                    }
                });
    }

}
