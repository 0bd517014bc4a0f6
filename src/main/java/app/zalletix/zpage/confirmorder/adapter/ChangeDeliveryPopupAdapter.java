/*
 * Adapter for a RecyclerView list of ConfirmShopBean entries; the caller chooses the row layout
 * through the constructor, and BaseQuickAdapter inflates it and calls convert once per visible row
 * with the matching bean.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.ConfirmShopBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChangeDeliveryPopupAdapter extends BaseQuickAdapter<ConfirmShopBean,BaseViewHolder> {


    public ChangeDeliveryPopupAdapter(int layoutResId, @Nullable List<ConfirmShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmShopBean item) {
        // Looks up the row's check box, shop icon, shop name, price and delivery-name views by id,
        // so each of these ids is resolved against the layout passed to the constructor.
        CheckBox           checkBox     = helper.getView(R.id.ck_item_popup_change_delivery_mode_check);
        ImageView          shopIcon     = helper.getView(R.id.iv_item_popup_change_delivery_mode_shopIcon);
        TextView           shopName     = helper.getView(R.id.tv_item_popup_change_delivery_mode_shopName);
        TextView           price        = helper.getView(R.id.tv_item_popup_change_delivery_mode_price);
        TextView           deliverName  = helper.getView(R.id.tv_item_popup_change_delivery_mode_deliverName);
    }
}
