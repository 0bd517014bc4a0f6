/*
 * Single callback that receives whether recording the referrer succeeded, as a Boolean.
 */
package app.zalletix.presenter.register;

import app.zalletix.common.base.BaseView;

/**
 * View of recording who referred a new customer.
 */
public interface ShareUserView extends BaseView {
    void shareUser(Boolean aBoolean);
}
