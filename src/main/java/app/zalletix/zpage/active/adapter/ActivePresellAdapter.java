/*
 * List adapter for presale items: the constructor maps the single view type 0 to its row layout,
 * and convert writes no item data into the row.
 */
package app.zalletix.zpage.active.adapter;

import app.zalletix.R;
import app.zalletix.model.javabean.active.ActivePresellBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @desc: 预售
 */

public class ActivePresellAdapter extends BaseMultiItemQuickAdapter<ActivePresellBean, BaseViewHolder> {
    public ActivePresellAdapter(List<ActivePresellBean> data) {
        super(data);
        addItemType(0, R.layout.item_active_presell_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivePresellBean activeBean) {


    }
}
