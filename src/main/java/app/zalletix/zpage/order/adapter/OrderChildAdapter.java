/*
 * Binds order list rows, and here it sets only the delivery-type label from the bean's delivery
 * type code. Code 1 shows express, 2 shows store delivery and 3 shows self-pickup. The other views
 * are looked up but not filled in this method. A single layout is registered under item type 0.
 */
package app.zalletix.zpage.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.view.controls.GroupHeadsView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderChildAdapter extends BaseMultiItemQuickAdapter<OrderBeanRequest.ListBean, BaseViewHolder> {

    public OrderChildAdapter(List<OrderBeanRequest.ListBean> data) {
        super(data);
        addItemType(0, R.layout.item_order_multiple_list);
        
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderBeanRequest.ListBean listBean) {

        GroupHeadsView view = baseViewHolder.getView(R.id.group_head);
        TextView tv_type_child = baseViewHolder.getView(R.id.tv_type_child);
        ImageView view1 = baseViewHolder.getView(R.id.iv_type_child_phone);
        ImageView view2 = baseViewHolder.getView(R.id.iv_child_phone_one);
        ImageView view3 = baseViewHolder.getView(R.id.iv_child_phone_tow);
        ImageView view4 = baseViewHolder.getView(R.id.iv_child_phone_three);
        // The label is set only for codes 1 to 3. For any other code this method leaves the
        // label's text as it already was in the holder.
        int deliverType = listBean.getDeliveryType();
        switch (deliverType) {
            case 1:
                tv_type_child.setText("快递");
                break;
            case 2:
                tv_type_child.setText("门店配送");
                break;
            case 3:
                tv_type_child.setText("门店自提");
                break;
        }

    }

}
