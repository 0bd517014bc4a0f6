/*
 * Fetches the platform category list and forwards it to the view. The activity captured at
 * construction is reused by every request's BDialogObserver, so this presenter must not outlive
 * that activity.
 */
package app.zalletix.presenter.calssify;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.PlatformClassifyResult;
import app.zalletix.remote.NetFactory;

import java.util.List;

public class ClassifyPresenter extends BaseNPresenter {
    private ClassifyView mClassifyView;
    private Activity activity;

    public ClassifyPresenter(ClassifyView view, Activity activity) {
        mClassifyView = view;
        this.activity = activity;
    }


    public void getCategoryList() {
        NetFactory.SERVICE_API.getCategoryList()
                .subscribe(new BDialogObserver<List<PlatformClassifyResult>>(this,activity) {
                    @Override
                    public void onSuccess(List<PlatformClassifyResult> model) {
                        // The list is passed on unchanged, without a null or empty check.
                        mClassifyView.getCategoryList(model);
                    }
                });

    }
}
