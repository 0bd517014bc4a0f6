/*
 * Requests a forgotten-password action with the given ForgetModule and forwards the server's
 * string reply to the view. A BDialogObserver bound to this presenter and the activity receives
 * the result. A reply that StringUtils reports as empty is dropped without calling the view.
 */
package app.zalletix.presenter.forget;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

public class ForgetPresenter extends BaseNPresenter {

    private ForgetView mView;

    public ForgetPresenter(ForgetView view) {
        mView = view;
    }

    public void getForgetSuccess(ForgetModule forgetModule, Activity activity) {
        NetFactory.SERVICE_API.getForgetPassword(forgetModule)
                .subscribe(new BDialogObserver<String>(this, activity) {
                    @Override
                    public void onSuccess(String model) {
                        if (!StringUtils.isEmpty(model)) {
                            mView.getForgetSuccess(model);
                        }
                    }
                });
    }
}
