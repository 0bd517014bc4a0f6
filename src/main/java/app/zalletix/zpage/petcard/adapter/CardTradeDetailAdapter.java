/*
 * Binds each trade record to a history row: type 0 reads as income with a plus sign before the
 * amount, and any other type as expense with a minus sign.
 */
package app.zalletix.zpage.petcard.adapter;

import android.content.Context;

import app.zalletix.R;
import app.zalletix.entity.resulte.PetCardTradeEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CardTradeDetailAdapter extends BaseMultiItemQuickAdapter<PetCardTradeEntity, BaseViewHolder> {

    private Context context;

    public CardTradeDetailAdapter(Context context, List<PetCardTradeEntity> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_cardtradedetail);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetCardTradeEntity item) {
        // getType decides income or expense; it is separate from the multi-item type that picks
        // the single registered layout.
        helper.setText(R.id.tv_type_trade,item.getType()==0?"收入":"支出")
                .setText(R.id.tv_time_trade,item.getDtDate())
                .setText(R.id.tv_money_trade,(item.getType()==0? "+": "-")+item.getDecAmount());
    }
}
