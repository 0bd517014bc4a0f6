/*
 * Screen callback handed the LoginResult after a successful phone and password login.
 */
package app.zalletix.presenter.login;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.LoginResult;

/**
 * View of the phone and password login.
 */
public interface LoginAccountView extends BaseView {
    void loginAccountSuccess(LoginResult loginResult);
}
