/*
 * Binds each valid shopping-cart item to its row: the coupon, discount and gift badges, name
 * decoration and purchase-limit text come from the item's promotion list, and the price comes from
 * the logged-in customer's VIP type. The row also has a quantity stepper and an optional gift
 * sub-row. User actions never change the list directly. The checkbox and the plus and minus
 * buttons post ShoppingCartEvent objects on RxBus, keyed by eventType 1 (selection), 2 (removal)
 * or 3 (quantity change), with store and active positions so a subscriber can find the item and
 * refresh the row.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.common.CommodityConfig;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.model.javabean.shopcart.TempBean;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.shopcart.StatusHelper;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.BaseParser;
import app.quanqiuwa.bussinessutils.utils.Kv;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

public class CartNormalShopAdapter extends BaseQuickAdapter<ShoppingCartBean.ValidPartitionBean.CartItemsBean, BaseViewHolder> {

    /**
     * Sent as "storeId" in every quantity-change event; it stays 0 until setStoreId is called.
     */
    private int storeId;
    private TempBean mTempBean;
    private Fragment fragment;
    /**
     * Created on the first bind and then shared by every row; each bind re-applies the same
     * original-price text sizes before ShopPriceCenter receives it.
     */
    private PriceConfig priceConfig;

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * Writes the same field as setTempBean, so callers may use either.
     */
    public void setmTempBean(TempBean mTempBean) {
        this.mTempBean = mTempBean;
    }

    public void setTempBean(TempBean tempBean) {
        this.mTempBean = tempBean;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public CartNormalShopAdapter(int layoutResId, @Nullable List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean.ValidPartitionBean.CartItemsBean item) {
        CheckBox ck = helper.getView(R.id.check);
        ImageView shopIcon = helper.getView(R.id.commodityPic);
        DecorationTextView shopName = (DecorationTextView) helper.getView(R.id.commodityName);
        TextView tvDesc = helper.getView(R.id.commodityDescription);
        PriceTagsView priceTag = (PriceTagsView) helper.getView(R.id.commodityPrice);
        ImageView subtract = (ImageView) helper.getView(R.id.iv_item_subtract);
        TextView shopNum = (TextView) helper.getView(R.id.tv_item_num);
        ImageView add = (ImageView) helper.getView(R.id.iv_item_add);
        TextView purchase = (TextView) helper.getView(R.id.purchase);
        TextView coupon = helper.getView(R.id.userCoupon);
        TextView discount = helper.getView(R.id.discount);
        TextView giftTag = helper.getView(R.id.giftTag);
        // 赠品
        ImageView giftIcon = helper.getView(R.id.commodityGifPic);
        DecorationTextView giftName = (DecorationTextView) helper.getView(R.id.commodityGifName);
        PriceTagsView giftPrice = helper.getView(R.id.commodityGifPrice);
        TextView quantity = helper.getView(R.id.quantity);
        ConstraintLayout giftLayout = helper.getView(R.id.buyGifItem);

        // The badge reads "不可用券" as soon as any promotion has isMultiplyCoupon false, and the loop
        // stops there. For example, with promotions [true, false] the first pass hides it and the
        // second shows it. It is hidden only when every promotion allows coupons or the list is
        // empty.
        List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean> promotionInfos = item.getPromotionInfos();
        if (!ListUtils.isEmpty(promotionInfos)) {
            for (int i = 0; i < promotionInfos.size(); i++) {
                if (promotionInfos.get(i).isMultiplyCoupon() == false) {
                    coupon.setText("不可用券");
                    coupon.setVisibility(View.VISIBLE);
                    break;
                } else {
                    coupon.setVisibility(View.GONE);
                }
            }
        }else {
            coupon.setVisibility(View.GONE);
        }

        // Styling is configured before any setContent call below, which supplies the label and
        // name text.
        shopName.setMaxLines(2).setTextSize(15, 11)
                .setTextColor(R.color.dk_color_333333, R.color.white)
                .boldContent().create();

        // Promotion types 4, 5 and 6 mark the item special, and its name is then shown with that
        // promotion's corner label. With several such promotions, each call replaces the content,
        // so the last one's label remains. Type 7 shows its promotion tag as the gift badge, and
        // type 1 controls the discount corner label.
        boolean isSpecialCommodity = false;
        if (item.getPromotionInfos() != null) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean promotionInfosBean : item.getPromotionInfos()) {
                int limit = promotionInfosBean.getLimitBuyNum();
                int type = promotionInfosBean.getPromotionType();
                boolean isOverLimitAvailable = promotionInfosBean.isOverLimitAvailable();
                if (promotionInfosBean.getPromotionType() == 7) {
                    giftTag.setVisibility(View.VISIBLE);
                    giftTag.setText(promotionInfosBean.getPromotionTag());
                }

                // 折扣控制
                if (promotionInfosBean.getPromotionType() == 1) {
                    if (TextUtils.isEmpty(promotionInfosBean.getCornerLabel())) {
                        discount.setVisibility(View.GONE);
                    } else {
                        discount.setVisibility(View.VISIBLE);
                        discount.setText(promotionInfosBean.getCornerLabel());
                    }
                }

                // Only promotions with a positive buy limit touch the purchase text, each passing
                // its limit, type and over-limit flag to ShopPriceCenter with the same view.
                if (limit > 0) {
                    ShopPriceCenter.getInstance().dealPurchase(limit, type, isOverLimitAvailable, purchase);
                }
                if (promotionInfosBean.getPromotionType() == 5
                        || promotionInfosBean.getPromotionType() == 6
                        || promotionInfosBean.getPromotionType() == 4
                        ) {
                    isSpecialCommodity = true;
                    int status = promotionInfosBean.getStatus();
                    shopName.setContent(
                            CommodityDealProxy.getDefault().hookDealDecorationText(shopName, promotionInfosBean.getCornerLabel())
                            , item.getCommodityName());
                }
            }
        }
        // Without a type 4, 5 or 6 promotion the name is shown with an empty label.
        if (!isSpecialCommodity) {
            shopName.setContent("", item.getCommodityName());
        }

        if (StringUtils.isEmpty(item.getSpecDesc())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.getSpecDesc());
        }

        // detach the listener of a recycled row before restoring the state
        ck.setOnCheckedChangeListener(null);
        ck.setChecked(item.isCheck());

        // The same 200×200 size is reused for the gift picture further down.
        int picHw = 200;
        Decoration.dealPic(mContext, item.getPicUrl(), shopIcon, picHw, picHw, null, null);
        shopNum.setText(String.valueOf(item.getQuantity()));
        if (priceConfig == null)
            priceConfig = new PriceConfig();
        priceConfig.setOriginalPriceUnderlineTextSize(13);
        priceConfig.setOriginalPriceTextSize(12);
        priceTag.setPriceSize(14, 19, 14);
        Gson gson = new Gson();
        // The customer record is parsed from the JSON in Constants.getInfo() on every bind, and
        // its VIP type picks the pricing branch below.
        LoginResult.CustomerInfoBean infoBean = gson.fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        int vipType = infoBean.getVipType().getVipType();

        // The sales and posted prices are set first, so a VIP type other than 1, 2 or 3 still
        // shows them unchanged. The branches then hand the tag to ShopPriceCenter for restyling.
        priceTag.setText(item.getPriceMap().getSalesPrice());
        priceTag.setSourceText(item.getPriceMap().getPostedPrice());
        switch (vipType) {
            case 1://普通用户
                // isDiscount becomes true when any promotion is type 1 or is listed in
                // CommodityConfig.SPECIAL_TYPE. Only this ordinary-user branch also passes the
                // platinum VIP price and the item's promotion flag.
                boolean isDiscount = false;
                if (item.getPromotionInfos() != null) {
                    for (int i = 0; i < item.getPromotionInfos().size(); i++) {
                        ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean infosBeans = item.getPromotionInfos().get(i);
                        if (infosBeans.getPromotionType() == 1 ||
                                CommodityConfig.SPECIAL_TYPE.contains(infosBeans.getPromotionType())) {
                            isDiscount = true;
                        }
                    }
                }
                ShopPriceCenter.getInstance().dealOrdinary(item.isIsPromotion(),
                        item.getPriceMap().getSalesPrice(),
                        item.getPriceMap().getPostedPrice(),
                        item.getPriceMap().getPlatinumVipPrice(),
                        priceTag,
                        isDiscount,
                        priceConfig
                );
                break;
            case 2://白金用户
                ShopPriceCenter.getInstance().dealBJ(item.getPriceMap().getSalesPrice(),
                        item.getPriceMap().getPostedPrice(),
                        priceTag, priceConfig);
                break;
            case 3://黄金用户
                ShopPriceCenter.getInstance().dealHJ(item.getPriceMap().getSalesPrice(),
                        item.getPriceMap().getPostedPrice(),
                        priceTag, priceConfig);

                break;
        }

        // Copies the new state into the item and into StatusHelper under the item id, then posts
        // eventType 1 with the store and active positions so the subscriber can recompute
        // selections.
        ck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setCheck(isChecked);
                StatusHelper.getInstance().put(item.getItemId(), item.isCheck());
            StatusHelper.getInstance().put(item.getItemId(), item.isCheck());
            Log.e("zs", "-------setOnCheckedChangeListener------");
            RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 1)
                    .set("storePosition",item.getParentPosition())
                    .set("activePosition",item.getActivePosition())
            ));
        });

        // The new count is read from the quantity text shown in the row, not from the item, and
        // the row itself is not changed here. It changes only when the adapter binds it again.
        // Going from 1 to 0 posts eventType 2 to remove the item by id. Otherwise eventType 3
        // carries the new count, for example 3 → goodsNum 2 with edit type "subtract".
        subtract.setOnClickListener(v -> {
            int num = BaseParser.parseInt(shopNum.getText().toString());
            --num;
            if (num == 0) {
                RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 2)
                        .set("itemCartIds", item.getItemId())
                        .set("storePosition",item.getParentPosition())
                ));
            } else {
                RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 3)
                        .set("shopModel", item)
                        .set("storeId", storeId)
                        .set("goodsNum", num)
                        .set("shopPosition", helper.getLayoutPosition())
                        .set("storePosition", item.getParentPosition())
                        .set("activePosition", item.getActivePosition())
                        .set("goodsNumEditType", "subtract")
                ));
            }
        });

        // Compares the incremented count with the item's max stock. For example, with maxStock 5,
        // a shown 5 becomes 6 > 5, so a centered "库存不足" toast appears and nothing is posted. A
        // shown 4 becomes 5 and posts eventType 3 with edit type "add".
        add.setOnClickListener(v -> {
            int num = BaseParser.parseInt(shopNum.getText().toString());
            ++num;
            boolean isCanAdd = true;
            if (num>item.getMaxStock()){
                isCanAdd = false;
                FToastUtils.init().setGrivity(Gravity.CENTER);
                FToastUtils.init().show("库存不足");
            }else{
                isCanAdd = true;
            }

            if (isCanAdd) {
                Log.e("add", "add");
                RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 3)
                        .set("shopModel", item)
                        .set("storeId", storeId)
                        .set("goodsNum", num)
                        .set("shopPosition", helper.getLayoutPosition())
                        .set("storePosition", item.getParentPosition())
                        .set("activePosition", item.getActivePosition())
                        .set("goodsNumEditType", "add")
                ));
            }
        });

        // Only the first gift in the list is rendered, and only when that entry is non-null.
        List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftBeanList = item.getGiftDetailVos();
        if (!ListUtils.isEmpty(giftBeanList)) {
            ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean = giftBeanList.get(0);
            if (giftBean != null) {
                giftLayout.setVisibility(View.VISIBLE);
                // The tap opens the gift's product detail only when it has a non-empty store
                // commodity id.
                giftLayout.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(giftBean.getStoreCommodityId())) {
                        DecorationClickProxy.getInstance().jumpProDetail(mContext, giftBean.getStoreCommodityId());
                    }
                });
                giftName.setMaxLines(2).setTextSize(15, 11)
                        .setTextColor(R.color.dk_color_333333, R.color.white)
                        .boldContent().create();
                // The gift name gets the gift's own label as decoration, and the amount shows as,
                // for example, "x2".
                quantity.setText("x" + giftBean.getAmount());
                CommodityDealProxy.getDefault().hookDealDecorationText(giftName, giftBean.getLabel());
                giftName.setContent(giftBean.getLabel(), giftBean.getGiftName());

                Decoration.dealPic(mContext, giftBean.getPictureUrl(), giftIcon, picHw, picHw, null, null);
                // The gift price is laid out horizontally with no margin before the source price,
                // which is drawn struck through next to the final price.
                giftPrice.setTextSize(14, 14, 19, 14);
                giftPrice.setOrientation(LinearLayout.HORIZONTAL);
                giftPrice.setOriginalPriceMargin(0, 0, 0, 0);

                giftPrice.setText(giftBean.getFinalPrice());
                giftPrice.setVipNormal();
                giftPrice.setSourceText(giftBean.getSourcePrice());
                giftPrice.getSourceText().getPaint().setAntiAlias(true);
                giftPrice.getSourceText().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }
}
