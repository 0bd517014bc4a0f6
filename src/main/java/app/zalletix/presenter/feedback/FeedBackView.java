/*
 * Screen callback with no payload, fired once feedback has been sent.
 */
package app.zalletix.presenter.feedback;

import app.zalletix.common.base.BaseView;

/**
 * View of sending feedback.
 */
public interface FeedBackView extends BaseView {
    void setFeedBackSuccuss();
}
