/*
 * Both success methods carry the same LoginResult type, so the screen tells the two login flows
 * apart only by which method is called.
 */
package app.zalletix.presenter.login;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.LoginResult;

/**
 * View of the SMS-code and WeChat logins.
 */
public interface LoginAuthCodeView extends BaseView {
    void loginAuthCodeSuccess(LoginResult loginResult);
    void loginWXAuthCodeSuccess(LoginResult loginResult);
}
