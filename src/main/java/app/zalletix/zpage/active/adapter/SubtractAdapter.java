/*
 * Feeds a RecyclerView of promotion goods rows, one per CategoryCommoditiesResult.ListBean.
 * setList and addList set or extend the list. onBindViewHolder fills name, sales count, image,
 * prices, promotion tags and a coupon label, and wires a row tap to open ProDetailsActivity and
 * the cart icon to an OnItemAddCartListener. While no list has been given, the adapter reports ten
 * rows whose price views are hidden.
 */
package app.zalletix.zpage.active.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class SubtractAdapter extends RecyclerView.Adapter<SubtractAdapter.ViewHolder> {

    private List<CategoryCommoditiesResult.ListBean> list;
    private OnItemAddCartListener onItemAddCartListener;

    /**
     * Keeps the caller's list object itself and redraws every row; passing null brings back the
     * ten placeholder rows.
     */
    public void setList(List<CategoryCommoditiesResult.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<CategoryCommoditiesResult.ListBean> list) {
        // With no list yet, a fresh ArrayList is made and filled, and a full redraw is used
        // because the placeholder rows are being replaced, not added to.
        if (null == this.list) {
            this.list = new ArrayList<>();
            this.list.addAll(list);
            notifyDataSetChanged();
            return;
        }
        this.list.addAll(list);

        // Start is the first new index: with 20 rows and 10 added, size becomes 30 and start is 30
        // - 10 = 20, so rows 20 to 29 are announced as inserted.
        int start = this.list.size() - list.size();
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.item_subtract_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        if (null != list) {
            CategoryCommoditiesResult.ListBean goodsBean = list.get(position);

            viewHolder.tv_commodity_name.setText(goodsBean.getCommodityName());
            viewHolder.tv_soldQuantity.setText("销量" + goodsBean.getSoldNum());

            PicassoUtils.loadImage(viewHolder.iv_commodity_url.getContext(), goodsBean.getCommodityUrl(), viewHolder.iv_commodity_url);

            // Rows are reused, and the branch for a missing list hides these views, so they are
            // shown again on every bind.
            viewHolder.priceTag.setVisibility(View.VISIBLE);
            viewHolder.priceTag.getSourceText().setVisibility(View.VISIBLE);
            viewHolder.priceTag.setText(goodsBean.getFinalPrice());
            // An empty source price is shown as an empty string.
            viewHolder.priceTag.setSourceText(StringUtils.isEmpty(goodsBean.getSourcePrice()) ? "" : goodsBean.getSourcePrice());
            ShopPriceCenter.getInstance().dealPrice(goodsBean, viewHolder.priceTag, null);
            //展示优惠信息
            ShopPriceCenter.getInstance().dealPromotion(viewHolder.gridView.getContext(), goodsBean, viewHolder.gridView, true, true, false, -1, null);
            viewHolder.ll_item.setOnClickListener(v -> {
                Intent intent = new Intent(viewHolder.ll_item.getContext(), ProDetailsActivity.class);
                intent.putExtra("storeCommodityId", goodsBean.getStoreCommodityId());
                viewHolder.ll_item.getContext().startActivity(intent);
            });
            //展示不可用券
            if(!ListUtils.isEmpty(goodsBean.getPromotionSummaryInfos())){
                for (int j = 0; j < goodsBean.getPromotionSummaryInfos().size(); j++) {
                    if(!goodsBean.getPromotionSummaryInfos().get(j).isMultiplyCoupon()){
                        viewHolder.coupon.setVisibility(View.VISIBLE);
                        viewHolder.coupon.setText("不可用券");
                        break;
                    }else{
                        viewHolder.coupon.setVisibility(View.GONE);
                    }
                }

            }else{
                viewHolder.coupon.setVisibility(View.GONE);
            }
        } else {
            // Placeholder rows get only their price views hidden; the other views are left as they
            // are.
            viewHolder.priceTag.setVisibility(View.GONE);
            viewHolder.priceTag.getSourceText().setVisibility(View.GONE);
        }

        // Set for placeholder rows too; the listener receives the position this row was bound with
        // and is skipped while none is registered.
        viewHolder.iv_add_cart.setOnClickListener(v -> {
            if (null != onItemAddCartListener) {
                onItemAddCartListener.onItemAddCart(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Ten rows are reported while no list is set, and the null branch of onBindViewHolder
        // draws them as empty placeholders.
        return (null != list) ? list.size() : 10;
    }

    public void setOnItemAddCartListener(OnItemAddCartListener onItemAddCartListener) {
        this.onItemAddCartListener = onItemAddCartListener;
    }

    public List<CategoryCommoditiesResult.ListBean> getData() {
        // Both branches return list itself, so the result is null exactly when no list is set.
        return (null != list) ? list : null;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_commodity_name)
        TextView tv_commodity_name;
        @BindView(R.id.tv_soldQuantity)
        TextView tv_soldQuantity;
        @BindView(R.id.ll_item_flowLayout)
        TAGFlowLayout gridView;
        @BindView(R.id.txt_full)
        TextView txt_full;
        @BindView(R.id.finalPrice)
        PriceTagsView priceTag;
        @BindView(R.id.ll_active)
        LinearLayout ll_active;
        @BindView(R.id.iv_commodity_url)
        ImageView iv_commodity_url;
        @BindView(R.id.iv_add_cart)
        ImageView iv_add_cart;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.coupon)
        TextView coupon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through ButterKnife.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position whose cart icon was tapped.
     */
    public interface OnItemAddCartListener {
        void onItemAddCart(int position);
    }
}
