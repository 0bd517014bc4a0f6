/*
 * Holds one courier name for a parcel list, together with an itemType that a multi-type adapter
 * reads to pick the row layout.
 */
package app.zalletix.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A courier shown in a list of parcels. */
public class OrderExpressBean implements MultiItemEntity {
    private String expressName;
    /**
     * Stays 0 until setItemType is called.
     */
    private int itemType;

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
