/*
 * Single callback of AddShopCartPresenter, called only after the add succeeds, with the server's
 * AddShopBeanRequest.
 */
package app.zalletix.presenter.shopcart;

import app.zalletix.model.javabean.shopcart.AddShopBeanRequest;

/**
 * What AddShopCartPresenter reports: the goods are in the cart.
 */
public interface AddShopCartView {
    void addShopCartSuccess(AddShopBeanRequest addShopBeanRequest);
}
