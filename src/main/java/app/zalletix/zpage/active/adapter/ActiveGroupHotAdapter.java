/*
 * List adapter for hot group-buy items: the constructor maps the single view type 0 to its row
 * layout, and convert writes no item data into the row.
 */
package app.zalletix.zpage.active.adapter;

import app.zalletix.R;
import app.zalletix.model.javabean.active.ActiveGroupHotBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @desc: 拼团热销
 */

public class ActiveGroupHotAdapter extends BaseMultiItemQuickAdapter<ActiveGroupHotBean, BaseViewHolder> {
    public ActiveGroupHotAdapter(List<ActiveGroupHotBean> data) {
        super(data);
        addItemType(0, R.layout.item_active_group_hot_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActiveGroupHotBean activeBean) {


    }
}
