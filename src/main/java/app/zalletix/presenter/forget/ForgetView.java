/*
 * Screen callback handed a result string once the SMS code check passes.
 */
package app.zalletix.presenter.forget;

import app.zalletix.common.base.BaseView;

/**
 * View of the forgotten-password code check.
 */
public interface ForgetView extends BaseView {
    void getForgetSuccess(String str);
}
