/*
 * Backs a review screen with three independent requests: a count lookup, a check of whether the
 * customer has commented on a store, and saving a comment. Each result goes unchanged to the
 * matching PublishAssessmentView method through a BDialogObserver built with this presenter and
 * the stored Activity.
 */
package app.zalletix.presenter.publish;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.PublishNumberResult;
import app.zalletix.remote.NetFactory;

public class PublishAssessmentPresenter extends BaseNPresenter {

    private PublishAssessmentView mPublishAssessmentView;

    private Activity activity;

    public PublishAssessmentPresenter(PublishAssessmentView view, Activity activity) {
        mPublishAssessmentView = view;
        this.activity = activity;
    }

    public void getNumber() {

        // All three arguments are fixed, so every call sends the same query, and only the response
        // can differ.
        NetFactory.SERVICE_API.getCommentCount(6, 1, 10)
                .subscribe(new BDialogObserver<PublishNumberResult>(this, activity) {
                    @Override
                    public void onSuccess(PublishNumberResult model) {
                        mPublishAssessmentView.getNumber(model);
                    }
                });
    }

    public void isCommentStoreByCustomer(PublishStoreModule publishStoreModule) {
        NetFactory.SERVICE_API.isCommentStoreByCustomer(publishStoreModule)
                .subscribe(new BDialogObserver<String>(this, activity) {
                    @Override
                    public void onSuccess(String model) {
                        // The string answer is passed through as is, and the view interprets it.
                        mPublishAssessmentView.isCommentStore(model);
                    }
                });
    }

    public void saveComment(PublishAssessmentModule publishAssessmentModule){
        NetFactory.SERVICE_API.saveComment(publishAssessmentModule)
                .subscribe(new BDialogObserver<Boolean>(this, activity) {
                    @Override
                    public void onSuccess(Boolean model) {
                        // The Boolean from the service reaches the view unchanged, so the view
                        // decides how to handle false.
                        mPublishAssessmentView.saveComment(model);
                    }
                });
    }
}
