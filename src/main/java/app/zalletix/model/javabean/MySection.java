/*
 * Wraps a header or an order for a multi-type list. The adapter reads getItemType to pick the row
 * layout, and a caller must cast getObject back to the class matching that type.
 */
package app.zalletix.model.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the sales detail: a period header (type 0, holding a SaleDetailBean) or one of its
 * orders (type 1, holding a SaleDetailBean.OrderListBean).
 */
public class MySection implements MultiItemEntity {
    private final boolean isHeader;
    /**
     * Untyped, so the object given must match isHeader; nothing here checks it.
     */
    private final Object object;

    public MySection(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public int getItemType() {
        return isHeader ? 0 : 1;
    }
}
