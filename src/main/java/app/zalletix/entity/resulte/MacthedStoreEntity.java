/*
 * Everything is read-only except isSelected, which setSelected flips to mark the store that is
 * picked; all other values stay as parsed. All fields are strings or booleans, so none of them
 * stops Java serialization.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 按位置匹配到的门店
 */
public class MacthedStoreEntity implements Serializable  {
    private String storeId;
    private String storeName;
    private String storeAddress;
    /**
     * A string shown as given; nothing here parses or sorts by it.
     */
    private String distance;
    /**
     * Both service flags default to false when absent.
     */
    private boolean isHomeDeliveryEnable;
    private boolean isSelfPickEnable;
    /**
     * The time interval and the business hours are strings that are never parsed or checked here.
     */
    private String optionalTimeInterval;
    private String businessStartTime;
    private String businessEndTime;
    private String configId;
    private boolean isSelected;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isHomeDeliveryEnable() {
        return isHomeDeliveryEnable;
    }

    public boolean isSelfPickEnable() {
        return isSelfPickEnable;
    }

    public String getOptionalTimeInterval() {
        return optionalTimeInterval;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public String getConfigId() {
        return configId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Setting one store to true does not clear the others, so the caller must reset the rest to
     * keep a single selection.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
