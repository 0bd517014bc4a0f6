/*
 * Shows only the thumbnail of each returned item, with a gift badge when the item is a gift, in a
 * compact row of product pictures.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderRefundsDetailRequest.OrderBackCommodity;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 售后列表
 */
public class RefundDetailsPicAdapter extends
        BaseMultiItemQuickAdapter<OrderBackCommodity, BaseViewHolder> {


    public RefundDetailsPicAdapter(List<OrderBackCommodity> data) {
        super(data);
        // This picture layout is shared with RefundPicAdapter, and each item must report view type
        // 0.
        addItemType(0, R.layout.item_confirm_order_activity_item_shop_pic);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderBackCommodity data) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_icon);
        ImageView ivGift =  baseViewHolder.getView(R.id.gift);

        // The badge visibility is set on every bind, so a recycled row does not keep the badge of
        // a previous gift item.
        ivGift.setVisibility(data.isGift()?View.VISIBLE:View.GONE);
        PicassoUtils.loadImage(mContext, data.getCommodityUrl(), imageView);
    }
}
