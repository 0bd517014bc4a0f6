/*
 * Sends the OldPasswordModule to the old-password endpoint and hands a non-empty string reply to
 * the view's getOldSuccess. A BDialogObserver bound to this presenter and the activity observes
 * the request, and a reply that StringUtils reports as empty is ignored without notice.
 */
package app.zalletix.presenter.forget;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

public class OldPasswordPresenter extends BaseNPresenter {

    private OldPasswordView mView;

    public OldPasswordPresenter(OldPasswordView view) {
        mView = view;
    }

    public void getOldPasswordSuccess(OldPasswordModule oldPasswordModule, Activity activity) {
        NetFactory.SERVICE_API.getOldPassword(oldPasswordModule)
                .subscribe(new BDialogObserver<String>(this, activity) {
                    @Override
                    public void onSuccess(String model) {
                        if (!StringUtils.isEmpty(model)) {
                            mView.getOldSuccess(model);
                        }
                    }
                });
    }
}
