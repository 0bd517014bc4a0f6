/*
 * Shows up to nine commodity cards in a RecyclerView, using a card layout chosen by the type fixed
 * at construction. getItemViewType turns that type and the list size into a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it,
 * mostly by chaining calls on the shared CommodityDealProxy from getDefault(). Normal cards go
 * through the static dealData, which takes all its inputs as parameters. Module, extend entity,
 * spike flag and status are read at bind time, so they must be set before items bind. setStatus
 * renotifies every list position with a payload so that prices refresh.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class HorizontalScrollCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types 0, 2, 3, 4 and 6 pick card layouts and double as the adapter's type, and 5 is the
     * newer "more" entry. 1 (TYPE_MORE_OLD) inflates the older more view.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_HORIZONTAL_SCROLL_COMMODITY = 2;
    public static final int TYPE_HORIZONTAL_SCROLL_SPICK = 3;
    public static final int TYPE_FIX_SIZE = 4;
    public static final int TYPE_MORE_NEW = 5;
    public static final int TYPE_FIGHT_TOGETHER = 6;
    private RequestOptions requestOptions;
    private List<CategoryCommoditiesResult.ListBean> dataList;
    /**
     * Passed to dealAddCommodityToCart for normal and big cards.
     */
    private boolean isShowShoppingCart;
    private PlaceholderDrawable placeholderDrawable;
    /**
     * Requested picture width and height, starting at 170. Spike-type normal binds and every
     * big-card bind set it to 244, and nothing resets it afterwards.
     */
    private int picHw = 170;
    private boolean isSpike = false;
    /**
     * Passed to the spike price calls; setStatus changes it and refreshes prices.
     */
    private int status = 1;
    private static final int TYPE_MORE_OLD = 1;
    private DecorationEntity.DecorationModule decorationModule;
    private String idValue;
    private int type;
    private DecorationExtendEntity extendEntity;
    /**
     * Promotion text settings for spike-type cards, created on first use and then reused with the
     * same values.
     */
    private PromotionTextConfig config;

    public HorizontalScrollCommodityAdapter(RequestOptions requestOptions, boolean isShowShoppingCart, String idValue, int type) {
        this.requestOptions = requestOptions;
        this.isShowShoppingCart = isShowShoppingCart;
        this.idValue = idValue;
        this.type = type;
    }

    /**
     * Type 0 (TYPE_NORMAL) falls to the default branch of onCreateViewHolder and the plain
     * view_commodity_normal card.
     */
    public HorizontalScrollCommodityAdapter(RequestOptions requestOptions, boolean isShowShoppingCart, String idValue) {
        this(requestOptions, isShowShoppingCart, idValue, 0);
    }

    /**
     * Fixed-size mode: every position gets the big card, and the more entry never appears.
     * Pictures are centre-cropped with dp_6 rounded corners, and idValue stays null.
     */
    public HorizontalScrollCommodityAdapter(boolean isShowShoppingCart) {
        type = TYPE_FIX_SIZE;
        this.isShowShoppingCart = isShowShoppingCart;
        this.requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop(), new RoundedCorners(Decoration.getDistance(R.dimen.dp_6)));
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    public void setExtendEntity(DecorationExtendEntity extendEntity) {
        this.extendEntity = extendEntity;
    }

    public void setSpike(boolean spike) {
        isSpike = spike;
    }

    /**
     * The empty-string payload sends each row through the payload branch of the three-argument
     * bind. The count is the full list size, not the capped item count, and 0 when no list is set.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyItemRangeChanged(0, dataList != null ? dataList.size() : 0, "");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Nested choice by view type: 1 gives the older more view and 5 the newer one, which is
        // inflated against the parent without attaching. 2 and 4 give the big card, 3 the spike
        // layout and 6 the FightTogether card. Any other value gives the plain normal card.
        return viewType == TYPE_MORE_OLD ? new HorizontalScrollCommodityMoreViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.view_commodity_more)) :
                (viewType == TYPE_MORE_NEW ? new MoreViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.view_spike_more, viewGroup, false)) :
                        (viewType == TYPE_HORIZONTAL_SCROLL_COMMODITY ? new HorizontalScrollCommodityBigViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.view_commodity_normal_big)) :
                                (viewType == TYPE_HORIZONTAL_SCROLL_SPICK ? new HorizontalScrollCommodityNormalViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.view_commodity_normal_spike)) :
                                        (viewType == TYPE_FIX_SIZE ? new HorizontalScrollCommodityBigViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.view_commodity_normal_big)) :
                                                (viewType == TYPE_FIGHT_TOGETHER ? new FightTogetherCommodityViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.view_commodity_normal_fight_together)) :
                                                        new HorizontalScrollCommodityNormalViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.view_commodity_normal)))))));
    }

    /**
     * A null list is ignored and the previous list stays. Otherwise the adapter keeps the caller's
     * list reference and every row rebinds.
     */
    public void setDataList(List<CategoryCommoditiesResult.ListBean> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // One placeholder is made from the first bound holder's context and then shared by every
        // card.
        if (placeholderDrawable == null) {
            placeholderDrawable = Decoration.createPlaceholderDrawable(viewHolder.itemView.getContext());
        }
        if (viewHolder instanceof HorizontalScrollCommodityNormalViewHolder) {
            HorizontalScrollCommodityNormalViewHolder holder = (HorizontalScrollCommodityNormalViewHolder) viewHolder;
            // Spike cards get 244 pictures, two-line names and spike price sizes; this styling is
            // reapplied on every bind.
            if (type == TYPE_HORIZONTAL_SCROLL_SPICK) {
                picHw = 244;
                holder.commodityName.setMaxLines(2).setTextSize(15, 11).setCustomerPadding(R.dimen.dp_2, R.dimen.dp_1).create();
                if (config == null) {
                    config = new PromotionTextConfig();
                }
                config.setMaxEms(6);
                config.setContentTextSize(12);
                CommodityDealProxy.getDefault().settingPrice(holder.commodityPrice, 13, 12, 14, 18, 14).settingPromotionText(config);
            }
            // The same picHw is passed as width and height, and 0 as background, so dealData
            // leaves the card background alone.
            dealData(holder, dataList, i, isShowShoppingCart, requestOptions, placeholderDrawable, picHw, picHw, 0, isSpike, status, decorationModule, extendEntity);
        } else if (viewHolder instanceof HorizontalScrollCommodityMoreViewHolder) {
            ((HorizontalScrollCommodityMoreViewHolder) viewHolder).commodityMore.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpMore(viewHolder.itemView.getContext(), idValue, decorationModule));
        } else if (viewHolder instanceof MoreViewHolder) {
            // The more tile is dp_142 × dp_239 for types 2 and 3 and dp_142 × dp_264 for type 6.
            // Other types keep the layout's own size.
            if (type == TYPE_HORIZONTAL_SCROLL_COMMODITY) {
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(Decoration.getDistance(R.dimen.dp_142), Decoration.getDistance(R.dimen.dp_239));
                ((MoreViewHolder) viewHolder).commodityMore.setLayoutParams(lp);
            } else if (type == TYPE_HORIZONTAL_SCROLL_SPICK) {
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(Decoration.getDistance(R.dimen.dp_142), Decoration.getDistance(R.dimen.dp_239));
                ((MoreViewHolder) viewHolder).commodityMore.setLayoutParams(lp);
            } else if (type == TYPE_FIGHT_TOGETHER) {
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(Decoration.getDistance(R.dimen.dp_142), Decoration.getDistance(R.dimen.dp_264));
                ((MoreViewHolder) viewHolder).commodityMore.setLayoutParams(lp);
            }
            ((MoreViewHolder) viewHolder).commodityMore.setOnClickListener(v -> {
                // Spike mode wins over type: a spike adapter of type 6 still calls jumpSpike, not
                // jumpSpecialCommodity.
                if (isSpike) {
                    DecorationClickProxy.getInstance().jumpSpike(viewHolder.itemView.getContext(), idValue);
                } else if (type == TYPE_FIGHT_TOGETHER) {
                    DecorationClickProxy.getInstance().jumpSpecialCommodity(viewHolder.itemView.getContext(), 2, idValue, false);
                } else {
                    DecorationClickProxy.getInstance().jumpMore(viewHolder.itemView.getContext(), idValue, decorationModule);
                }
            });
        } else if (viewHolder instanceof HorizontalScrollCommodityBigViewHolder) {
            HorizontalScrollCommodityBigViewHolder holder = (HorizontalScrollCommodityBigViewHolder) viewHolder;
            // Adapter positions match list indices; getItemCount caps the count at nine, so i
            // never exceeds 8.
            CategoryCommoditiesResult.ListBean bean = dataList.get(i);
            picHw = 244;
            holder.commodityName.setTextSize(15, 11).setCustomerPadding(R.dimen.dp_2, R.dimen.dp_1).setMaxLines(2).create();
            // A null bean skips the proxy chain, but the name styling above has already been
            // applied.
            if (bean != null) {
                CommodityDealProxy.getDefault().with(holder.itemView.getContext())
                        .loadData(bean)
                        .addExtendConfig(extendEntity)
                        .settingPrice(holder.commodityPrice, 13, 12, 14, 18, 14)
                        .dealCommodityPic(holder.commodityPic, requestOptions, placeholderDrawable, picHw, picHw)
                        .dealSubscript(holder.commodityPicSub)
                        .dealAddCommodityToCart(holder.addCommodityToCart, isShowShoppingCart, bean.isAllowedAddCart())
                        .dealSellout(holder.sellOut, isSpike ? R.drawable.spike_no_icon : 0)
                        .dealShareEarn(holder.earnLayout, holder.earnMoney)
                        .dealSpecialTag(holder.tag)
                        .showWithPriority(holder.commodityPicSub, holder.earnLayout, holder.tag)
                        .addDefaultCommodityClick(holder.commodityParent, bean, decorationModule)
                        .addDefaultAddCartClick(holder.addCommodityToCart, holder.commodityPic, bean, decorationModule, true, null)
                        .dealPromotion(null, null, holder.commodityName, false, false, 6, true)
                        .dealPrice(holder.commodityPrice, false, 1);
            }
        } else if (viewHolder instanceof FightTogetherCommodityViewHolder) {
            FightTogetherCommodityViewHolder holder = (FightTogetherCommodityViewHolder) viewHolder;
            // Pictures load at picHw, which stays 170 in a type-6 adapter because only spike-type
            // normal binds and big binds change it.
            CategoryCommoditiesResult.ListBean bean = dataList.get(i);
            holder.commodityName.setTextSize(15, 11).setCustomerPadding(R.dimen.dp_2, R.dimen.dp_1).setMaxLines(2).create();
            // Unlike the big card, no add-to-cart or share-earn views are handled here.
            // togetherCount is filled by dealSpecialByPromotion after settingStockAndSale.
            if (bean != null) {
                CommodityDealProxy.getDefault().with(holder.itemView.getContext())
                        .loadData(bean)
                        .addExtendConfig(extendEntity)
                        .settingPrice(holder.commodityPrice, 13, 12, 14, 18, 14)
                        .dealCommodityPic(holder.commodityPic, requestOptions, placeholderDrawable, picHw, picHw)
                        .dealSubscript(holder.commodityPicSub)
                        .dealSellout(holder.sellOut)
                        .dealPromotion(null, null, holder.commodityName, false, false, 6, true)
                        .addDefaultCommodityClick(holder.commodityParent, bean, decorationModule)
                        .settingStockAndSale(true, false)
                        .dealSpecialByPromotion(null, holder.togetherCount, null, null, null)
                        .dealPrice(holder.commodityPrice, false, 1);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i, @NonNull List<Object> payloads) {
        // RecyclerView's default three-argument bind calls the two-argument one, so the full bind
        // has already run here. An empty payload list runs it once more. A payload, such as the ""
        // from setStatus, also re-applies the price on normal cards, using the spike price with
        // status when isSpike is set.
        super.onBindViewHolder(viewHolder, i, payloads);
        if (ListUtils.isEmpty(payloads)) {
            onBindViewHolder(viewHolder, i);
        } else if (viewHolder instanceof HorizontalScrollCommodityNormalViewHolder) {
            HorizontalScrollCommodityNormalViewHolder holder = (HorizontalScrollCommodityNormalViewHolder) viewHolder;
            if (dataList != null) {
                if (isSpike) {
                    CommodityDealProxy.getDefault().dealCommoditySpikePrice(holder.commodityPrice, false, status, 1);
                } else {
                    CommodityDealProxy.getDefault().dealCommodityPrice(holder.commodityPrice, false);
                }
            }
        }
    }

    /**
     * Fills a normal card without reading any adapter field. The shared chain runs first on the
     * proxy after loadData(bean). The spike branch then uses the spike price with status and
     * passes no tag view to dealPromotion. The normal branch passes commodityTag and sets the
     * regular price. dataList must hold index i, and the bean must be non-null because
     * isAllowedAddCart is read from it.
     */
    static void dealData(HorizontalScrollCommodityNormalViewHolder holder, List<CategoryCommoditiesResult.ListBean> dataList, int i, boolean isShowShoppingCart, RequestOptions requestOptions, PlaceholderDrawable placeholderDrawable, int picW, int picH, int parentBackGroundResId, boolean isSpike, int status, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity extendEntity) {
        // Only a positive resource id changes the background; 0 keeps the layout's own.
        if (parentBackGroundResId > 0) {
            holder.commodityParent.setBackgroundResource(parentBackGroundResId);
        }
        CommodityDealProxy commodityDealProxy = CommodityDealProxy.getDefault();
        CategoryCommoditiesResult.ListBean bean = dataList.get(i);
        commodityDealProxy.with(holder.itemView.getContext())
                .loadData(bean)
                .addExtendConfig(extendEntity)
                .dealCommodityPic(holder.commodityPic, requestOptions, placeholderDrawable, picW, picH)
                .dealSubscript(holder.commodityPicSub)
                .dealAddCommodityToCart(holder.addCommodityToCart, isShowShoppingCart, bean.isAllowedAddCart())
                .dealSellout(holder.sellOut, isSpike ? R.drawable.spike_no_icon : 0)
                .dealShareEarn(holder.earnLayout, holder.earnMoney)
                .showWithPriority(holder.commodityPicSub, holder.earnLayout, null)
                .addDefaultCommodityClick(holder.commodityParent, bean, decorationModule);
        if (isSpike) {
            commodityDealProxy.dealCommoditySpikePrice(holder.commodityPrice, false, status, 1)
                    .addDefaultAddCartClick(holder.addCommodityToCart, holder.commodityPic, bean, decorationModule, true, null)
                    .dealPromotion(null, null, holder.commodityName, false, false, 6, true);
        } else {
            commodityDealProxy.addDefaultAddCartClick(holder.addCommodityToCart, holder.commodityPic, bean, decorationModule, true, null)
                    .dealPromotion(holder.commodityTag, null, holder.commodityName, false, false, 6, true)
                    .dealPrice(holder.commodityPrice, false, 1);
        }
    }

    @Override
    public int getItemCount() {
        // Caps at nine: 12 items give 9, 5 items give 5, and no list gives 0.
        int count = 9;
        if (dataList != null) {
            if (dataList.size() <= 9) {
                count = dataList.size();
            }
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Type 4 never shows the more entry. For example, 12 items of type 2 give type 2 at positions
     * 0 to 7 and 5 at position 8. With no list the default view type 0 is returned, though the
     * count is then 0.
     */
    @Override
    public int getItemViewType(int position) {
        // with more than nine items the ninth slot shows a "more" entry instead
        return dataList != null ? type == TYPE_FIX_SIZE ? type : dataList.size() > 9 ? (position == 8 ? TYPE_MORE_NEW : type) : type : super.getItemViewType(position);
    }

    /**
     * Older more view; onBindViewHolder gives it a jumpMore click.
     */
    class HorizontalScrollCommodityMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityMore)
        ImageView commodityMore;

        public HorizontalScrollCommodityMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Static, so it can be passed to the static dealData without an adapter instance. It holds the
     * views of the plain and spike cards.
     */
    static public class HorizontalScrollCommodityNormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.commodityTag)
        TAGFlowLayout commodityTag;
        @BindView(R.id.addCommodityToCart)
        ImageView addCommodityToCart;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.earnLayout)
        LinearLayout earnLayout;
        @BindView(R.id.earnMoney)
        TextView earnMoney;
        @BindView(R.id.commodityPicSub)
        SubscriptView commodityPicSub;

        public HorizontalScrollCommodityNormalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Card for view types 2 and 4; it has a tag view that the normal card lacks.
     */
    static public class HorizontalScrollCommodityBigViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.addCommodityToCart)
        ImageView addCommodityToCart;
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.earnLayout)
        LinearLayout earnLayout;
        @BindView(R.id.earnMoney)
        TextView earnMoney;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.commodityPicSub)
        SubscriptView commodityPicSub;

        public HorizontalScrollCommodityBigViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Card for view type 6, with a togetherCount stock view in place of the cart and share-earn
     * views.
     */
    class FightTogetherCommodityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.togetherCount)
        StockView togetherCount;
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(R.id.commodityPicSub)
        SubscriptView commodityPicSub;

        public FightTogetherCommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Newer more entry shown at position 8. onBindViewHolder resizes its commodityMore layout
     * according to the adapter type.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityMore)
        ConstraintLayout commodityMore;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
