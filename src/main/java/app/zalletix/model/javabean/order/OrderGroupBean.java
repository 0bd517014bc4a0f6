/*
 * A row for the group-buy member list. itemType is never assigned here, so getItemType always
 * returns 0.
 */
package app.zalletix.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of an order's group-buy member list.
 */
public class OrderGroupBean implements MultiItemEntity {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
