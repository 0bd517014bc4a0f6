/*
 * Fills each row of a group order's member list with the member's avatar (loaded through
 * GlideNUtils), name and join time, showing the strings exactly as they arrive with no formatting.
 */
package app.zalletix.zpage.groupbuy.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupOrderInfoAdapter extends BaseQuickAdapter<OrderDetailsBeanRequest.GroupInfoBean.GroupDetailVoList,
        BaseViewHolder> {

    public GroupOrderInfoAdapter(@Nullable List<OrderDetailsBeanRequest.GroupInfoBean.GroupDetailVoList> data) {
        // Each row is inflated from item_grouporderinfo; the data list may be null.
        super(R.layout.item_grouporderinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBeanRequest.GroupInfoBean.GroupDetailVoList item) {
        ImageView iv_head = (ImageView) helper.getView(R.id.iv_head);
        GlideNUtils.loadIcon(iv_head, item.getCustomerLogo());
        helper.setText(R.id.tv_name, item.getMemberName());
        helper.setText(R.id.tv_time, item.getJoinTime());
    }
}
