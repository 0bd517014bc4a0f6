/*
 * Has no fields; getItemType always answers 0, so every row this bean backs uses the adapter's
 * single layout.
 */
package app.zalletix.model.javabean.active;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the 秒杀 activity list; the list has one item type.
 */
public class ActiveSeckillBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }
}
