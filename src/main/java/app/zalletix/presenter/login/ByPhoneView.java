/*
 * Screen callback with a single boolean answer, plus the shared BaseView callbacks.
 */
package app.zalletix.presenter.login;

import app.zalletix.common.base.BaseView;

/**
 * View of the phone lookup: whether the phone is registered.
 */
public interface ByPhoneView extends BaseView {
    void getByPhone(boolean isHave);
}
