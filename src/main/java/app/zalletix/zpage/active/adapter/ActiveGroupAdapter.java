/*
 * List adapter for group-buy items: the constructor maps the single view type 0 to its row layout,
 * and convert writes no item data into the row.
 */
package app.zalletix.zpage.active.adapter;

import app.zalletix.R;
import app.zalletix.model.javabean.active.ActiveGroupBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @desc: 团购
 */

public class ActiveGroupAdapter extends BaseMultiItemQuickAdapter<ActiveGroupBean, BaseViewHolder> {
    public ActiveGroupAdapter(List<ActiveGroupBean> data) {
        super(data);
        addItemType(0, R.layout.item_active_group_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActiveGroupBean activeBean) {


    }
}
