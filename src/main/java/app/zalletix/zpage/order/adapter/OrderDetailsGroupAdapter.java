/*
 * Registers one layout under item type 0 for OrderGroupBean rows. convert binds nothing, so each
 * row shows the layout exactly as inflated.
 */
package app.zalletix.zpage.order.adapter;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderGroupBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderDetailsGroupAdapter extends BaseMultiItemQuickAdapter<OrderGroupBean, BaseViewHolder> {

    public OrderDetailsGroupAdapter(List<OrderGroupBean> data) {
        super(data);
        addItemType(0, R.layout.item_order_group_list);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderGroupBean activeBean) {

    }
}
