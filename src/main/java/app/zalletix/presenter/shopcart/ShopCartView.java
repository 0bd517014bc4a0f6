package app.zalletix.presenter.shopcart;

/**
 * What ShopCartPresenter reports.
 */
public interface ShopCartView {
    void showLoadingDialog();

    void onError(String msg);
}
