/*
 * Binds the commodities of an order list entry in two layouts chosen by each bean's item type.
 * Type 1 is a full row with final and original price, spec description, name, count and tag
 * subscript. Type 2 is a thumbnail with a gift marker and a tag subscript. Both types parse the
 * commodity tag JSON with one lazily created Gson.
 */
package app.zalletix.zpage.order.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.CommodityTag;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.SubscriptView;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class OrderListItemAdapter extends BaseMultiItemQuickAdapter<OrderBeanRequest.CommodityInfo, BaseViewHolder> {
    /**
     * convert switches on the literals 1 and 2, so these fields must keep those values to match
     * the registered layouts.
     */
    public static int NUMBER_ONE = 1;
    public static int NUMBER_ONE_PIC = 2;
    /**
     * One spec description is passed to the constructor and shown on every type-1 row of this
     * adapter, not per item.
     */
    private String mSpecDesc;
    private Gson gson;


    public OrderListItemAdapter(List<OrderBeanRequest.CommodityInfo> data, String SpecDesc) {
        super(data);
        mSpecDesc=SpecDesc;
        addItemType(NUMBER_ONE, R.layout.item_confirm_order_activity_shop);
        addItemType(NUMBER_ONE_PIC, R.layout.item_confirm_order_activity_item_shop_pic);

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, OrderBeanRequest.CommodityInfo item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                DecorationTextView tvName = helper.getView(R.id.iv_item_confirm_order_activity_shop_name);

                TextView tvDesc = helper.getView(R.id.commodityDescription);
                PriceTagsView priceTag = helper.getView(R.id.ptv_item_confirm_order_activity_shop_price);
                TextView tvNum = helper.getView(R.id.ptv_item_confirm_order_activity_shop_num);
                SubscriptView subscriptView = helper.getView(R.id.commodityPicSub);

                // Customer info is parsed from Constants.getInfo() on every type-1 bind. It must
                // parse to a non-null bean with a VIP type, or the next line throws.
                LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                customerInfoBean.getVipType().getVipType();
                priceTag.hideOnlyLeft();
                priceTag.setText(item.getFinalPrice());
                // The original price falls back to empty text when it is missing, and the final
                // price is shown as the main price.
                priceTag.setSourceText(StringUtils.isEmpty(item.getPrice()) ? "" : item.getPrice());
                // An empty description hides the view so a recycled row does not keep stale text.
                if(StringUtils.isEmpty(mSpecDesc)){
                    tvDesc.setVisibility(View.GONE);
                }else{
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(mSpecDesc);
                }
                GlideNUtils.loadImageForRadius(mContext, item.getPicUrl(), ivIcon);
                tvName.setContent("", item.getName());
                int countNum = item.getCount();
                // The count is shown as "共N件", e.g. 2 gives "共2件".
                tvNum.setText("共" + countNum + "件");
                // The lazily created Gson is shared by both view types for this adapter's
                // lifetime.
                if (gson == null) {
                    gson = new Gson();
                }
                List<CommodityTag> tagList = null;
                if (!TextUtils.isEmpty(item.getCommodityTags())) {
                    tagList = gson.fromJson(item.getCommodityTags(), new TypeToken<List<CommodityTag>>() {
                    }.getType());
                }
                CommodityDealProxy.getDefault().dealSubscript(subscriptView, tagList);
                break;
            case 2:
                ImageView icon = helper.getView(R.id.iv_icon);
                ImageView gift = helper.getView(R.id.gift);
                SubscriptView subscriptView2 = helper.getView(R.id.commodityPicSub);
                // The gift marker is set in both branches, which resets recycled thumbnails.
                gift.setVisibility(item.isGift() ? View.VISIBLE : View.GONE);
                GlideNUtils.loadImageForRadius(mContext, item.getPicUrl(), icon);
                if (gson == null) {
                    gson = new Gson();
                }
                List<CommodityTag> tagList2 = null;
                // The tag parsing matches type 1: an empty string gives a null list, which is
                // passed to dealSubscript.
                if (!TextUtils.isEmpty(item.getCommodityTags())) {
                    tagList2 = gson.fromJson(item.getCommodityTags(), new TypeToken<List<CommodityTag>>() {
                    }.getType());
                }
                CommodityDealProxy.getDefault().dealSubscript(subscriptView2, tagList2);
                break;
        }
    }
}
