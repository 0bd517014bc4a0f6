/*
 * Lists second-level commission details, each row inflated from item_commission_detail_second_list
 * as view type 0. convert sets nothing, so each row shows its layout's own content unchanged.
 */
package app.zalletix.zpage.me.adapter;

import app.zalletix.R;
import app.zalletix.model.javabean.CommissionDetailsSecondBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommissonDetailsSecondAdapter extends BaseMultiItemQuickAdapter<CommissionDetailsSecondBean, BaseViewHolder> {
    public CommissonDetailsSecondAdapter(List<CommissionDetailsSecondBean> data) {
        super(data);

        addItemType(0, R.layout.item_commission_detail_second_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommissionDetailsSecondBean activeBean) {
    }

}
