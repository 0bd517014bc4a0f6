/*
 * Lists the delivery options a store supports as CheckedTextView rows, styling disabled options
 * differently and marking the chosen one.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.widget.CheckedTextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.ConfirmShopBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreDeliveryAdapter extends BaseQuickAdapter<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean, BaseViewHolder> {


    public StoreDeliveryAdapter(int layoutResId, @Nullable List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean item) {
        CheckedTextView deliveryName = helper.getView(R.id.ctv_item_confirm_order_activity_storeDelivery);
        deliveryName.setText(item.getDesc());
        deliveryName.setEnabled(item.isIsEnable());
        // A disabled option is drawn in the main color at 16sp bold, and its checked state is not
        // touched; only enabled options mirror item.isCheck().
        if (!item.isIsEnable()){
            deliveryName.setTextColor(mContext.getResources().getColor(R.color.main_color));
            deliveryName.setTextSize(16);
            deliveryName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            deliveryName.setChecked(item.isCheck());
        }

        // The selected background is applied only when the item is checked and the position it
        // stores equals this row's adapter position; in every other case the background is left as
        // it is.
        if (item.isCheck()&&item.getPosition()==helper.getAdapterPosition()){
            deliveryName.setBackgroundResource(R.drawable.js_btn_left);
        }
    }
}
