/*
 * A single callback for a successful card binding, carrying a message; errors come through
 * BaseView.
 */
package app.zalletix.presenter.commission;

import app.zalletix.common.base.BaseView;

/**
 * View of binding a new bank card.
 */
public interface AddBankCardView extends BaseView {
    void addBankSuccess(String msg);
}
