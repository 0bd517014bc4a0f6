/*
 * Binds each product cell of the more-products grid and reacts to add-to-cart results. The
 * constructor registers one layout type, fixes a square picture size that fits two columns between
 * the margins the host screen's decoration applies, and registers with CommodityDealProxy. convert
 * feeds each item through a long CommodityDealProxy builder chain that fills price, picture, tags,
 * stock and click handlers. After a successful add, the observer animates the picture toward the
 * host's cart badge and sends an analytics event chosen by header presence and isCommon.
 * onNeedfresh rebinds every cell on proxy notices, and removeListener undoes the constructor's
 * registration.
 */
package app.zalletix.more;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.utils.CardAnim;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.listener.OnDataChangeListener;
import app.zalletix.product.coupon.CouponProductActivity;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.search.SearchResultActivity;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.List;

/**
 * 更多页面
 */
public class MoreProductAdapter extends BaseMultiItemQuickAdapter<CategoryCommoditiesResult.ListBean, BaseViewHolder> implements OnDataChangeListener {


    /**
     * Width and height in pixels of every product picture, computed once in the constructor.
     */
    private int picHeight = 0;
    private RequestOptions requestOptions;
    private PromotionTextConfig config;
    /**
     * Analytics properties, created on the first successful add and reused, so each event
     * overwrites the single product-name entry.
     */
    private HashMap<String, Object> map;
    /**
     * Picks between the two no-header analytics events; it has no effect when a header exists.
     */
    private boolean isCommon = false;

    public MoreProductAdapter(List<CategoryCommoditiesResult.ListBean> data) {
        super(data);
        addItemType(0, R.layout.view_decoration_stagger);
        // Screen width minus two outer dp15 margins and two inner dp5 margins, halved: if
        // screenWidth is 1080 and the two sizes are 45 and 15 px, the result is (1080 - 90 - 30) /
        // 2 = 480.
        picHeight = (Decoration.screenWidth() - Decoration.getDp15() * 2 - Decoration.getDp5() * 2) / 2;
        // The registration lasts until removeListener; MoreProductActivity calls it in onDestroy.
        CommodityDealProxy.getDefault().registDataChangeListener(this);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryCommoditiesResult.ListBean item) {
        final ImageView commodityPic = baseViewHolder.getView(R.id.commodityPic);
        final DecorationTextView commodityName = baseViewHolder.getView(R.id.commodityName);
        final TAGFlowLayout commodityTag = baseViewHolder.getView(R.id.commodityTag);
        final PriceTagsView commodityPrice = baseViewHolder.getView(R.id.commodityPrice);
        final ImageView addCommodityToCart = baseViewHolder.getView(R.id.addCommodityToCart);
        final ConstraintLayout commodityParent = baseViewHolder.getView(R.id.commodityParent);
        final TextView view = baseViewHolder.getView(R.id.discountTag);
        final ImageView sellOut = baseViewHolder.getView(R.id.sellOut);
        final TextView coupon = baseViewHolder.getView(R.id.coupon);
        final LinearLayout earnLayout = baseViewHolder.getView(R.id.earnLayout);
        final TextView earnMoney = baseViewHolder.getView(R.id.earnMoney);
        final StockView stockView = baseViewHolder.getView(R.id.togetherCount);
        final TextView goTogether = baseViewHolder.getView(R.id.goTogether);
        final TextView tag = baseViewHolder.getView(R.id.tag);
        final SubscriptView subscriptView = baseViewHolder.getView(R.id.commodityPicSub);
        final TextView startShop = baseViewHolder.getView(R.id.startShop);

        // The badge shows as soon as any promotion is not multiply-coupon and the loop stops
        // there; for flags [true, false], the first pass hides it and the second shows it. An
        // empty or null list hides it.
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos = item.getPromotionSummaryInfos();
        if (!ListUtils.isEmpty(promotionSummaryInfos)) {
            for (int i = 0; i < promotionSummaryInfos.size(); i++) {
                if (!promotionSummaryInfos.get(i).isMultiplyCoupon()) {
                    coupon.setVisibility(View.VISIBLE);
                    coupon.setText("不可用券");
                    break;
                } else {
                    coupon.setVisibility(View.GONE);
                }
            }
        } else {
            coupon.setVisibility(View.GONE);
        }

        // Built on the first bind and shared by all cells: center-crop, then corners rounded by
        // the dp_6 dimension.
        if (requestOptions == null) {
            requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(Decoration.getDistance(R.dimen.dp_6)));
        }
        // New square LayoutParams on each bind force the picture to picHeight by picHeight
        // whatever the layout file sets.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(picHeight, picHeight);
        commodityPic.setLayoutParams(lp);
        final Context context = baseViewHolder.itemView.getContext();
        commodityName.setMaxLines(2).setTextColor(R.color.tv_color_black, R.color.white)
                .setTextSize(15f, 11f)
                .setCustomerPadding(R.dimen.dp_2, R.dimen.dp_1)
                .create();
        // One config shared by all cells and set again on each bind: at most 8 ems and 12sp
        // promotion text.
        if (config == null) config = new PromotionTextConfig();
        config.setMaxEms(8);
        config.setContentTextSize(12f);
        coupon.setTextSize(12f);

        // The chain runs only for a non-null item; each step receives the views it fills for this
        // cell.
        if (item != null)
            CommodityDealProxy.getDefault().with(context)
                    .loadData(item)
                    .settingPrice(commodityPrice, 14f, 12f, 16, 20, 16)
                    .settingPromotionText(config)
                    .dealCommodityPic(commodityPic, requestOptions, null, 336)
                    .dealSubscript(subscriptView)
                    .dealAddCommodityToCart(addCommodityToCart, item.isAllowedAddCart())
                    .dealSellout(sellOut)
                    .dealShareEarn(earnLayout, earnMoney)
                    .dealPromotion(commodityTag, null, commodityName, false, false, 8, false)
                    .addSearchCommodityClick(commodityParent, item, getHeaderLayout() != null ? "peopleBuy" : "")
                    .addDefaultAddCartClick(addCommodityToCart, commodityPic,item, null, false, new BaseObserver<Boolean>(){
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                            // Only a true result animates and tracks. The host is recognised by
                            // its context class, and each of the three recognised hosts exposes
                            // getSpikeShop as the animation target; in any other host no animation
                            // runs but tracking still happens.
                            if (aBoolean) {
                                final Context parentContext = commodityParent.getContext();
                                if (parentContext instanceof MoreProductActivity){//飞入购物车
                                    MoreProductActivity moreProductActivity = (MoreProductActivity) parentContext;
                                    CardAnim.addPicCard(moreProductActivity, commodityPic, moreProductActivity.getSpikeShop());
                                }
                                if (parentContext instanceof CouponProductActivity){//飞入购物车
                                    CouponProductActivity moreProductActivity = (CouponProductActivity) parentContext;
                                    CardAnim.addPicCard(moreProductActivity, commodityPic, moreProductActivity.getSpikeShop());
                                }
                                if (parentContext instanceof SearchResultActivity){//飞入购物车
                                    SearchResultActivity moreProductActivity = (SearchResultActivity) parentContext;
                                    CardAnim.addPicCard(moreProductActivity, commodityPic, moreProductActivity.getSpikeShop());
                                }
                                if (map == null) map = MapFactory.ofObjectMap();
                                map.put("商品名称", item.getCommodityName());
                                // With no header, isCommon selects bought-list_add-cart and
                                // otherwise searchResult_add-to-cart_click; with a header the
                                // event is searchResult_recmd-add-to-cart_click.
                                if (getHeaderLayout() == null){
                                    if (isCommon)
                                        ZhugeSDK.getInstance().track(context, "bought-list_add-cart", map);
                                    else ZhugeSDK.getInstance().track(context, "searchResult_add-to-cart_click", map);
                                }else {
                                    ZhugeSDK.getInstance().track(context, "searchResult_recmd-add-to-cart_click", map);
                                }
                            }
                        }
                    })
                    .settingStockAndSale(true, false)
                    .dealSpecialByPromotion(goTogether, stockView, addCommodityToCart, null, null)
                    .dealSpecialTag(tag)
                    .showWithPriority(subscriptView, earnLayout, tag)
                    .dealStartShop(item, startShop, addCommodityToCart, commodityPic)
                    .dealPrice(commodityPrice, false, 1);
    }

    /**
     * Changes only which analytics event cells in a list without a header send.
     */
    public void setCommon(boolean isCommon) {
        this.isCommon = isCommon;
    }

    @Override
    public void onNeedfresh() {
        // The notice carries no item, so every cell is rebound.
        notifyDataSetChanged();
    }

    /**
     * Counterpart of the constructor's registration; after it, this adapter no longer receives
     * onNeedfresh.
     */
    public void removeListener() {
        CommodityDealProxy.getDefault().removeDataChangeListener(this);
    }
}
