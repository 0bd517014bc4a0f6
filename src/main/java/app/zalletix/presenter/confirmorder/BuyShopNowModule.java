/*
 * Serializable bean for a single-commodity purchase: commodity, store, quantity, address, delivery
 * choice, coordinates as text, type and group order number. Because it is Serializable, it can be
 * put into an Intent or Bundle. Every setter stores its argument unchanged except setAddressId.
 */
package app.zalletix.presenter.confirmorder;

import java.io.Serializable;

public class BuyShopNowModule implements Serializable {
    private String commodityId;
    private String storeId;
    /**
     * quantity accepts any int; nothing here rejects zero or a negative value.
     */
    private int quantity;
    /**
     * null until setAddressId runs; after that it is never null or empty.
     */
    private String addressId;
    private String deliveryConfigId;
    private int deliveryType;
    /**
     * lat and lng are strings, copied exactly as given.
     */
    private String lat;
    private String lng;
    /**
     * type is a String while commodityType is an int; they are separate fields that are set
     * independently.
     */
    private String type;
    private String groupOrderNo;
    private int commodityType;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        // Null or empty becomes "0", so setAddressId(null) and setAddressId("") both store "0",
        // while "12" stays "12".
        this.addressId = addressId == null || addressId.isEmpty() ? "0" : addressId;
    }

    public String getDeliveryConfigId() {
        return deliveryConfigId;
    }

    public void setDeliveryConfigId(String deliveryConfigId) {
        this.deliveryConfigId = deliveryConfigId;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupOrderNo() {
        return groupOrderNo;
    }

    public void setGroupOrderNo(String groupOrderNo) {
        this.groupOrderNo = groupOrderNo;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }
}
