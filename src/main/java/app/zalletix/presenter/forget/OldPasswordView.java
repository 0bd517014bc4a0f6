/*
 * Screen callback handed a result string once the old password is accepted.
 */
package app.zalletix.presenter.forget;

import app.zalletix.common.base.BaseView;

/**
 * View of the old-password check.
 */
public interface OldPasswordView extends BaseView {
    void getOldSuccess(String str);
}
