/*
 * Callback of RegisterPresenter that receives the LoginResult after registration and login
 * succeed, next to BaseView's loading and error callbacks.
 */
package app.zalletix.presenter.register;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.LoginResult;

/**
 * View of registering with an SMS code, which also logs in.
 */
public interface RegisterView extends BaseView {
    void onRegAndLoginSuccess(LoginResult result);
}
