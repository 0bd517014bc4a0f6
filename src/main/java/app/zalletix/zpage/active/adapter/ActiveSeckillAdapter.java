/*
 * List adapter for flash-sale items: the constructor maps the single view type 0 to its row
 * layout, and convert writes no item data into the row.
 */
package app.zalletix.zpage.active.adapter;

import app.zalletix.R;
import app.zalletix.model.javabean.active.ActiveSeckillBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @desc: 秒杀活动
 */

public class ActiveSeckillAdapter extends BaseMultiItemQuickAdapter<ActiveSeckillBean, BaseViewHolder> {
    public ActiveSeckillAdapter(List<ActiveSeckillBean> data) {
        super(data);
        addItemType(0, R.layout.item_active_seckill_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActiveSeckillBean activeBean) {


    }
}
