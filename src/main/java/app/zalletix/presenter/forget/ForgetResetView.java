/*
 * Screen callback handed a single result string once the password reset succeeds.
 */
package app.zalletix.presenter.forget;

import app.zalletix.common.base.BaseView;

/**
 * View of a password reset.
 */
public interface ForgetResetView extends BaseView {
    void getResetSuccess(String str);
}
