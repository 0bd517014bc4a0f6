/*
 * Submits a password reset built from ForgetResetModule and passes the server's string reply to
 * the view's getResetSuccess. The subscription uses a BDialogObserver tied to this presenter and
 * an RxAppCompatActivity. Replies that StringUtils reports as empty never reach the view, so the
 * view hears nothing for them.
 */
package app.zalletix.presenter.forget;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class ForgetResetPresenter extends BaseNPresenter {

    private ForgetResetView mView;

    public ForgetResetPresenter(ForgetResetView view) {
        mView = view;
    }

    public void getResetSuccess(ForgetResetModule forgetResetModule, RxAppCompatActivity activity) {
        NetFactory.SERVICE_API.setResetPassword(forgetResetModule)
                .subscribe(new BDialogObserver<String>(this, activity) {
                    @Override
                    public void onSuccess(String model) {
                        if (!StringUtils.isEmpty(model)) {
                            mView.getResetSuccess(model);
                        }
                    }
                });
    }
}
