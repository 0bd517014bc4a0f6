/*
 * List adapter for direct price-cut promotion items: the constructor maps the single view type 0
 * to its row layout, and convert writes no item data into the row.
 */
package app.zalletix.zpage.active.adapter;

import app.zalletix.R;
import app.zalletix.model.javabean.active.ActiveCutPrcieBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @desc: 直降活动
 */

public class ActiveCutPriceAdapter extends BaseMultiItemQuickAdapter<ActiveCutPrcieBean, BaseViewHolder> {
    public ActiveCutPriceAdapter(List<ActiveCutPrcieBean> data) {
        super(data);
        addItemType(0, R.layout.item_active_cut_price_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActiveCutPrcieBean activeBean) {


    }
}
