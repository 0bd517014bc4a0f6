/*
 * Loads examine-publish data for one type and hands the ExaminePublishResult unchanged to
 * ExaminePublishView.
 */
package app.zalletix.presenter.publish;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.ExaminePublishResult;
import app.zalletix.remote.NetFactory;

public class ExaminePublishPresenter extends BaseNPresenter {

    private ExaminePublishView mExaminePublishView;

    /**
     * Stored by the constructor and passed, together with this presenter, to the BDialogObserver
     * of each request.
     */
    private Activity activity;

    public ExaminePublishPresenter(ExaminePublishView view, Activity activity) {
        mExaminePublishView = view;
        this.activity = activity;
    }

    /**
     * The type value is sent unchanged; the view gets whatever the service returns for it.
     */
    public void getExaminePublish(int type) {

        NetFactory.SERVICE_API.getExaminePublish(type)
                .subscribe(new BDialogObserver<ExaminePublishResult>(this, activity) {
                    @Override
                    public void onSuccess(ExaminePublishResult model) {
                        mExaminePublishView.getExaminePublish(model);
                    }
                });
    }
}
