/*
 * Binds the product rows of a store's category page and offers lookups over the bound list by
 * associated category code. For each row, convert fetches the views, prepares text and image
 * settings shared by all rows, and trims the member commission. It then hands the bean and the
 * views to CommodityDealProxy, whose chained calls fill the picture, price, tags, stock, share
 * earnings and cart button and attach click handling. Add-to-cart results of true are reported to
 * ZhugeSDK.
 */
package app.zalletix.zpage.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;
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
 * 功能描述： 店铺分类右侧的商品列表适配器
 */
public class StoreClassifyShopAdapter extends BaseMultiItemQuickAdapter<CategoryCommoditiesResult.ListBean, BaseViewHolder> {
    /**
     * Holds the position most recently passed to getItemViewType.
     */
    private int mPos;
    /**
     * Listener stored by setOnAddShopCart.
     */
    private addShopCart mAddShopCart;
    /**
     * Built on the first bind and then reused for every row: centre crop with corners rounded by
     * the dp_6 dimension.
     */
    private RequestOptions requestOptions;
    /**
     * Created on the first bind and shared by all rows, so a change made to it during one bind is
     * still there for the next.
     */
    private PromotionTextConfig config;

    public StoreClassifyShopAdapter(List<CategoryCommoditiesResult.ListBean> data) {
        super(data);
        addItemType(0, R.layout.item_store_classify_fragment_shop);
    }

    @Override
    protected void convert(BaseViewHolder view, final CategoryCommoditiesResult.ListBean bean) {
        ImageView shopIcon = view.getView(R.id.commodityPic);
        DecorationTextView shopName = view.getView(R.id.commodityName);
        ImageView sellOut = view.getView(R.id.sellOut);
        TAGFlowLayout gridView = view.getView(R.id.commodityTag);
        StockView stockView = view.getView(R.id.togetherCount);
        TextView goTogether = view.getView(R.id.goTogether);
        LinearLayout earnLayout = view.getView(R.id.earnLayout);
        TextView earnMoney = view.getView(R.id.earnMoney);
        SubscriptView subscriptView = view.getView(R.id.commodityPicSub);
        TextView startShop = view.getView(R.id.startShop);
        TextView extraPromotionData = view.getView(R.id.extraPromotionData);
        PriceTagsView priceTag = view.getView(R.id.commodityPrice);
        ImageView addShopCart = view.getView(R.id.addCommodityToCart);


        shopName.setMaxLines(2).setTextSize(14, 10)
                .setTextColor(R.color.dk_color_333333, R.color.white).create();
        if (config == null) {
            config = new PromotionTextConfig();
        }
        // Set on every bind, not only at creation, so the shared config always carries size 12
        // when it reaches settingPromotionText.
        config.setContentTextSize(12);
        //处理会员
        if (bean.getMembersCommission().length() == 5) {

            // A five-character commission is cut to its first four characters, so "12.50" becomes
            // "12.5". The bean itself is changed, so later binds of the same item see four
            // characters and leave it alone.
            bean.setMembersCommission(bean.getMembersCommission().substring(0, 4));
        }

        // One value serves as both the width and the height requested for the product picture.
        int picHw = 160;
        if (requestOptions == null) {
            requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop(), new RoundedCorners(Decoration.getDistance(R.dimen.dp_6)));
        }

        // The chain starts from the row's context and this row's bean, and the later calls receive
        // the row's views. The cart button is handed to several of these steps.
        CommodityDealProxy.getDefault().with(view.itemView.getContext())
                .loadData(bean)
                .settingPrice(priceTag, 14, 12, 16, 20, 14)
                .settingPromotionText(config)
                .dealCommodityPic(shopIcon, requestOptions, null, picHw, picHw)
                .dealSubscript(subscriptView)
                .dealPromotion(gridView, null, shopName, false, true, 8, false)
                .dealSellout(sellOut)
                .dealShareEarn(earnLayout, earnMoney)
                .showWithPriority(subscriptView, earnLayout, null)
                .dealAddCommodityToCart(addShopCart, bean.isAllowedAddCart())
                .addDefaultCommodityClick(addShopCart, bean)
                .addDefaultAddCartClick(addShopCart, shopIcon,
                        bean, null, true, new BaseObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                // Only a true result is logged, with the product name and id as
                                // event properties. super.onNext runs first so the base observer's
                                // own handling still happens.
                                if (aBoolean) {
                                    HashMap<String, Object> map = MapFactory.ofObjectMap();
                                    map.put("商品名称", bean.getCommodityName());
                                    map.put("商品ID", bean.getCommodityId());
                                    ZhugeSDK.getInstance().track(StoreClassifyShopAdapter.this.mContext, "cat_commodity_add-cart_click", map);
                                }
                            }
                        })
                .settingStockAndSale(true, false)
                .dealSpecialByPromotion(goTogether, stockView, addShopCart, extraPromotionData, null)
                .dealStartShop(bean, startShop, addShopCart, shopIcon)
                .dealPrice(priceTag, true, 1, 8);
    }

    public void setOnAddShopCart(addShopCart addShopCart) {
        mAddShopCart = addShopCart;
    }


    /**
     * 添加数据
     *
     * @param shopList
     */
    public void setDataList(List<CategoryCommoditiesResult.ListBean> shopList) {
        // Appends to the adapter's existing list without notifying, so the caller must refresh the
        // RecyclerView for the new rows to appear.
        getData().addAll(shopList);
    }

    @Override
    public int getItemViewType(int position) {
        // Records the position as a side effect, then defers to the base class for the real view
        // type.
        mPos = position;
        return super.getItemViewType(position);
    }

    /**
     * 获取当前分类code
     * @param pos
     * @return
     */
    public String getCategoryCode(int pos) {
        // Returns "" when the list is empty. Otherwise pos must be a valid index, or get throws
        // IndexOutOfBoundsException.
        return !ListUtils.isEmpty(getData()) ? getData().get(pos).getAssociateCategoryCode() : "";
    }

    /**
     * 统计关联分类code与给定code相同的商品数量
     * @param categoryCode
     */
    public int setCategoryCode(String categoryCode) {
        int pos = 0;
        // Counts, rather than locates, the items whose associated category code equals the
        // argument: with codes A, A, B and "A" the result is 2, and it is 0 when none match. The
        // argument must not be null, because equals is called on it.
        for (int i = 0; i < getData().size(); i++) {
            if (categoryCode.equals(getData().get(i).getAssociateCategoryCode())){
                pos++;
            }
        }
        return pos;
    }
    /**
     * Callback for a cart tap, given the tapped view, the product and an image view.
     */
    public interface addShopCart {
        void onAddShopCart(View view, CategoryCommoditiesResult.ListBean bean, ImageView cartImg);
    }

}
