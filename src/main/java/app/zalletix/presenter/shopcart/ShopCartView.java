/*
 * Callbacks of the cart screen: loading and errors, the cart grouped by store, and the results of
 * deleting items and of quantity changes, one of which has no payload.
 */
package app.zalletix.presenter.shopcart;

import app.zalletix.model.javabean.shopcart.ShoppingCartBean;

import java.util.List;

/**
 * What ShopCartPresenter reports.
 */
public interface ShopCartView {
    void showLoadingDialog();

    void onError(String msg);

    /** The cart by store; isAll when the whole cart was asked for. */
    void showShoppingCartItemList(List<ShoppingCartBean> list, boolean isAll);

    void deleteShopCartItem(String result);

    void modityShopResult(String result);

    void modityShopResultByCustomer();
}
