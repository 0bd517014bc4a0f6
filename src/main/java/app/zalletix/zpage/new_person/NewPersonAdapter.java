/*
 * A RecyclerView adapter for new-user commodity rows. It fills each row's picture, name, promotion
 * tags and price through CommodityDealProxy and decides whether the add-to-cart button works. Rows
 * come from setList, which replaces the data, or addList, which appends and notifies only the new
 * range. Glide options and the placeholder are created on the first bind and reused for later
 * rows. The cart button is live only when the item is not sold out and the last promotion status
 * is 2. A successful add animates into the cart of SpecialCommodityActivity and sends an analytics
 * event.
 */
package app.zalletix.zpage.new_person;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.utils.CardAnim;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.commodity.SpecialCommodityActivity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.spike.SpikeCommodityAdapter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewPersonAdapter extends RecyclerView.Adapter<NewPersonAdapter.ViewHolder> {

    /**
     * Null until data is set. While null the adapter still reports 10 rows, and binding fills none
     * of them.
     */
    private List<CategoryCommoditiesResult.ListBean> list;
    private RequestOptions requestOptions;
    private PlaceholderDrawable placeholderDrawable;
    /**
     * Overwritten on every bind, so it holds only the status of the row being bound; -1 means the
     * row has no promotions.
     */
    private int status=0;

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setList(List<CategoryCommoditiesResult.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }  public void addList(List<CategoryCommoditiesResult.ListBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        int start = this.list.size() - list.size();
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each row is inflated from view_new_person through Decoration.createView without being
        // attached to the parent.
        return new ViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.view_new_person, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (list!=null) {
            CategoryCommoditiesResult.ListBean bean = list.get(position);
            if (bean != null) {
                Context context = viewHolder.itemView.getContext();

                //添加圆角
                if (requestOptions == null) {
                    // Built once with the dp_6 radius and shared by all later rows. CenterCrop
                    // runs before rounding, so the corners are cut from the cropped image.
                    int distance = Decoration.getDistance(R.dimen.dp_6);
                    requestOptions = new RequestOptions().transform(
                            new CenterCrop(),
                            new RoundedCorners(distance)
                    );
                }

                //占位图
                if (placeholderDrawable == null)
                    placeholderDrawable = Decoration.createPlaceholderDrawable(context);
                // The name view is restyled on every bind: at most two lines, with the given
                // colors, sizes and paddings, applied by create.
                viewHolder.commodityName.setMaxLines(2)
                        .setTextColor(R.color.tv_color_black,R.color.white)
                        .setTextSize(15,11)
                        .setCustomerPadding(R.dimen.dp_2,R.dimen.dp_1).create();
                // The proxy is first loaded with this row's bean, and each following call fills
                // one view from it, including the row's tap handling and price display.
                CommodityDealProxy.getDefault().with(context)
                        .loadData(bean)
                        .settingPrice(
                                viewHolder.commodityPrice
                                , 14, 12, 16, 20, 16)
                        .dealCommodityPic(viewHolder.commodityPic, requestOptions, placeholderDrawable)
                        .dealSellout(viewHolder.sellOut)
                        .dealPromotion(viewHolder.commodityTag, null, viewHolder.commodityName, false, true, View.GONE, false) //设置促销
                        .addDefaultCommodityClick(viewHolder.commodityParent, bean)
                        .dealPrice(viewHolder.commodityPrice, false, 1);

                // Sold-out state is read back from the sellOut view that dealSellout set up above,
                // so this call must stay after the chain.
                boolean isSellOut = CommodityDealProxy.getDefault().dealSelloutByReturn(viewHolder.sellOut);
                List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos = bean.getPromotionSummaryInfos();
                if (!ListUtils.isEmpty(promotionSummaryInfos)) {
                    // The loop keeps only the last promotion's status: statuses [1, 2] leave 2,
                    // while [2, 1] leave 1.
                    for (int i = 0; i < promotionSummaryInfos.size(); i++) {
                        this.status=promotionSummaryInfos.get(i).getStatus();
                    }
                }else {
                    // With no promotions the status becomes -1, which never enables the cart
                    // button.
                    this.status=-1;
                }
                // The button label is set from the same status before its click behavior is
                // chosen.
                SpikeCommodityAdapter.changeText(status,context,viewHolder.addCommodityToCart);
                // A no-op listener replaces any earlier one, because a recycled holder may still
                // carry the add-to-cart listener from a row it showed before.
                if (isSellOut||status!=2) {
                    viewHolder.addCommodityToCart.setOnClickListener(v ->
                    {
                        //Do nothing
                    });
                }else {
                    CommodityDealProxy.getDefault().addDefaultAddCartClick(
                            viewHolder.addCommodityToCart,
                            viewHolder.commodityPic,
                            bean,
                            null,
                            false,
                            new BaseObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    super.onNext(aBoolean);
                                    // Only a true result counts as added. The picture animation
                                    // targets the new-user cart view of SpecialCommodityActivity
                                    // and is skipped for any other host context.
                                    if (aBoolean) {
                                        if(context instanceof SpecialCommodityActivity){
                                            SpecialCommodityActivity activity=(SpecialCommodityActivity)context;
                                            CardAnim.addPicCard(activity, viewHolder.commodityPic,activity.getNewUserShop());
                                        }
                                        //诸葛埋点
                                        HashMap<String, Object> hashMap = MapFactory.ofObjectMap();
                                        // The event carries the item's name and id, so the
                                        // analytics record shows which product was added.
                                        hashMap.put("商品名称",bean.getCommodityName());
                                        hashMap.put("商品ID",bean.getCommodityId());
                                        ZhugeSDK.getInstance().track(context, "sale_price_add-to-cart",hashMap );
                                    }
                                }
                            });
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // Without data the adapter reports 10 rows. onBindViewHolder leaves them unfilled, so they
        // show the bare layout.
        return list !=null ? list.size() : 10;
    }

    /**
     * Holds one row's views. ButterKnife fills the annotated fields in the constructor through the
     * generated binding class, which must keep the same field set.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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
        TextView addCommodityToCart;
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
