/*
 * Screen callback handed a message string once the avatar is updated.
 */
package app.zalletix.presenter.person;

import app.zalletix.common.base.BaseView;

/**
 * View of an avatar update.
 */
public interface UpdateImgView extends BaseView {
    void getUpdatePhoto(String msg);
}
