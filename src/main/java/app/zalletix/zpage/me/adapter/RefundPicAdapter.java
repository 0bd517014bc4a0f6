/*
 * Shows one thumbnail for each order item, using the picture layout shared with
 * RefundDetailsPicAdapter. No gift badge is set here.
 */
package app.zalletix.zpage.me.adapter;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.orderdetails.OrderItem;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 售后详情
 */
public class RefundPicAdapter extends BaseMultiItemQuickAdapter<OrderItem, BaseViewHolder> {
    public RefundPicAdapter(List<OrderItem> data) {
        super(data);
        // Only view type 0 is registered, so each item must report type 0.
        addItemType(0, R.layout.item_confirm_order_activity_item_shop_pic);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderItem data) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_icon);
        PicassoUtils.loadImage(mContext,data.getPicUrl(),imageView);
    }
}
