/*
 * Screen callback handed a message string once the nickname is updated.
 */
package app.zalletix.presenter.person;

import app.zalletix.common.base.BaseView;

/**
 * View of a nickname update.
 */
public interface NickNameView extends BaseView {
    void getNickNameView(String msg);
}
