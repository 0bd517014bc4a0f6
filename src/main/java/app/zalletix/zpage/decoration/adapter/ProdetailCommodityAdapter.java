/*
 * Shows a list of commodity cells, each filled from one CategoryCommoditiesResult.ListBean.
 * setListBeans swaps the list and redraws every row. onCreateViewHolder inflates
 * view_prodetail_commodity into a holder whose fields ButterKnife fills. onBindViewHolder styles
 * the name and hands the item and each holder view to the matching deal or click call of
 * CommodityDealProxy.
 */
package app.zalletix.zpage.decoration.adapter;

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

import java.util.List;

public class ProdetailCommodityAdapter extends RecyclerView.Adapter<ProdetailCommodityAdapter.ProdetailCommodityViewHolder> {

    /**
     * Null until setListBeans is called; getItemCount then reports 0 and onBindViewHolder does
     * nothing.
     */
    private List<CategoryCommoditiesResult.ListBean> listBeans;

    /**
     * The list is kept by reference, so later changes to it by the caller show on the next redraw;
     * every row is redrawn now.
     */
    public void setListBeans(List<CategoryCommoditiesResult.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProdetailCommodityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProdetailCommodityViewHolder(Decoration.createView(parent.getContext(), R.layout.view_prodetail_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProdetailCommodityViewHolder holder, int position) {
        if (listBeans != null) {
            // position is below the size that getItemCount reported for this same list.
            CategoryCommoditiesResult.ListBean listBean = listBeans.get(position);
            holder.commodityName
                    .setTextColor(R.color.tv_color_black, R.color.white)
                    .setTextSize(14, 10)
                    .setMaxLines(1)
                    .create();
            // loadData gives the item to the proxy before the deal and click calls that follow;
            // isAllowedAddCart is passed for the cart button, and dealPrice ends the chain.
            CommodityDealProxy.getDefault()
                    .with(holder.itemView.getContext())
                    .loadData(listBean)
                    .dealAddCommodityToCart(holder.addCommodityToCart, listBean.isAllowedAddCart())
                    .dealCommodityPic(holder.commodityPic, null, null, 170)
                    .dealSellout(holder.sellOut)
                    .dealPromotion(holder.commodityTag, null, holder.commodityName, false, true, 6, false)
                    .addDefaultAddCartClick(holder.addCommodityToCart, holder.commodityPic, listBean, null, false, null)
                    .addDefaultCommodityClick(holder.parent, listBean)
                    .dealPrice(holder.commodityPrice, false, 0);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so nothing is shown before the first setListBeans.
        return listBeans != null ? listBeans.size() : 0;
    }

    /**
     * Holds the views of one cell; ButterKnife.bind in the constructor fills the annotated fields
     * through the matching _ViewBinding class.
     */
    class ProdetailCommodityViewHolder extends RecyclerView.ViewHolder {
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

        public ProdetailCommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
