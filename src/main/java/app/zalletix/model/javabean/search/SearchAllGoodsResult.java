/*
 * Search list row whose layout comes from itemType; nothing here sets it, so it defaults to 0.
 */
package app.zalletix.model.javabean.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 平台搜索的一行（商品或“更多”）
 */
public class SearchAllGoodsResult implements MultiItemEntity  {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
