/*
 * Two callbacks: one with no payload when the cart has moved, and one with the error message.
 */
package app.zalletix.presenter.shopcart;

/**
 * What SwitchStoresPresenter reports: the cart moved to the new store, or the error.
 */
public interface SwitchStoresView {
    void getSwitchStores();

    void onError(String msg);
}
