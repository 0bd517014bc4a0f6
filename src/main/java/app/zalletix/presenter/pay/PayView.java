/*
 * Single boolean callback, plus the shared BaseView callbacks.
 */
package app.zalletix.presenter.pay;

import app.zalletix.common.base.BaseView;

/**
 * View of whether the customer has set a balance pay password.
 */
public interface PayView extends BaseView {
    void getIsPay(boolean isHavePay);
}
