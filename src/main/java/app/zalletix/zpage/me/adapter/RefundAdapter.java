/*
 * Binds order items into the after-sales detail list, showing the name with a gift tag, the
 * quantity, the price as given, the spec description and a thumbnail.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.orderdetails.OrderItem;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.customeview.DecorationTextView;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 售后详情
 */
public class RefundAdapter extends BaseMultiItemQuickAdapter<OrderItem, BaseViewHolder> {

    public RefundAdapter(List<OrderItem> data) {
        super(data);
        // Only view type 0 is registered, so each item must report item type 0 to be shown with
        // this layout.
        addItemType(0, R.layout.item_refund_details_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderItem data) {
        DecorationTextView tv_commodityName = baseViewHolder.getView(R.id.tv_commodityName);
        TextView tv_num = baseViewHolder.getView(R.id.tv_num);
        TextView tvDesc = baseViewHolder.getView(R.id.tv_desc);
        TextView tvPrice = baseViewHolder.getView(R.id.tvPrice);
        ImageView iv_commodityUrl = baseViewHolder.getView(R.id.iv_commodityUrl);

        // Text size, colour and line limit are applied again on each bind, because the view may
        // come from a recycled row.
        tv_commodityName.setTextSize(14, 11).setTextColor(R.color.tv_color_black, R.color.white)
                .setMaxLines(2);
        /*背景色*/
        CommodityDealProxy.getDefault().hookDealDecorationText(tv_commodityName, "赠品");
        // Gift items get the "赠品" prefix. Other items get an empty prefix so that a recycled row
        // does not keep the tag.
        if (data.isGift()) {
            tv_commodityName.create().setContent("赠品", data.getName());
        } else {
            tv_commodityName.setContent("", data.getName());
        }
        tv_num.setText("数量 x" + data.getCount());
        // The price is shown exactly as the item provides it, with no currency sign added.
        tvPrice.setText(data.getPrice());
        PicassoUtils.loadImage(mContext,data.getPicUrl(),iv_commodityUrl);
        if (StringUtils.isEmpty(data.getSpecDesc())) {
            // INVISIBLE rather than GONE keeps the space the spec line takes when an item has no
            // spec.
            tvDesc.setVisibility(View.INVISIBLE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(data.getSpecDesc());
        }
    }
}
