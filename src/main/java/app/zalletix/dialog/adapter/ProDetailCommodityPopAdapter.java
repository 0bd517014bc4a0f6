/*
 * Feeds a product-detail popup's RecyclerView with category commodities. setList swaps the list
 * and rebinds everything. onBindViewHolder hands each item and its row views to
 * CommodityDealProxy, which fills the picture, sold-out mark, tags and price and sets the click
 * handlers in one chained call. getListBeans lets a caller read back only the items that may be
 * added to the cart.
 */
package app.zalletix.dialog.adapter;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ProDetailCommodityPopAdapter extends RecyclerView.Adapter<ProDetailCommodityPopAdapter.ProDetailCommodityPopViewHolder> {

    private List<CategoryCommoditiesResult.ListBean> listBeans;


    public void setList(List<CategoryCommoditiesResult.ListBean> mList) {
        listBeans = mList;
        notifyDataSetChanged();
    }

    /**
     * Returns a fresh list holding, in order, the items whose isAllowedAddCart is true, or null
     * when no list has been set. For example, three items flagged true, false, true give a
     * two-item list of the first and third. The loop variable shadows the field of the same name,
     * so inside the loop it refers to one item.
     */
    public List<CategoryCommoditiesResult.ListBean> getListBeans() {
        List<CategoryCommoditiesResult.ListBean> mDate = null;
        if (listBeans != null) {
            mDate = new ArrayList<>();
            for (CategoryCommoditiesResult.ListBean listBeans : listBeans) {
                if (listBeans.isAllowedAddCart()) {
                    mDate.add(listBeans);
                }
            }
        }
        return mDate;
    }

    @NonNull
    @Override
    public ProDetailCommodityPopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is created with the RecyclerView as parent but not attached to it, as
        // RecyclerView requires for item views.
        return new ProDetailCommodityPopViewHolder(Decoration.createView(parent.getContext(), R.layout.view_prodetail_commodity_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProDetailCommodityPopViewHolder holder, int position) {
        if (listBeans != null) {
            CategoryCommoditiesResult.ListBean listBean = listBeans.get(position);
            // Name styling is applied again on every bind because holders are recycled between
            // items.
            holder.commodityName.setTextColor(R.color.tv_color_black, R.color.white).setTextSize(14F, 10F).setMaxLines(1).create();

            // The item goes in through loadData before the deal and click steps that take the
            // row's views. The add-to-cart button is handled using the item's isAllowedAddCart
            // flag.
            CommodityDealProxy.getDefault().with(holder.itemView.getContext())
                    .loadData(listBean)
                    .dealAddCommodityToCart(holder.addCommodityToCart, listBean.isAllowedAddCart())
                    .dealCommodityPic(holder.commodityPic, null, null, 170)
                    .dealSellout(holder.sellOut)//设置商品售罄
                    .dealPromotion(holder.commodityTag, null, holder.commodityName, false, true, 6, false)
                    .addDefaultAddCartClick(holder.addCommodityToCart, holder.commodityPic, listBean, null, false, null)
                    .addDefaultCommodityClick(holder.parent, listBean)
                    .dealPrice(holder.commodityPrice, false, 1);
        }
    }

    @Override
    public int getItemCount() {
        return listBeans != null ? listBeans.size() : 0;
    }

    class ProDetailCommodityPopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(R.id.commodityTag)
        TAGFlowLayout commodityTag;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.addCommodityToCart)
        ImageView addCommodityToCart;
        @BindView(R.id.parent)
        ConstraintLayout parent;

        public ProDetailCommodityPopViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
