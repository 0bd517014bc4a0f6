/*
 * Posts a phone-binding login request and passes the LoginWxResult, or the server's error message,
 * back to the view; loginWXAccount returns right after subscribing.
 */
package app.zalletix.presenter.login;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.LoginWxResult;
import app.zalletix.remote.NetFactory;

public class LoginWXAccountPresenter extends BaseNPresenter {
    private LoginWXAccountView mLoginWXAccountView;

    private Activity activity;

    public LoginWXAccountPresenter(BaseView view, Activity activity) {
        // The cast means the constructor throws ClassCastException unless the view also implements
        // LoginWXAccountView.
        this.mLoginWXAccountView = (LoginWXAccountView) view;
        this.activity=activity;
    }

    /**
     * Sends the LoginBindPhoneModule to loginBindPhone; on failure the errorCode is dropped and
     * only the message reaches the view.
     */
    public void loginWXAccount(LoginBindPhoneModule loginAccountWXModule) {
        NetFactory.SERVICE_API.loginBindPhone(loginAccountWXModule).subscribe(new BDialogObserver<LoginWxResult>(this, activity) {
            @Override
            public void onSuccess(LoginWxResult model) {
                mLoginWXAccountView.loginAccountSuccess(model);
            }
            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                mLoginWXAccountView.onError(errorMsg);
                return false;
            }
        });
    }
}
