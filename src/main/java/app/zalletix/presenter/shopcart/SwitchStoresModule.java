/*
 * Both the cart type and the target store id are fixed by the constructor and cannot be changed
 * afterwards.
 */
package app.zalletix.presenter.shopcart;

import java.io.Serializable;

/**
 * Moves the user's cart of this type to the store now shown.
 */
public class SwitchStoresModule implements Serializable {
    private int cartType;
    private String storeId;

    public SwitchStoresModule(int cartType, String storeId) {
        this.cartType = cartType;
        this.storeId = storeId;
    }
}
