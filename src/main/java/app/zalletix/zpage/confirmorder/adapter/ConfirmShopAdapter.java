/*
 * Renders the valid items of a confirm-order shop in two row styles chosen per item. One is a full
 * row with the picture, a decorated name, spec text, a tier-dependent price and a total piece
 * count; the other is a compact picture-only row with an optional gift badge.
 * BaseMultiItemQuickAdapter inflates the layout registered for each item's type, and convert
 * switches on that same type. Pricing reads the logged-in customer's VIP type from the JSON kept
 * in Constants and delegates to ShopPriceCenter, while allTotal adds gift quantities to the item's
 * own quantity for the count label.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

public class ConfirmShopAdapter extends BaseMultiItemQuickAdapter<ConfirmShopBean.ValidPartitionBean, BaseViewHolder> {

    /**
     * Item type for the full detail row. Its value 1 is matched by the literal case 1 in convert,
     * so the two must change together.
     */
    public static int NUMBER_ONE = 0x00001;

    /**
     * Item type for the picture-only row, matched by the literal case 2 in convert.
     */
    public static int NUMBER_ONE_PIC = 0x00002;

    public ConfirmShopAdapter(List<ConfirmShopBean.ValidPartitionBean> data) {
        super(data);
        // Maps each item type to its row layout, so every item must report NUMBER_ONE or
        // NUMBER_ONE_PIC as its type.
        addItemType(NUMBER_ONE, R.layout.item_confirm_order_activity_shop);
        addItemType(NUMBER_ONE_PIC, R.layout.item_confirm_order_activity_item_shop_pic);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ConfirmShopBean.ValidPartitionBean item) {
        switch (helper.getItemViewType()) {

            case 1:
                ImageView                        ivIcon   = helper.getView(R.id.iv_icon);
                DecorationTextView               tvName   = helper.getView(R.id.iv_item_confirm_order_activity_shop_name);
                TextView                         tvDesc   = helper.getView(R.id.commodityDescription);
                PriceTagsView                    priceTag = helper.getView(R.id.ptv_item_confirm_order_activity_shop_price);
                TextView                         tvNum    = helper.getView(R.id.ptv_item_confirm_order_activity_shop_num);

                // The customer record is parsed from its stored JSON on every bind of a full row,
                // and getVipType() on the result must be non-null for the next line.
                LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                int vipType = customerInfoBean.getVipType().getVipType();

                // Sales price and posted price are set first as the default display. The VIP
                // branches below may then restyle the tag, and a VIP type other than 1, 2 or 3
                // leaves this default in place.
                priceTag.hideOnlyLeft();
                priceTag.setText(item.getPriceMap().getSalesPrice());
                priceTag.setSourceText(StringUtils.isEmpty(item.getPriceMap().getPostedPrice())?"":item.getPriceMap().getPostedPrice());
                //规格描述
                if(StringUtils.isEmpty(item.getSpecDesc())){
                    tvDesc.setVisibility(View.GONE);
                }else{
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(item.getSpecDesc());
                }
                // For VIP type 1, isDiscount becomes true when any promotion has type 1. A null
                // promotion list leaves it false because the loop condition checks for null before
                // each size call.
                if (vipType == 1){
                    boolean isDiscount = false;
                    for (int i = 0; item.getPromotionInfos() != null && i <item.getPromotionInfos().size(); i++) {
                        if(item.getPromotionInfos().get(i).getPromotionType()==1){
                            isDiscount = true;
                        }
                    }

                    ShopPriceCenter.getInstance().dealOrdinary(item.isIsPromotion(),item.getPriceMap().getSalesPrice(),item.getPriceMap().getPostedPrice(),item.getPriceMap().getPlatinumVipPrice(),priceTag,isDiscount,null);
                }else if (vipType == 2){
                    ShopPriceCenter.getInstance().dealBJ(item.getPriceMap().getSalesPrice(),item.getPriceMap().getPostedPrice(),priceTag,null);
                }else if (vipType == 3){
                    ShopPriceCenter.getInstance().dealHJ(item.getPriceMap().getSalesPrice(),item.getPriceMap().getPostedPrice(),priceTag,null);
                }

                PicassoUtils.loadImage(mContext,  item.getPicUrl(), ivIcon);
                boolean isSpecialCommodity = false;

                // Each promotion of type 4, 5, 6 or 8 sets the name with that promotion's corner
                // label; if several match, the last one's label is the one that stays shown.
                if (item.getPromotionInfos() != null){
                    for (ConfirmShopBean.ValidPartitionBean.PromotionInfosBean promotion : item.getPromotionInfos()) {
                        if(promotion.getPromotionType() == 5||promotion.getPromotionType() == 6||promotion.getPromotionType() == 4||promotion.getPromotionType() == 8){
                            isSpecialCommodity = true;
                            String nameStr = CommodityDealProxy.getDefault().hookDealDecorationText(tvName, promotion.getCornerLabel());
                            tvName.setContent(nameStr, item.getCommodityName());
                        }
                    }
                }

                // Without a matching promotion the name gets an empty decoration prefix, so a
                // recycled row never keeps an earlier item's label.
                if (!isSpecialCommodity) tvName.setContent("", item.getCommodityName());

                // Example: quantity 2 with gifts of 1 and 3 displays 共6件.
                tvNum.setText("共" + allTotal(item)+"件");

                break;

            case 2:
                ImageView icon = helper.getView(R.id.iv_icon);
                ImageView gift = helper.getView(R.id.gift);
                // Visibility is set both ways so a recycled row does not keep a gift badge from an
                // earlier item.
                gift.setVisibility(item.isGift() ? View.VISIBLE : View.GONE);
                PicassoUtils.loadImage(mContext,  item.getPicUrl(), icon);

                break;

            // Any other view type binds nothing.
            default:
                break;

        }
    }

    /**
     * 订单页列表显示数量总和
     * @param item
     */
    private int allTotal(ConfirmShopBean.ValidPartitionBean item) {
        // Sums the item's own quantity and every gift's quantity; when ListUtils reports the gift
        // list empty only the item's quantity counts, e.g. quantity 3 with no gifts returns 3.
        int total = 0;
        List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos = item.getGiftDetailVos();
        total += item.getQuantity();
        if (!ListUtils.isEmpty(giftDetailVos)) {
            for (int i = 0; i < giftDetailVos.size(); i++) {
                ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean gift = giftDetailVos.get(i);
                total += gift.getQuantity();

            }
        }
        return total;
    }
}
