/*
 * Lists the line items of an order detail page. dealData flattens each item's gifts into the list
 * right after their parent and flags them as gifts. setOrderType and setGroupNumber store state
 * that convert reads at bind time, so they take effect on rows bound after the call. convert
 * chooses a points or price display from the order type and a name prefix from the gift flag or
 * group size, then parses the item's tag JSON into a corner subscript.
 */
package app.zalletix.zpage.order.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.entity.resulte.CommodityTag;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.order.orderdetails.OrderItem;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.OrderDetailPriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.SubscriptView;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrderDetailsAdapter extends BaseMultiItemQuickAdapter<OrderItem, BaseViewHolder> {
    /**
     * 0 means no group-buy label. Any other value n is shown as "n人团".
     */
    private int mGroupNumber = 0;
    private Gson gson;
    /**
     * -1 means unset. In that case convert leaves the visibility of the price and points views as
     * the layout or a recycled row left them.
     */
    private int mOrderType = -1;

    public OrderDetailsAdapter(List<OrderItem> data) {
        super(data);
        addItemType(0, R.layout.item_order_details_list);

    }

    //拆分赠品
    public List<OrderItem> dealData(Collection<? extends OrderItem> newData) {
        List<OrderItem> list = null;
        if (newData != null) {
            list = new ArrayList<>();
            for (OrderItem item : newData) {
                list.add(item);
                if (!ListUtils.isEmpty(item.getGifts())) {
                    for (OrderItem item1 : item.getGifts()) {
                        item1.setGift(true);
                        list.add(item1);
                    }
                }
            }
        }
        return list;
    }

    public void setOrderType(int orderType) {
        this.mOrderType = orderType;
    }

    public void setGroupNumber(int number) {
        this.mGroupNumber = number;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderItem orderItem) {
        String text = "";
        OrderDetailPriceTagsView price_view = baseViewHolder.getView(R.id.price_view);
        DecorationTextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_count = baseViewHolder.getView(R.id.tv_count);
        TextView tvDesc = baseViewHolder.getView(R.id.commodityDescription);
        ImageView ivPicUrl = baseViewHolder.getView(R.id.iv_picUrl);
        TextView tv_integral = baseViewHolder.getView(R.id.tv_integral);
        SubscriptView subscriptView = baseViewHolder.getView(R.id.commodityPicSub);
        PicassoUtils.loadImage(mContext, orderItem.getPicUrl(), ivPicUrl);
        // The price view is configured for the detail style before the order type decides whether
        // it is shown at all.
        price_view.hideOnlyLeft();
        price_view.setText(orderItem.getFinalPrice());

        price_view.setOrderDetailPrice();
        // order type 7 is paid with points instead of money
        if (mOrderType == 7) {
            tv_integral.setVisibility(View.VISIBLE);
            price_view.setVisibility(View.GONE);
            tv_integral.setText("消耗: " + orderItem.getIntegral() + "积分");
        } else if (mOrderType != -1) {
            tv_integral.setVisibility(View.GONE);
            price_view.setVisibility(View.VISIBLE);
            price_view.getTv_price().setTextColor(Color.parseColor("#333333"));
            LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getVipType().getVipType() == 2) {
                price_view.setVipBJ();
            }
        }
        // The gift flag takes precedence over the group label. For example, with a group number of
        // 3 a non-gift item gets "3人团", and if neither applies the prefix stays empty.
        if (orderItem.isGift()) {
            text = "赠品";
            CommodityDealProxy.getDefault().hookDealDecorationText(tv_name, "赠品");
        } else if (mGroupNumber != 0) {
            text = mGroupNumber + "人团";
            CommodityDealProxy.getDefault().hookDealDecorationText(tv_name, "团");
        }

        // The builder chain sets the style and calls create() before setContent, which writes the
        // prefix and the item name.
        tv_name.setMaxLines(2).setTextSize(15, 10).setTextColor(R.color.tv_color_black, R.color.white).create().setContent(text, orderItem.getName());

        tv_count.setText("x" + orderItem.getCount());


        // An empty spec description hides the view, so a recycled row does not show stale text.
        if(StringUtils.isEmpty(orderItem.getSpecDesc())){
            tvDesc.setVisibility(View.GONE);
        }else{
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(orderItem.getSpecDesc());
        }

        // A single Gson instance is created lazily and reused for every bind of this adapter.
        if (gson == null) {
            gson = new Gson();
        }
        List<CommodityTag> tagList = null;
        // The tags arrive as a JSON array string. When it is empty, null is passed on to
        // dealSubscript, and malformed JSON makes Gson throw.
        if (!TextUtils.isEmpty(orderItem.getCommodityTags())) {
            tagList = gson.fromJson(orderItem.getCommodityTags(), new TypeToken<List<CommodityTag>>() {
            }.getType());
        }
        CommodityDealProxy.getDefault().dealSubscript(subscriptView, tagList);
    }
}
