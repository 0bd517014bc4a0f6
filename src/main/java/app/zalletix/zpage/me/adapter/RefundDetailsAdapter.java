/*
 * Binds returned-goods entries into the after-sales detail list. It uses the same row layout as
 * RefundAdapter but reads OrderBackCommodity fields and adds a currency sign to the price.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderRefundsDetailRequest.OrderBackCommodity;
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
public class RefundDetailsAdapter extends BaseMultiItemQuickAdapter<OrderBackCommodity,BaseViewHolder> {

    public RefundDetailsAdapter(List<OrderBackCommodity> data) {
        super(data);
        // This layout is shared with RefundAdapter. Only type 0 is registered, so each item must
        // report type 0.
        addItemType(0, R.layout.item_refund_details_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderBackCommodity data) {
        DecorationTextView tv_commodityName = baseViewHolder.getView(R.id.tv_commodityName);
        TextView tv_num = baseViewHolder.getView(R.id.tv_num);
        TextView tvDesc = baseViewHolder.getView(R.id.tv_desc);
        TextView price_view = baseViewHolder.getView(R.id.tvPrice);
        ImageView iv_commodityUrl = baseViewHolder.getView(R.id.iv_commodityUrl);

        // Styling is applied again on each bind, because the view may come from a recycled row.
        tv_commodityName.setTextSize(14, 11).setTextColor(R.color.tv_color_black, R.color.white)
                .setMaxLines(2);
        /*背景色*/
        CommodityDealProxy.getDefault().hookDealDecorationText(tv_commodityName, "赠品");
        // Non-gift items get an empty prefix, so a recycled row does not keep the gift tag.
        if (data.isGift()) {
            tv_commodityName.create().setContent("赠品", data.getCommodityName());
        } else {
            tv_commodityName.setContent("", data.getCommodityName());
        }
        tv_num.setText("数量x" + data.getNum());
        // A currency sign is prepended, so a price of "12.50" shows as "￥12.50".
        price_view.setText("￥" + data.getPrice());
        PicassoUtils.loadImage(mContext,data.getCommodityUrl(),iv_commodityUrl);
        if (StringUtils.isEmpty(data.getSpecDesc())) {
            // INVISIBLE keeps the spec line's space when an item has no spec.
            tvDesc.setVisibility(View.INVISIBLE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(data.getSpecDesc());
        }
    }
}
