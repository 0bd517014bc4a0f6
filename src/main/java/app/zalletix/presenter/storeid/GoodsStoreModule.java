package app.zalletix.presenter.storeid;

public class GoodsStoreModule {
}
