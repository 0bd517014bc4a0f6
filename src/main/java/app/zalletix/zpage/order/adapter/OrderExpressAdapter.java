/*
 * Lists express carriers and highlights one of them in red while the rest are grey. The position
 * field holds the highlighted layout position and starts at 0, so the first row is highlighted
 * before any selection is made.
 */
package app.zalletix.zpage.order.adapter;

import android.graphics.Color;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderExpressBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderExpressAdapter extends BaseMultiItemQuickAdapter<OrderExpressBean, BaseViewHolder> {
    private int position = 0;

    public OrderExpressAdapter(List<OrderExpressBean> data) {
        super(data);
        addItemType(0, R.layout.item_order_express_list);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderExpressBean orderExpressBean) {
        TextView tv_express = baseViewHolder.getView(R.id.tv_express);
      if(position == baseViewHolder.getLayoutPosition()){
        tv_express.setTextColor(Color.parseColor("#f23d3d"));
      }else{
          tv_express.setTextColor(Color.parseColor("#999999"));
      }
        tv_express.setText(orderExpressBean.getExpressName());

    }

    /**
     * Stores the new selection and rebinds every row, which repaints the old highlight grey as
     * well as the new one red.
     */
    public void selectPosition(int position){
        this.position = position;
        notifyDataSetChanged();
    }
}
