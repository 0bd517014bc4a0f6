/*
 * Runs two login requests, one by message code and one through loginWXAccount, and routes each
 * result to its own success method on the view. Both failures share onError with the server's
 * message. Each method subscribes once and returns at once.
 */
package app.zalletix.presenter.login;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.remote.NetFactory;

public class LoginAuthCodePresenter extends BaseNPresenter {
    private LoginAuthCodeView mView;

    private Activity activity;

    /**
     * The view is accepted as BaseView but cast to LoginAuthCodeView, so passing any other view
     * type throws ClassCastException at construction.
     */
    public LoginAuthCodePresenter(BaseView view, Activity activity) {
        this.mView = (LoginAuthCodeView) view;
        this.activity=activity;
    }

    public void loginAuthCode(LoginAuthCodeModule authCodeMoudle) {
        NetFactory.SERVICE_API.loginByMsgCode(authCodeMoudle).subscribe(new BDialogObserver<LoginResult>(this, activity) {
            @Override
            public void onSuccess(LoginResult model) {
                mView.loginAuthCodeSuccess(model);
            }
            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                mView.onError(errorMsg);
                return false;
            }
        });
    }

    //微信授权登陆
    public void loginWXAuthCode(LoginAccountWXModule loginAccountWXModule) {
        NetFactory.SERVICE_API.loginWXAccount(loginAccountWXModule).subscribe(new BDialogObserver<LoginResult>(this, activity) {
            @Override
            public void onSuccess(LoginResult model) {
                mView.loginWXAuthCodeSuccess(model);
            }
            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                mView.onError(errorMsg);
                return false;
            }
        });
    }
}
