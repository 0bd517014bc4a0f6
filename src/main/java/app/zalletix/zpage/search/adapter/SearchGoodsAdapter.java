/*
 * Binds commodity rows for a second-level search list. Each row shows the name, sales count,
 * image, final and source price, and promotion tags in a flow layout through ShopPriceCenter. It
 * also sets a purchase-limit corner label, add-to-cart visibility and a sold-out marker. A null
 * bean only hides the price view and its source text. Taps on add-to-cart go to an optional
 * OnItemAddCartListener with the row's layout position; the host registers it through
 * setOnItemAddCartListener.
 */
package app.zalletix.zpage.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchGoodsAdapter extends BaseMultiItemQuickAdapter<CategoryCommoditiesResult.ListBean, BaseViewHolder> {

    /**
     * Stays null until the host sets it; until then, add-to-cart taps do nothing.
     */
    private OnItemAddCartListener onItemAddCartListener;

    public SearchGoodsAdapter(List<CategoryCommoditiesResult.ListBean> data) {
        super(data);
        addItemType(0, R.layout.item_searchsecond_goods_list); // 普通item
    }

    /**
     * Receives only the layout position, so the host must look the item up in the adapter's data
     * itself.
     */
    public interface OnItemAddCartListener {
        void onItemAddCart(int position);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryCommoditiesResult.ListBean goodsBean) {
        TextView tv_commodity_name = baseViewHolder.getView(R.id.tv_commodity_name);
        TextView tv_soldQuantity = baseViewHolder.getView(R.id.tv_soldQuantity);
        TAGFlowLayout gridView = baseViewHolder.getView(R.id.ll_item_flowLayout);
        TextView tvTag = baseViewHolder.getView(R.id.tv_commodity_tag);
        ImageView ivSellOut = baseViewHolder.getView(R.id.iv_commodity_sellOut);
        TextView txtFull = baseViewHolder.getView(R.id.txt_full);
        PriceTagsView priceTag = baseViewHolder.getView(R.id.finalPrice);
        LinearLayout llActive = baseViewHolder.getView(R.id.ll_active);
        ImageView iv_commodity_url  = baseViewHolder.getView(R.id.iv_commodity_url);
        ImageView addShopCart  = baseViewHolder.getView(R.id.iv_add_cart);
        if (goodsBean!=null){
            // The price view and its source text are made visible again here, because a recycled
            // holder may have had them hidden by a null bean.
            priceTag.setVisibility(View.VISIBLE);
            priceTag.getSourceText().setVisibility(View.VISIBLE);
            tv_commodity_name.setText(goodsBean.getCommodityName());
            tv_soldQuantity.setText("销量" + goodsBean.getSoldNum());
            PicassoUtils.loadImage(mContext, goodsBean.getCommodityUrl(), iv_commodity_url);
            priceTag.setText(goodsBean.getFinalPrice());
            
            priceTag.setText(goodsBean.getFinalPrice());
            // Passes an empty string when StringUtils reports the source price as empty, so no
            // stale source price stays on a recycled row.
            priceTag.setSourceText(StringUtils.isEmpty(goodsBean.getSourcePrice()) ? "" : goodsBean.getSourcePrice());
            // Runs after the plain price and source text are set, so ShopPriceCenter works on
            // views that already hold this item's values.
            ShopPriceCenter.getInstance().dealPrice(goodsBean, priceTag, null);
            ShopPriceCenter.getInstance().dealPromotion(mContext, goodsBean,gridView,true,true,false,-1,null);

            // Hidden by default, so a recycled row shows no label unless this item has a promotion
            // of type 4. The first matching promotion's corner label wins, because the loop breaks
            // there.
            tvTag.setVisibility(View.GONE); //限购
            if(null!=goodsBean.getPromotionSummaryInfos()){

                for (int i = 0; i < goodsBean.getPromotionSummaryInfos().size(); i++) {
                    if(goodsBean.getPromotionSummaryInfos().get(i).getPromotionType()==4){
                        tvTag.setText(goodsBean.getPromotionSummaryInfos().get(i).getCornerLabel());
                        tvTag.setVisibility(View.VISIBLE);
                        break;
                    }

                }
            }
            if(goodsBean.isAllowedAddCart()) {
                addShopCart.setVisibility(View.VISIBLE);
            }
            else{
                addShopCart.setVisibility(View.GONE);
            }
            // The sold-out marker needs all three conditions at once: the item is not available,
            // the buy error is not empty, and the error contains the sold-out text.
            if (!goodsBean.isAvailable() && !StringUtils.isEmpty(goodsBean.getBuyError()) && goodsBean.getBuyError().contains("售罄")) {
                ivSellOut.setVisibility(View.VISIBLE);
            } else {
                ivSellOut.setVisibility(View.GONE);
            }
        }else{
            priceTag.setVisibility(View.GONE);
            priceTag.getSourceText().setVisibility(View.GONE);

        }


        // Set for every bind, even with a null bean. getLayoutPosition is read when the tap
        // happens, so the host gets the row's current position after any shifts.
        addShopCart.setOnClickListener(v -> {
            if (onItemAddCartListener!=null){
                onItemAddCartListener.onItemAddCart(baseViewHolder.getLayoutPosition());
            }
        });
    }

    public void setOnItemAddCartListener(OnItemAddCartListener onItemAddCartListener) {
        this.onItemAddCartListener = onItemAddCartListener;
    }
}
