/*
 * Receives the ActivateVipResult of an activation, next to BaseView's loading and error callbacks.
 */
package app.zalletix.presenter.vip;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.ActivateVipResult;

/**
 * View of activating a membership with a code.
 */
public interface ActivateVipView extends BaseView {
    void getActivateVip(ActivateVipResult vipResult);
}
