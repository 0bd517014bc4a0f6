/*
 * Shows commission detail rows in two layouts: item_commission_detail for view type 0 and
 * item_commission_detail_date for type 1. convert changes only type 0 rows, switching by row
 * position between the two inner blocks ll_simple and ll_multiple. Type 1 rows keep the layout as
 * inflated.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.CommissionDetailsBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommissonDetailsAdapter extends BaseMultiItemQuickAdapter<CommissionDetailsBean, BaseViewHolder> {
    public CommissonDetailsAdapter(List<CommissionDetailsBean> data) {
        super(data);

        addItemType(0, R.layout.item_commission_detail);
        addItemType(1, R.layout.item_commission_detail_date);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommissionDetailsBean activeBean) {
        LinearLayout ll_simple = (LinearLayout) baseViewHolder.getView(R.id.ll_simple);
        LinearLayout ll_multiple = (LinearLayout) baseViewHolder.getView(R.id.ll_multiple);
        int type = baseViewHolder.getItemViewType();
        // Even positions show ll_multiple and odd ones show ll_simple: positions 0, 2 and 4 get
        // the multiple block, and 1, 3 and 5 get the simple one.
        int position = baseViewHolder.getLayoutPosition();
        switch (type) {
            case 0:
                if (position % 2 == 0) {
                    ll_simple.setVisibility(View.GONE);
                    ll_multiple.setVisibility(View.VISIBLE);
                } else {
                    ll_simple.setVisibility(View.VISIBLE);
                    ll_multiple.setVisibility(View.GONE);
                }
                break;
        }
    }
}
