/*
 * Binds discounted promotion commodities into rows of a multi-type list that uses only view type
 * 0. Each row shows the picture, name, member price, struck-through original price and discount,
 * and its add button reports the row's item to a listener the host sets through
 * setOnItemCartObServer. The member price depends on the customer info held by Constants, which is
 * parsed again from JSON for every bound row.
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
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

/**
 * @desc: 折扣活动
 */

public class ActiveDiscountAdapter extends BaseMultiItemQuickAdapter<PromotionListResult.ListBean, BaseViewHolder> {

    /**
     * Optional; while it is unset, taps on the add button do nothing.
     */
    private onItemCartObServer onItemCartObServer;

    public void setOnItemCartObServer(ActiveDiscountAdapter.onItemCartObServer onItemCartObServer) {
        this.onItemCartObServer = onItemCartObServer;
    }

    public ActiveDiscountAdapter(List<PromotionListResult.ListBean> data) {
        super(data);
        addItemType(0, R.layout.item_active_discount_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final PromotionListResult.ListBean activeBean) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_item_discount_list_img);
        TextView itemDiscountListTitle = baseViewHolder.getView(R.id.tv_item_discount_list_title);
        TextView itemDiscountListTxtPreSale = baseViewHolder.getView(R.id.tv_item_discount_list_txt_PreSale);
        PriceTagsView itemActiveDiscountListPriceView = baseViewHolder.getView(R.id.item_active_discount_list_price_view);
        StrikeThruTextView itemActiveDiscountListStrike = baseViewHolder.getView(R.id.item_active_discount_list_strike);
        ImageView iv_item_active_discount_list_add = baseViewHolder.getView(R.id.iv_item_active_discount_list_add);
        ImageView iv_light = baseViewHolder.getView(R.id.iv_light);

        PicassoUtils.loadImage(mContext, activeBean.getCommodityImgUrl(), imageView);
        itemDiscountListTitle.setText(activeBean.getCommodityName());
        PromotionListResult.ListBean.PriceMapBean priceMap = activeBean.getPriceMap();

        Gson gson = new Gson();
        // Parsed on each bind, so a change to the stored info shows up as rows are rebound.
        LoginResult.CustomerInfoBean customerInfoBean = gson.fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        //会员类型
        int vipType = customerInfoBean.getVipType().getVipType();
        // vipType 1, 2 and 3 each pick a price style and the matching entry of the price map; any
        // other value leaves the price view as it was.
        if (vipType == 1) {
            itemActiveDiscountListPriceView.setVipNormal();
            itemActiveDiscountListPriceView.setText(priceMap.get_$1());
        } else if (vipType == 2) {
            itemActiveDiscountListPriceView.setVipBJ();
            itemActiveDiscountListPriceView.setText(priceMap.get_$2());
        } else if (vipType == 3) {
            itemActiveDiscountListPriceView.setVipHJ();
            itemActiveDiscountListPriceView.setText(priceMap.get_$3());
        }
        // When promotion stock is 0 the add button is hidden and iv_light is shown instead; any
        // other stock value does the reverse.
        iv_item_active_discount_list_add.setVisibility(activeBean.getPromotionStock() == 0 ? View.GONE : View.VISIBLE);
        iv_light.setVisibility(activeBean.getPromotionStock() == 0 ? View.VISIBLE : View.GONE);
        itemActiveDiscountListStrike.setText("￥" + activeBean.getOriginPrice());
        itemDiscountListTxtPreSale.setText(activeBean.getDiscount() + "折");
        // The lambda captures this row's bean, so a recycled view gets a new listener bound to its
        // current item on each bind.
        iv_item_active_discount_list_add.setOnClickListener(view -> {
            if (onItemCartObServer != null) {
                onItemCartObServer.onResult(activeBean);
            }
        });

    }

    /**
     * Callback that receives the bean of the row whose add button was tapped.
     */
    public interface onItemCartObServer {
        void onResult(PromotionListResult.ListBean listBean);
    }
}
