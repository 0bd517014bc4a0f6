/*
 * Sends account credentials to the login endpoint and reports the outcome to the view: the
 * LoginResult on success, or the server's error message on failure. Both callbacks run when the
 * subscription delivers, so loginAccount returns before either.
 */
package app.zalletix.presenter.login;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.remote.NetFactory;

public class LoginAccountPresenter extends BaseNPresenter {
    private LoginAccountView loginAccountView;

    private Activity mActivity;

    /**
     * The activity is kept so each later request can build its observer from it.
     */
    public LoginAccountPresenter(LoginAccountView view, Activity activity) {
        this.loginAccountView = view;
        mActivity = activity;
    }

    public void loginAccount(LoginAccountModule loginAccountModule) {
        NetFactory.SERVICE_API.loginByAccount(loginAccountModule).subscribe(new BDialogObserver<LoginResult>(this, mActivity) {
            @Override
            public void onSuccess(LoginResult model) {
                loginAccountView.loginAccountSuccess(model);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                loginAccountView.onError(errorMsg);
                return false;
            }
        });
    }
}
