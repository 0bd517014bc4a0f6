/*
 * Screen callback handed a message string once the birthday is updated.
 */
package app.zalletix.presenter.person;

import app.zalletix.common.base.BaseView;

/**
 * View of a birthday update.
 */
public interface BirthdayView extends BaseView {
    void getUpdateBirthday(String msg);
}
