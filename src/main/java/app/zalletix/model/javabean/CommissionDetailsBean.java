/*
 * Implements MultiItemEntity so the list adapter picks each row's layout from getItemType;
 * itemType defaults to 0, an ordinary row, until set to 1 for a date header.
 */
package app.zalletix.model.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/** A commission detail row (type 0 row, type 1 date header). */
public class CommissionDetailsBean implements Serializable, MultiItemEntity {
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
