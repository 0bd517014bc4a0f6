/*
 * Shows the loading dialog, sends the LoginAuthCodeModule through
 * NetFactory.SERVICE_API.regAndLogin, and on the reply hides the dialog and passes either the
 * LoginResult or the error message to the RegisterView taken from the constructor.
 */
package app.zalletix.presenter.register;

import android.app.Activity;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.login.LoginAuthCodeModule;
import app.zalletix.remote.NetFactory;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.observers.DisposableObserver;

/**
 * Registers a phone with its SMS code (and the member card chosen, if any) and logs the new
 * customer in with the same call.
 */
public class RegisterPresenter extends BasePresenter {
    private RegisterView mView;

    public RegisterPresenter(BaseView view, RxAppCompatActivity activity) {
        super(view, activity);
        // The cast runs at construction, so passing a view that is not a RegisterView throws
        // ClassCastException here rather than at the first reply.
        this.mView = (RegisterView) view;
    }

    public void regAndLogin(LoginAuthCodeModule module, Activity activity) {
        mView.showLoadingDialog();
        NetFactory.SERVICE_API.regAndLogin(module).subscribe(new DisposableObserver<LoginResult>() {
            @Override
            public void onNext(LoginResult result) {
                // The dialog is hidden on both the success and the error path before the view is
                // called, so it never stays up after a reply.
                mView.hintLoadingDialog();
                mView.onRegAndLoginSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                mView.hintLoadingDialog();
                mView.onError(e.getMessage());
            }

            // Completion needs no work, because onNext and onError already hide the dialog and
            // report to the view.
            @Override
            public void onComplete() {
            }
        });
    }
}
