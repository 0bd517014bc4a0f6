/*
 * Callback a checkout screen implements to receive either the per-shop confirmation list with a
 * tip message and a deal flag, or an error text.
 */
package app.zalletix.presenter.confirmorder;

import app.zalletix.model.javabean.order.ConfirmShopBean;

import java.util.List;

/**
 * What ConfirmPresenter reports: the checkout of the chosen goods, or its error.
 */
public interface ConfirmView {
    void orderCheck(List<ConfirmShopBean> confirmBean, String tipMsg, boolean specialDeal);

    void onError(String msg);
}
