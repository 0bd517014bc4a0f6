package app.zalletix.presenter.shopcart;

public interface SwitchStoresView {
}
