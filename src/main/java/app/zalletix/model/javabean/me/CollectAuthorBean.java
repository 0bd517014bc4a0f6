/*
 * Author list row whose layout type is stored per instance and set by the caller, so one list can
 * mix rows with different layouts. itemType is 0 until it is set.
 */
package app.zalletix.model.javabean.me;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/** A followed author. */
public class CollectAuthorBean implements Serializable, MultiItemEntity {
    private String name;
    private int itemType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
