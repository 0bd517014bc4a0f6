package app.zalletix.listener;

public interface OnAddShopCartListener {
}
