/*
 * Serializable bean for confirming a cart order: the chosen cart item ids, the store, the delivery
 * type and config, the address, and coordinates as text. Every setter stores its argument
 * unchanged.
 */
package app.zalletix.presenter.confirmorder;

import java.io.Serializable;
import java.util.List;

public class ConfirmSubmitModule implements Serializable {
    /**
     * Stored by reference, so later changes to the caller's list show here.
     */
    private List<String> itemIds;
    /**
     * Starts as "0", but setAddressId stores whatever it is given, including null or empty, unlike
     * BuyShopNowModule, which maps those to "0".
     */
    private String addressId = "0";
    /**
     * 0 until set.
     */
    private int deliveryType;
    private String storeId;
    private String deliveryConfigId;
    private String lat;
    private String lng;

    public List<String> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getDeliveryConfigId() {
        return deliveryConfigId;
    }

    public void setDeliveryConfigId(String deliveryConfigId) {
        this.deliveryConfigId = deliveryConfigId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
