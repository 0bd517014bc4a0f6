/*
 * Adapter that binds a list of BankVo entries to rows of the item_banklist layout, showing only
 * each bank's name; a null item leaves its row's text as it was.
 */
package app.zalletix.zpage.commission.adapter;

import app.zalletix.R;
import app.zalletix.model.javabean.BankVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BankRvAdapter extends BaseQuickAdapter<BankVo, BaseViewHolder> {

    public BankRvAdapter() {
        super(R.layout.item_banklist);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankVo item) {
        if (item != null) {
            helper.setText(R.id.tv_name, item.getBankName());
        }
    }

}
