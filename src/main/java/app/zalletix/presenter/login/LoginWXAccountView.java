/*
 * Screen callback handed a LoginWxResult, rather than the plain LoginResult of the other login
 * views, once the phone is bound.
 */
package app.zalletix.presenter.login;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.LoginWxResult;

/**
 * View of binding a phone to a WeChat login.
 */
public interface LoginWXAccountView extends BaseView {
    void loginAccountSuccess(LoginWxResult loginResult);
}
