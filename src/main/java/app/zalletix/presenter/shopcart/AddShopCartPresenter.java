package app.zalletix.presenter.shopcart;

public class AddShopCartPresenter {
}
