/*
 * RecyclerView adapter that flattens a ConfirmShopBean into one list of GiftBean rows. setData
 * converts each valid partition into a row, follows it with that partition's gift rows, and then
 * appends the invalid partitions as rows marked not effective. onBindViewHolder fills the image,
 * label and name, spec and quantity, and shows prices only for effective rows.
 */
package app.zalletix.zpage.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.BuriedCommon;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.decoration.Decoration;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductListViewHolder> {

    /**
     * Null until setData receives a non-null bean; getItemCount and onBindViewHolder treat null as
     * an empty list.
     */
    private List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> list;

    public void setData(ConfirmShopBean confirmShopBean) {

        // A null bean returns early, keeping any previous list and skipping the notify.
        if (confirmShopBean == null) {
            return;
        }
        // A fresh list each call, so repeated setData calls replace the rows instead of adding to
        // them.
        list = new ArrayList<>();
        List<ConfirmShopBean.ValidPartitionBean> validPartition = confirmShopBean.getValidPartition();
        BuriedCommon.getDefault().getUserInfo();
        if (!ListUtils.isEmpty(validPartition)) {
            // Example: valid A with gifts g1 and g2, then valid B, then invalid C gives rows [A,
            // g1, g2, B, C].
            for (ConfirmShopBean.ValidPartitionBean validPartitionBean : validPartition) {
                ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean able = new ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean();
                // Quantity is stored as text; it is shown later after "数量 x".
                able.setAmount(validPartitionBean.getQuantity() + "");
                able.setGiftName(validPartitionBean.getCommodityName());
                able.setPictureUrl(validPartitionBean.getPicUrl());
                ConfirmShopBean.ValidPartitionBean.PriceMapBean priceMap = validPartitionBean.getPriceMap();
                // The partition must have a price map, because it is read without a null check.
                able.setSourcePrice(priceMap.getPostedPrice());
                able.setFinalPrice(priceMap.getSalesPrice());
                able.setSkuSpec(validPartitionBean.getSpecDesc());
                list.add(able);
                List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos = validPartitionBean.getGiftDetailVos();
                if (!ListUtils.isEmpty(giftDetailVos)) {
                    list.addAll(giftDetailVos);
                }
            }
        }

        List<ConfirmShopBean.InvalidPartitionBean> invalidPartition = confirmShopBean.getInvalidPartition();
        if (!ListUtils.isEmpty(invalidPartition)) {
            for (ConfirmShopBean.InvalidPartitionBean invalidPartitionBean : invalidPartition) {
                ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean invalid = new ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean();
                invalid.setAmount(invalidPartitionBean.getQuantity() + "");
                invalid.setGiftName(invalidPartitionBean.getCommodityName());
                invalid.setPictureUrl(invalidPartitionBean.getPicUrl());
                // Invalid rows get only amount, name and picture, and are flagged so their price
                // view is hidden when bound.
                invalid.setEffective(false);
                list.add(invalid);
            }
        }

        // A full refresh, because the whole list was rebuilt.
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ProductListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows are inflated through Decoration.createView rather than LayoutInflater directly.
        View view = Decoration.createView(viewGroup.getContext(), R.layout.item_product_list, viewGroup, false);
        return new ProductListViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ProductListViewHolder viewHolder, int i) {
        if (list == null) {
            return;
        }
        ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean activitiesListBean = list.get(i);
        Context context = viewHolder.itemView.getContext();

        // A null element returns before any view is set.
        if (activitiesListBean == null) {
            return;
        }
        // Loads the picture into the row image with 160 by 160 as size arguments.
        Decoration.dealPic(context, activitiesListBean.getPictureUrl(), viewHolder.commodityParentPic, 160, 160, null, null);
        // The label is passed through the proxy hook before the content is set on the same view.
        CommodityDealProxy.getDefault().hookDealDecorationText(viewHolder.commodityParentName,activitiesListBean.getLabel());
        viewHolder.commodityParentName.create().setContent(activitiesListBean.getLabel(), activitiesListBean.getGiftName());
        viewHolder.skuDetail.setText(activitiesListBean.getSkuSpec());
        viewHolder.num.setText("数量 x" + activitiesListBean.getAmount());
        // Only effective rows show prices; every row that setData builds from a valid partition is
        // effective unless its GiftBean default says otherwise.
        if (activitiesListBean.isEffective()) {
            viewHolder.commodityParentPrice.setVisibility(View.VISIBLE);
            viewHolder.commodityParentPrice.setTextSize(13, 12, 16, 15);
            viewHolder.commodityParentPrice.getTv_price().setTextColor(context.getResources().getColor(R.color.tv_color_black));
            viewHolder.commodityParentPrice.getSourceText().setTextColor(context.getResources().getColor(R.color.tv_color_b2));
            viewHolder.commodityParentPrice.setText(activitiesListBean.getFinalPrice());
            viewHolder.commodityParentPrice.setSourceText(activitiesListBean.getSourcePrice());
            //        原价要添加分割线
            viewHolder.commodityParentPrice.getSourceText().getPaint().setAntiAlias(true);
            // Draws the source price with strike-through text.
            viewHolder.commodityParentPrice.getSourceText().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            // GONE removes the price area from the layout, so invalid rows take no space for it.
            viewHolder.commodityParentPrice.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * Fields are filled by the generated ProductListAdapter$ProductListViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    class ProductListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commodityParentPic)
        ImageView commodityParentPic;
        @BindView(R.id.commodityParentName)
        DecorationTextView commodityParentName;
        @BindView(R.id.skuDetail)
        TextView skuDetail;
        @BindView(R.id.num)
        TextView num;
        @BindView(R.id.commodityParentPrice)
        PriceTagsView commodityParentPrice;
        @BindView(R.id.commodityParentLayout)
        ConstraintLayout commodityParentLayout;

        public ProductListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
