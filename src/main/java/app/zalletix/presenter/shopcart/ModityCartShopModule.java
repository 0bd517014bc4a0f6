/*
 * Carries a change to one cart item: the item id, the quantity and the store.
 */
package app.zalletix.presenter.shopcart;

import java.io.Serializable;

public class ModityCartShopModule implements Serializable {
    private String itemId;
    private int quantity;
    /**
     * The store id is an int here, while the other request modules keep store ids as Strings, so
     * callers must convert it.
     */
    private int storeId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
