/*
 * Fills each group-buy order row of a list, with every row using item type 0 and the
 * item_group_order layout. For each order, convert shows the store name, a tag for the delivery
 * type and the first commodity's picture and name. It also shows the group size, the summed item
 * count and the amount, labelled as payable or paid according to the status. GroupOrderActionView
 * receives the item together with the row's status TextView.
 */
package app.zalletix.zpage.order.group.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.order.group.GroupOrderActionView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupOrderAdapter extends BaseMultiItemQuickAdapter<OrderBeanRequest.ListBean, BaseViewHolder> {


    public GroupOrderAdapter(List<OrderBeanRequest.ListBean> data) {
        super(data);
        // Registers type 0 as the only row type, so every bound item has to map to this layout.
        addItemType(0, R.layout.item_group_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBeanRequest.ListBean item) {
        TextView tvStoreName = helper.getView(R.id.tv_type);
        TextView tvDelivery = helper.getView(R.id.tv_type_child);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        ImageView ivCommodityPic = helper.getView(R.id.iv_pic);
        DecorationTextView tvCommodityName = helper.getView(R.id.tv_commodityName);
        TextView tvCreateTime = helper.getView(R.id.tv_create_time);
        TextView tvRealPay = helper.getView(R.id.tv_realPay);
        TextView tvSPayName = helper.getView(R.id.tv_realPayName);
        TextView tvShopNum = helper.getView(R.id.tv_shop_num);
        GroupOrderActionView actionView = helper.getView(R.id.action_view);
        // Runs before the null check, so the action view gets the item even when it is null.
        actionView.setData(item, tvOrderStatus);
        if (item != null) {
            tvStoreName.setText(item.getStore().getName());
            // Types 1, 2 and 3 each set their own label, text colour and background; any other
            // value leaves the tag as the reused holder last showed it.
            switch (item.getDeliveryType()) {
                case 1:
                    tvDelivery.setText("快递订单");
                    tvDelivery.setTextColor(Color.parseColor("#067aff"));
                    tvDelivery.setBackgroundResource(R.drawable.bg_ordertype_3);
                    break;
                case 2:
                    tvDelivery.setText("配送订单");
                    tvDelivery.setTextColor(Color.parseColor("#009f00"));
                    tvDelivery.setBackgroundResource(R.drawable.bg_ordertype_1);
                    break;
                case 3:
                    tvDelivery.setText("自提订单");
                    tvDelivery.setTextColor(Color.parseColor("#f23d3d"));
                    tvDelivery.setBackgroundResource(R.drawable.bg_ordertype_2);
                    break;
            }
            // Picture and name both come from element 0 of the commodity list, so each bound order
            // needs at least one commodity.
            GlideNUtils.loadImageForRadius(mContext, item.getCommodityInfos().get(0).getPicUrl(), ivCommodityPic);
            tvCommodityName.setTextSize(15, 10).create();
            tvCommodityName.setContent(item.getGroupNum() + "人团", item.getCommodityInfos().get(0).getName());
            tvShopNum.setText("共" + getShopNum(item) + "件商品");
            int status = item.getOrderStatus();
            // Statuses 1 and 2 get the payable label; every other status gets the paid label.
            if (status == 1 || status == 2) {
                tvSPayName.setText("应付:");
            } else {
                tvSPayName.setText("实付:");
            }
            tvRealPay.setText("¥" + item.getOrderAmount());
        }
    }

    /**
     * Sums getCount over all commodities: counts 2 and 3 give 5, shown as a total of 5 items. A
     * null item gives 0.
     */
    private int getShopNum(OrderBeanRequest.ListBean item) {
        int num = 0;
        if (item != null) {
            for (int i = 0; i < item.getCommodityInfos().size(); i++) {
                num += item.getCommodityInfos().get(i).getCount();
            }
        }
        return num;
    }
}
