/*
 * Implements MultiItemEntity so the multi-type list adapter chooses each row's layout from
 * getItemType; itemType is 0 until setItemType changes it.
 */
package app.zalletix.model.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/** A row of the second commission detail list. */
public class CommissionDetailsSecondBean implements Serializable, MultiItemEntity {
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
