package app.zalletix.presenter.shopcart;

import java.io.Serializable;

public class SwitchStoresModule implements Serializable {
}
