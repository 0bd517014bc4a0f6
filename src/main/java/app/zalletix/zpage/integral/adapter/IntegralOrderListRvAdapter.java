/*
 * Fills each row of a points order list from an OrderBeanRequest.ListBean, through
 * BaseQuickAdapter's convert callback on the item_integral_list layout. Only the first commodity
 * of an order supplies the picture, title, points and time, and those views are left untouched
 * when the order has no commodities. The status label is cleared first and then chosen from the
 * order status. Order type 6 has its own two-status rule, and delivery type 3 switches the waiting
 * labels to the pick-up one.
 */
package app.zalletix.zpage.integral.adapter;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IntegralOrderListRvAdapter extends BaseQuickAdapter<OrderBeanRequest.ListBean, BaseViewHolder> {

    /**
     * Created on the first convert and reused; it only styles the bundled fallback drawable, since
     * URL pictures go through GlideNUtils.
     */
    private RequestOptions requestOptions;

    public IntegralOrderListRvAdapter() {
        super(R.layout.item_integral_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBeanRequest.ListBean item) {
        if (requestOptions == null) {
            requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop(),
                    new RoundedCorners(Decoration.getDistance(R.dimen.dp_6)));
        }

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        List<OrderBeanRequest.CommodityInfo> infoList = item.getCommodityInfos();

        // Rows for orders with a null or empty commodity list keep whatever these views already
        // held.
        if (infoList != null && infoList.size() >= 1) {
            // Type 6 orders fall back to the bundled drawable when the first commodity has no
            // picture URL; all other orders pass the URL on as it is, even an empty one.
            if (item.getOrderType() == 6) {
                if (StringUtils.isEmpty(infoList.get(0).getPicUrl())) {
                    Glide.with(iv_pic.getContext())
                            .load(R.drawable.img_integral_vip)
                            .apply(requestOptions)
                            .into(iv_pic);
                } else {
                    GlideNUtils.loadImage(mContext, infoList.get(0).getPicUrl(), iv_pic);
                }
            } else {
                GlideNUtils.loadImage(mContext, infoList.get(0).getPicUrl(), iv_pic);
            }
            helper.setText(R.id.tv_title, infoList.get(0).getName());
            // The points amount is shown with a fixed suffix appended to it.
            helper.setText(R.id.tv_integral, infoList.get(0).getIntegral() + "积分");
            helper.setText(R.id.tv_time, item.getCreateTime());
        }
        // Reset before the branches, so a recycled row whose status matches no case shows an empty
        // label instead of the previous order's.
        helper.setText(R.id.tv_status, "");
        if (item.getOrderType() == 6) {
            // For type 6, only statuses 0 and 6 set a label; any other status shows no status
            // text.
            if (item.getOrderStatus() == 0 || item.getOrderStatus() == 6) {
                helper.setText(R.id.tv_status, "已完成");
            }
        } else {
            switch (item.getOrderStatus()) {
                // Status 0 and statuses not listed below show no status text.
                case 0:
                    break;
                case 1:
                    helper.setText(R.id.tv_status, "待付款");
                    break;
                case 2:
                    helper.setText(R.id.tv_status, "已取消");
                    break;
                case 3:
                    // Delivery type 3 gives the same pick-up label for status 3 and status 5, so
                    // those two statuses look alike for such orders.
                    if (item.getDeliveryType() == 3)
                        helper.setText(R.id.tv_status, "待自提");
                    else
                        helper.setText(R.id.tv_status, "待发货");
                    break;
                case 4:
                    helper.setText(R.id.tv_status, "等待退款审核");
                    break;
                case 5:
                    if (item.getDeliveryType() == 3) {
                        helper.setText(R.id.tv_status, "待自提");
                    } else {
                        helper.setText(R.id.tv_status, "已发货");
                    }
                    break;
                case 6:
                    helper.setText(R.id.tv_status, "已完成");
                    break;
                case 7:
                    helper.setText(R.id.tv_status, "退货待审核");
                    break;
                case 8:
                    helper.setText(R.id.tv_status, "退货中");
                    break;
                case 9:
                    helper.setText(R.id.tv_status, "退款中");
                    break;
                case 13:
                    helper.setText(R.id.tv_status, "售后中");
                    break;
                case 99:
                    helper.setText(R.id.tv_status, "已退款");
                    break;

            }
        }
    }
}
