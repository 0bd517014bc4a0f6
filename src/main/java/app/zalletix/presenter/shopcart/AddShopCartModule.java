/*
 * Carries one add-to-cart request: store, commodity, cart type and quantity. CommodityDealProxy
 * builds one with cart type 1 and the quantity it is given, and AddShopCartPresenter sends one it
 * is handed.
 */
package app.zalletix.presenter.shopcart;

import java.io.Serializable;

/**
 * Serializable, so an instance can be put into an Intent extra or a Bundle.
 */
public class AddShopCartModule implements Serializable {
    private String storeId;
    private String commodityId;
    private int cartType;
    private int quantity;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public int getCartType() {
        return cartType;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
