/*
 * Binds full-amount-reduction promotion commodities into rows of view type 0: picture, name,
 * member price, struck-through original price and a 满X减Y label built from the full and cut
 * amounts. Instead of calling a listener, the add button posts an event on the default RxBus, so
 * any subscriber can handle adding the item to the cart.
 */
package app.zalletix.zpage.active.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.controls.StrikeThruTextView;
import app.zalletix.zpage.active.event.ActiveMoneyEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

/**
 * @desc: 满减
 */

public class ActiveMoneyOffAdapter extends BaseMultiItemQuickAdapter<PromotionListResult.ListBean, BaseViewHolder> {
    public ActiveMoneyOffAdapter(List<PromotionListResult.ListBean> data) {
        super(data);
        addItemType(0, R.layout.item_active_money_off_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final PromotionListResult.ListBean activeBean) {
        ImageView image = baseViewHolder.getView(R.id.iv_item_active_money_img);
        TextView title = baseViewHolder.getView(R.id.tv_item_active_money_title);
        TextView txtPreSale = baseViewHolder.getView(R.id.txt_PreSale);
        PriceTagsView priceView = baseViewHolder.getView(R.id.item_active_money_price_view);
        StrikeThruTextView strikeThruTextView = baseViewHolder.getView(R.id.item_active_money_strike_thru);
        ImageView iv_add = baseViewHolder.getView(R.id.iv_item_active_money_add);

        PicassoUtils.loadImage(mContext, activeBean.getCommodityImgUrl(), image);
        title.setText(activeBean.getCommodityName());
        PromotionListResult.ListBean.PriceMapBean priceMap = activeBean.getPriceMap();

        Gson gson = new Gson();
        // Customer info is parsed from the stored JSON on each bind to read the member type.
        LoginResult.CustomerInfoBean customerInfoBean = gson.fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        //会员类型
        int vipType = customerInfoBean.getVipType().getVipType();
        // Only types 1 to 3 set a price, taken from the matching price map entry with no style
        // change; other types leave the view untouched.
        if (vipType == 1) {
            priceView.setText(priceMap.get_$1());
        } else if (vipType == 2) {
            priceView.setText(priceMap.get_$2());
        } else if (vipType == 3) {
            priceView.setText(priceMap.get_$3());
        }
        strikeThruTextView.setText("￥" + activeBean.getOriginPrice());
        txtPreSale.setText("满" + activeBean.getFullAmount() + "减" + activeBean.getCutAmount());

        // The event carries true and this row's bean; the adapter does not know who receives it.
        iv_add.setOnClickListener(view -> RxBus.getDefault().post(new ActiveMoneyEvent().new AddShopCartEvent(true, activeBean)));
    }
}
