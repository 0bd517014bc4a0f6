/*
 * Shows group-buy products in a grid of two square-image columns, using a single item type. Each
 * bind shows or hides the sold count and the coupon-not-usable badge, forces the product picture
 * to a square of the precomputed size, and styles the name. Price, picture loading, sold-out mark,
 * share earnings, promotion tags and the click action are then handed to a CommodityDealProxy call
 * chain. The Glide RequestOptions and the PromotionTextConfig are created on first use and shared
 * by every row.
 */
package app.zalletix.zpage.groupbuy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class PayGroupAdapter extends BaseMultiItemQuickAdapter<CategoryCommoditiesResult.ListBean, BaseViewHolder> {

    private HashMap<String, Object> map;
    private RequestOptions requestOptions;
    private PromotionTextConfig config;
    /**
     * Side of the square product image in pixels, computed once in the constructor.
     */
    private int picHeight = 0;

    public PayGroupAdapter(List<CategoryCommoditiesResult.ListBean> data) {
        super(data);
        // Type 0 is the only registered layout, so every item must report type 0 to get a view.
        addItemType(0, R.layout.view_pay_group);
        // Screen width minus two 15dp margins and two 5dp gaps, halved for two columns; for
        // example, with a 1080 px screen where getDp15 is 45 and getDp5 is 15, (1080 - 90 - 30) /
        // 2 = 480.
        picHeight = (Decoration.screenWidth() - Decoration.getDp15() * 2 - Decoration.getDp5() * 2) / 2;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryCommoditiesResult.ListBean item) {

        ImageView commodityPic = baseViewHolder.getView(R.id.commodityPic);
        DecorationTextView commodityName = baseViewHolder.getView(R.id.commodityName);
        TAGFlowLayout commodityTag = baseViewHolder.getView(R.id.commodityTag);
        PriceTagsView commodityPrice = baseViewHolder.getView(R.id.commodityPrice);
        TextView tvSale = baseViewHolder.getView(R.id.tvSale);
        ConstraintLayout commodityParent = baseViewHolder.getView(R.id.commodityParent);
        TextView discountTag = baseViewHolder.getView(R.id.discountTag);
        ImageView sellOut = baseViewHolder.getView(R.id.sellOut);
        TextView coupon = baseViewHolder.getView(R.id.coupon);
        LinearLayout earnLayout = baseViewHolder.getView(R.id.earnLayout);
        TextView earnMoney = baseViewHolder.getView(R.id.earnMoney);
        TextView togetherCount = baseViewHolder.getView(R.id.togetherCount);
        TextView goTogether = baseViewHolder.getView(R.id.goTogether);

        // The sold count label is shown only when the server sends a non-empty value.
        if (!StringUtils.isEmpty(item.getSoldNum())) {
            tvSale.setVisibility(View.VISIBLE);
            tvSale.setText("已拼"+item.getSoldNum()+"件");
        } else {
            tvSale.setVisibility(View.GONE);
        }

        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos = item.getPromotionSummaryInfos();
        // The badge becomes visible and the loop stops at the first promotion that is not
        // multiply-coupon; if every promotion is multiply-coupon, the badge ends up hidden. For
        // example, flags [true, false] hide the badge at index 0 and then show it at index 1.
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

        // Built once with centre crop and 6dp rounded corners, then reused for every row's
        // picture.
        if (requestOptions == null) {
            requestOptions = new RequestOptions().transform(
                    new CenterCrop(),
                    new RoundedCorners(Decoration.getDistance(R.dimen.dp_6)));
        }

        // New square layout params replace the picture's params on each bind, so the layout file's
        // size is overridden.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(picHeight, picHeight);
        commodityPic.setLayoutParams(lp);
        Context context = baseViewHolder.itemView.getContext();

        // Chained setters on the name view; create() applies the max lines, colours, sizes and
        // padding.
        commodityName.setMaxLines(2)
                .setTextColor(R.color.tv_color_black, R.color.white)
                .setTextSize(15.f, 11.f)
                .setCustomerPadding(R.dimen.dp_2, R.dimen.dp_1)
                .create();

        // The shared config is created once, but its max ems and text size are set again on every
        // bind.
        if (config == null)
            config = new PromotionTextConfig();
        config.setMaxEms(8);
        config.setContentTextSize(12.f);
        coupon.setTextSize(12f);

        // The click handler gets the tag "peopleBuy" when the adapter has a header layout, and an
        // empty tag otherwise.
        if (item != null)
            CommodityDealProxy.getDefault().with(context)
                    .loadData(item)
                    .settingPrice(commodityPrice, 14f, 12f, 16, 20, 16)
                    .settingPromotionText(config)
                    .dealCommodityPic(commodityPic, requestOptions, null, 336)
                    .dealSellout(sellOut)
                    .dealShareEarn(earnLayout, earnMoney)
                    .dealPromotion(commodityTag, null, commodityName, false, false, 100, true)
                    .addSearchCommodityClick(commodityParent, item, getHeaderLayout() != null ?
                            "peopleBuy" : "")
                    .dealPrice(commodityPrice, false, 1);
    }

}
