/*
 * Binds each PetCardEntity to a card row and styles it as usable or unusable by its item type.
 * Both types map to the same layout, so the difference lies only in convert. Type 0 gets the
 * available decoration, its own colors for number and balance, and a hidden status label. Any
 * other type gets the disabled decoration, one shared color for both texts and a visible status.
 */
package app.zalletix.zpage.petcard.adapter;

import android.content.Context;
import android.graphics.Color;

import app.zalletix.R;
import app.zalletix.entity.resulte.PetCardEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CardInfoAdapter extends BaseMultiItemQuickAdapter<PetCardEntity, BaseViewHolder> {

    private Context context;

    public CardInfoAdapter(Context context,List<PetCardEntity> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_cardinfo_useful);
        // Type 1 is what PetCardCenterActivity assigns to unusable cards, so it has to be
        // registered for the adapter to resolve a layout for those rows.
        addItemType(1,R.layout.item_cardinfo_useful);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetCardEntity item) {

        helper.setText(R.id.tv_card_no,"卡号 "+item.getStrCardNo())
                .setText(R.id.tv_card_balance,"¥"+item.getDecDeposit())
                .setText(R.id.tv_card_validtime,"有效时间 "+item.getDtStartDate() + "至" + item.getDtEndDate())
                .setText(R.id.tv_card_createtime,"绑卡日期 "+item.getDtBindTime())
                .setText(R.id.tv_card_status, item.getStrStatus())
        .setImageResource(R.id.iv_line,item.getItemType()==0?R.drawable.decorate_available_card_long:R.drawable.decorate_disabled_card_long)
                .setTextColor(R.id.tv_card_no,item.getItemType()==0?Color.parseColor("#222222"):Color.parseColor("#b2b2b2"))
                .setTextColor(R.id.tv_card_balance,item.getItemType()==0?Color.parseColor("#f23d3d"):Color.parseColor("#b2b2b2"))
        .setVisible(R.id.tv_card_status,item.getItemType()==0?false:true);
//                    如果是可用的卡号字体是黑色
    }

}
