package app.zalletix.proxy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.center.ShopPriceCenter;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CommodityTag;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.listener.OnAddShopCartListener;
import app.zalletix.listener.OnDataChangeListener;
import app.zalletix.model.javabean.shopcart.AddShopBeanRequest;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.BaseParser;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one product card (the commodity loaded with loadData) to its views: picture, name with
 * promotion tags, price, sold-out mark, subscripts, and the two actions every card has: a click
 * opens the product detail, the cart button adds the product to the cart (a product with specs
 * to choose opens the detail instead).
 */
public class CommodityDealProxy {
    private static final CommodityDealProxy INSTANCE = new CommodityDealProxy();

    private Context context;
    private CategoryCommoditiesResult.ListBean listBean;
    private PriceConfig priceConfig;
    private PromotionTextConfig promotionTextConfig;
    private int bindType;
    private boolean showStock;
    private boolean showSale;
    private final List<OnDataChangeListener> dataChangeListeners = new ArrayList<>();

    public static CommodityDealProxy getDefault() {
        return INSTANCE;
    }

    public CommodityDealProxy with(Context context) {
        this.context = context;
        this.priceConfig = null;
        this.promotionTextConfig = null;
        this.bindType = 0;
        this.showStock = false;
        this.showSale = false;
        return this;
    }

    public CommodityDealProxy loadData(CategoryCommoditiesResult.ListBean listBean) {
        this.listBean = listBean;
        return this;
    }

    public CommodityDealProxy init() {
        return this;
    }

    public CommodityDealProxy bindType(int type) {
        this.bindType = type;
        return this;
    }

    public CommodityDealProxy addExtendConfig(DecorationExtendEntity extendEntity) {
        return this;
    }

    // ---- data change listeners: told when a card action changed the cart ----

    public void registDataChangeListener(OnDataChangeListener listener) {
        if (!dataChangeListeners.contains(listener)) dataChangeListeners.add(listener);
    }

    public void removeDataChangeListener(OnDataChangeListener listener) {
        dataChangeListeners.remove(listener);
    }

    private void notifyDataChange() {
        for (OnDataChangeListener listener : new ArrayList<>(dataChangeListeners)) {
            listener.onNeedfresh();
        }
    }

    // ---- texts and pictures ----

    /** The label shown before a name (gift, group, promotion corner label). */
    public String hookDealDecorationText(View view, String label) {
        return TextUtils.isEmpty(label) ? "" : label;
    }

    public CommodityDealProxy dealCommodityName(TextView textView) {
        if (textView != null && listBean != null) textView.setText(listBean.getCommodityName());
        return this;
    }

    public CommodityDealProxy dealCommoditySalePoint(TextView textView) {
        if (textView != null && listBean != null) {
            textView.setText(listBean.getSalePoint());
            textView.setVisibility(TextUtils.isEmpty(listBean.getSalePoint()) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public CommodityDealProxy dealCommodityPic(ImageView imageView, RequestOptions requestOptions, PlaceholderDrawable placeHolder) {
        return dealCommodityPic(imageView, requestOptions, placeHolder, 0);
    }

    public CommodityDealProxy dealCommodityPic(ImageView imageView, RequestOptions requestOptions, PlaceholderDrawable placeHolder, int size) {
        if (imageView != null && listBean != null) {
            int px = size > 0 ? DensityUtil.dp2px(size) : 0;
            Decoration.dealPic(imageView.getContext(), listBean.getCommodityUrl(), imageView, px, px, requestOptions, placeHolder);
        }
        return this;
    }

    public CommodityDealProxy dealCommodityPic(ImageView imageView, RequestOptions requestOptions, PlaceholderDrawable placeHolder, int width, int height) {
        if (imageView != null && listBean != null) {
            Decoration.dealPic(imageView.getContext(), listBean.getCommodityUrl(), imageView, width, height, requestOptions, placeHolder);
        }
        return this;
    }

    public CommodityDealProxy dealCommodityPic(ImageView imageView, String url, RequestOptions requestOptions, PlaceholderDrawable placeHolder, int width, int height) {
        if (imageView != null) {
            Decoration.dealPic(imageView.getContext(), url, imageView, DensityUtil.dp2px(width), DensityUtil.dp2px(height), requestOptions, placeHolder);
        }
        return this;
    }

    public CommodityDealProxy dealSubscript(SubscriptView subscriptView, List<CommodityTag> tags) {
        if (subscriptView == null) return this;
        if (ListUtils.isEmpty(tags)) {
            subscriptView.hideAll();
        } else {
            subscriptView.addSubscriptTags(tags);
        }
        return this;
    }

    public CommodityDealProxy dealSubscript(SubscriptView subscriptView) {
        return listBean == null ? this : dealSubscript(subscriptView, listBean.getCommodityTags());
    }

    public CommodityDealProxy dealPromotion(TAGFlowLayout tagLayout, TextView purchase, boolean canAddInGroup, boolean showPurchase, int maxTagCount, boolean singleLine) {
        return dealPromotion(tagLayout, purchase, null, canAddInGroup, showPurchase, maxTagCount, singleLine);
    }

    public CommodityDealProxy dealPromotion(TAGFlowLayout tagLayout, TextView purchase, DecorationTextView name, boolean canAddInGroup, boolean showPurchase, int maxTagCount, boolean singleLine) {
        if (listBean == null) return this;
        String label = "";
        if (tagLayout != null) {
            label = ShopPriceCenter.getInstance().dealPromotion(context, listBean, tagLayout, canAddInGroup, showPurchase, singleLine, maxTagCount, promotionTextConfig);
        }
        if (name != null) {
            name.setContent(label, listBean.getCommodityName());
        }
        return this;
    }

    /** maxLines: the name's lines; tagPre: the texts of the special-price tags (CommodityConfig.COMMODITY_TAG_PRE). */
    public CommodityDealProxy dealPromotion(TAGFlowLayout tagLayout, TextView purchase, DecorationTextView name, boolean canAddInGroup, boolean showPurchase, int maxTagCount, boolean singleLine, int maxLines, String[] tagPre) {
        if (name != null) name.setMaxLines(maxLines);
        return dealPromotion(tagLayout, purchase, name, canAddInGroup, showPurchase, maxTagCount, singleLine);
    }

    /** The card's special tag: "买过" on goods the customer bought before. */
    public CommodityDealProxy dealSpecialTag(View tag) {
        if (tag == null || listBean == null) return this;
        boolean bought = listBean.getSpecialSearchTag() != null && listBean.getSpecialSearchTag().isBought();
        if (bought && tag instanceof TextView) ((TextView) tag).setText("买过");
        tag.setVisibility(bought ? View.VISIBLE : View.GONE);
        return this;
    }

    /** "Share and earn": the commission of the goods, shown only to a group leader or shopping guide. */
    public CommodityDealProxy dealShareEarn(View earnLayout, TextView earnMoney) {
        if (earnLayout == null || listBean == null) return this;
        LoginResult.CustomerInfoBean customer = LoginManager.getInstance().getUserInfo();
        String commission = listBean.getMembersCommission();
        boolean earns = customer != null && customer.isHeadorGuide() && !TextUtils.isEmpty(commission) && BaseParser.parseDouble(0, commission) > 0;
        if (earns && earnMoney != null) earnMoney.setText("分享赚¥" + commission);
        earnLayout.setVisibility(earns ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Only one of them shows on the picture: share-and-earn first, then the special tag, then the subscript. */
    public CommodityDealProxy showWithPriority(View subscript, View earnLayout, View tag) {
        boolean earn = earnLayout != null && earnLayout.getVisibility() == View.VISIBLE;
        boolean special = tag != null && tag.getVisibility() == View.VISIBLE;
        if (earn && tag != null) tag.setVisibility(View.GONE);
        if ((earn || special) && subscript != null) subscript.setVisibility(View.GONE);
        return this;
    }

    /** What the card's stock line tells: the stock left, the number sold, or both. */
    public CommodityDealProxy settingStockAndSale(boolean showStock, boolean showSale) {
        this.showStock = showStock;
        this.showSale = showSale;
        return this;
    }

    /**
     * The card's promotion views: a group buy (type 8) offers "go together" in place of the cart
     * button with the number grouped; otherwise the stock line as set by settingStockAndSale. A
     * presale shows its shipping day, a purchase limit its number.
     */
    public CommodityDealProxy dealSpecialByPromotion(View goTogether, View togetherCount, View addCart, View extraPromotionData, View limitCount) {
        if (listBean == null) return this;
        CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean group = null, presale = null;
        int limit = 0;
        if (listBean.getPromotionSummaryInfos() != null) {
            for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean info : listBean.getPromotionSummaryInfos()) {
                if (info == null) continue;
                if (info.getPromotionType() == 8) group = info;
                if (info.getPromotionType() == 4 && info.getPresaleInfo() != null) presale = info;
                if (info.getLimitBuyNum() > 0) limit = info.getLimitBuyNum();
            }
        }
        if (goTogether != null) {
            goTogether.setVisibility(group != null ? View.VISIBLE : View.GONE);
            if (group != null && addCart != null) addCart.setVisibility(View.GONE);
        }
        if (togetherCount instanceof StockView) {
            StockView stock = (StockView) togetherCount;
            if (group != null) {
                stock.setOnlyShowSale(true);
                stock.setSaleCountContent("已拼" + listBean.getSoldNum() + "件");
            } else {
                stock.setOnlyShowSale(showSale && !showStock);
                stock.setOnlyShowStock(showStock && !showSale);
                if (showSale) stock.setSaleCountContent("已售" + listBean.getSoldNum() + "件");
                if (showStock) stock.setStockContent("库存" + listBean.getStock() + "件");
            }
            stock.setVisibility(group != null || showStock || showSale ? View.VISIBLE : View.GONE);
        }
        if (extraPromotionData instanceof TextView) {
            if (presale != null) {
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean.PresaleInfoBean info = presale.getPresaleInfo();
                ((TextView) extraPromotionData).setText(!TextUtils.isEmpty(info.getAfterDate())
                        ? "预计" + info.getAfterDate() + "发货" : "下单" + info.getAfterDays() + "日后发货");
            }
            extraPromotionData.setVisibility(presale != null ? View.VISIBLE : View.GONE);
        }
        if (limitCount instanceof StockView) {
            ((StockView) limitCount).setOnlyShowStock(true);
            ((StockView) limitCount).setStockContent("限购" + limit + "件");
            limitCount.setVisibility(limit > 0 ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public CommodityDealProxy dealStartShop(CategoryCommoditiesResult.ListBean bean, View startShop, View addCart, View pic) {
        if (startShop != null) startShop.setVisibility(View.GONE);
        return this;
    }

    // ---- price ----

    public CommodityDealProxy settingPrice(PriceTagsView priceView, PriceConfig config) {
        this.priceConfig = config;
        return this;
    }

    public CommodityDealProxy settingPrice(PriceTagsView priceView, float originPriceSize, float sourceSize, int... priceSize) {
        if (priceView != null) priceView.setTextSize(originPriceSize, priceSize);
        PriceConfig config = new PriceConfig();
        config.setPriceSize(priceSize);
        config.setOriginalPriceTextSize(sourceSize);
        this.priceConfig = config;
        return this;
    }

    public CommodityDealProxy settingPromotionText(PromotionTextConfig config) {
        this.promotionTextConfig = config;
        return this;
    }

    public CommodityDealProxy dealPrice(PriceTagsView priceView, boolean hideSource, int sourcePriceVisibility) {
        if (priceView != null && listBean != null) {
            // the plain price first, as the cards that call ShopPriceCenter themselves do: it styles the price, it doesn't set it
            priceView.setText(listBean.getFinalPrice());
            priceView.setSourceText(TextUtils.isEmpty(listBean.getSourcePrice()) ? "" : listBean.getSourcePrice());
            ShopPriceCenter.getInstance().bindType(bindType).dealPrice(listBean, priceView, priceConfig == null ? new PriceConfig() : priceConfig, sourcePriceVisibility);
            if (hideSource) priceView.hideSourcePrice();
        }
        return this;
    }

    public CommodityDealProxy dealPrice(PriceTagsView priceView, boolean hideSource, int sourcePriceVisibility, int onlyLeftVisibility) {
        dealPrice(priceView, hideSource, sourcePriceVisibility);
        if (priceView != null && onlyLeftVisibility != View.VISIBLE) priceView.hideOnlyLeft();
        return this;
    }

    public CommodityDealProxy dealCommodityPrice(PriceTagsView priceView, boolean hideSource) {
        return dealPrice(priceView, hideSource, 1);
    }

    public CommodityDealProxy dealCommoditySpikePrice(PriceTagsView priceView, boolean hideSource, int status, int sourcePriceVisibility) {
        if (priceView != null && listBean != null) {
            ShopPriceCenter.getInstance().dealSpikePrice(listBean, priceView, status, priceConfig == null ? new PriceConfig() : priceConfig);
            if (hideSource) priceView.hideSourcePrice();
        }
        return this;
    }

    // ---- sold out and cart button ----

    private boolean isSellOut() {
        return listBean != null && listBean.getStock() <= 0;
    }

    public CommodityDealProxy dealSellout(View sellOut) {
        if (sellOut != null) sellOut.setVisibility(isSellOut() ? View.VISIBLE : View.GONE);
        return this;
    }

    /** As above, with the sold-out picture of the card (0 keeps the view's own). */
    public CommodityDealProxy dealSellout(ImageView sellOut, int drawableRes) {
        if (sellOut != null && drawableRes != 0) sellOut.setImageResource(drawableRes);
        return dealSellout(sellOut);
    }

    public boolean dealSelloutByReturn(View sellOut) {
        dealSellout(sellOut);
        return isSellOut();
    }

    public CommodityDealProxy dealAddCommodityToCart(View addCart, boolean allowed) {
        if (addCart != null) addCart.setVisibility(allowed && !isSellOut() ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommodityDealProxy dealAddCommodityToCart(View addCart, boolean showCart, boolean allowed) {
        return dealAddCommodityToCart(addCart, showCart && allowed);
    }

    // ---- clicks ----

    /** Opens the product detail of a card. */
    public static void startDetail(Context context, CategoryCommoditiesResult.ListBean bean) {
        Intent intent = new Intent(context, ProDetailsActivity.class);
        intent.putExtra("storeCommodityId", bean.getStoreCommodityId());
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public CommodityDealProxy addDefaultCommodityClick(View view, CategoryCommoditiesResult.ListBean bean) {
        if (view != null) view.setOnClickListener(v -> startDetail(v.getContext(), bean));
        return this;
    }

    public CommodityDealProxy addDefaultCommodityClick(View view, CategoryCommoditiesResult.ListBean bean, DecorationEntity.DecorationModule module) {
        return addDefaultCommodityClick(view, bean);
    }

    public CommodityDealProxy addCommodityClick(View view, CategoryCommoditiesResult.ListBean bean, DecorationEntity.DecorationModule module, BaseObserver<CategoryCommoditiesResult.ListBean> observer) {
        if (view != null) view.setOnClickListener(v -> {
            startDetail(v.getContext(), bean);
            if (observer != null) observer.onNext(bean);
        });
        return this;
    }

    public CommodityDealProxy addSearchCommodityClick(View view, CategoryCommoditiesResult.ListBean bean, String from) {
        return addDefaultCommodityClick(view, bean);
    }

    /**
     * The card's cart button: a product with specs to choose opens its detail (the SKU choice is
     * there); another is added once to the cart, and the observer told whether it was.
     */
    public CommodityDealProxy addDefaultAddCartClick(View addCart, ImageView pic, CategoryCommoditiesResult.ListBean bean, DecorationEntity.DecorationModule module, boolean showToast, BaseObserver<Boolean> observer) {
        if (addCart != null) addCart.setOnClickListener(v -> dealDefaultAddCart(v, bean, module, showToast, 1, new OnAddShopCartListener() {
            @Override
            public void onSuccess(AddShopBeanRequest shopBeanRequest) {
                if (observer != null) observer.onNext(true);
            }

            @Override
            public void onFail() {
                if (observer != null) observer.onNext(false);
            }
        }));
        return this;
    }

    /** view: the card (or its button) the add came from. */
    public void dealDefaultAddCart(View view, CategoryCommoditiesResult.ListBean bean, DecorationEntity.DecorationModule module, boolean showToast, int quantity, OnAddShopCartListener listener) {
        if (!ListUtils.isEmpty(bean.getSpecInfo())) {
            startDetail(view.getContext(), bean);
            return;
        }
        AddShopCartModule addShopCartModule = new AddShopCartModule();
        addShopCartModule.setStoreId(TextUtils.isEmpty(bean.getStoreId()) ? Constants.getStoreId() : bean.getStoreId());
        addShopCartModule.setCommodityId(bean.getCommodityId());
        addShopCartModule.setCartType(1);
        addShopCartModule.setQuantity(quantity);
        NetFactory.SERVICE_API.addShopCartList(addShopCartModule).subscribe(new SuccessObserver<AddShopBeanRequest>() {
            @Override
            public void onSuccess(AddShopBeanRequest model) {
                if (showToast) ToastCenter.init().showCenter("加入购物车成功");
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
                notifyDataChange();
                if (listener != null) listener.onSuccess(model);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                if (listener != null) listener.onFail();
                return super.onFail(errorCode, errorMsg);
            }
        });
    }
}
