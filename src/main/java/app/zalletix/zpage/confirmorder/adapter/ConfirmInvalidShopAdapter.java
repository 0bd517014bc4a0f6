/*
 * Binds each invalid item of a confirm-order shop to a row that reuses the shopping cart's
 * exception layout: the picture is loaded, the name shown, and the item's invalid reason and
 * quantity are fed to a CartShopExceptionView. That view takes the cart's bean type, so convert
 * first builds a throwaway ShoppingCartBean.InvalidPartitionBean from the order bean and then
 * hands it over.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.shopcart.adapter.CartShopExceptionView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConfirmInvalidShopAdapter extends BaseQuickAdapter<ConfirmShopBean.InvalidPartitionBean, BaseViewHolder> {

    public ConfirmInvalidShopAdapter(int layoutResId, @Nullable List<ConfirmShopBean.InvalidPartitionBean> data) {
        super(layoutResId, data);
    }



    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder viewHolder, ConfirmShopBean.InvalidPartitionBean item) {
        ImageView   icon        = viewHolder.getView(R.id.iv_item_shop_cart_fragment_item_exception_icon);
        TextView    name        = viewHolder.getView(R.id.tv_item_shop_cart_fragment_item_exception_name);
        CheckBox    checkBox    = viewHolder.getView(R.id.ck_item_shop_cart_fragment_item_exception_ck);
        CartShopExceptionView ev = viewHolder.getView(R.id.cev_item_shop_cart_fragment_item_exception_reason);



        ev.setNumVisibility();
        // The cart layout carries a selection check box; hiding it means rows in this list show no
        // selection control.
        checkBox.setVisibility(View.GONE);
        //加载图片
        Decoration.dealPic(mContext, item.getPicUrl(), icon, Decoration.getDistance(R.dimen.dp_100), Decoration.getDistance(R.dimen.dp_100), null, null);

        //商品名称
        name.setText(item.getCommodityName());

        // Adapts the order bean to the cart bean that checkExceptionType expects. Only the reason
        // is copied, the type is always 1 whatever the item's own type is, and
        // item.getInvalidDetail() must be non-null for the copy to work.
        ShoppingCartBean.InvalidPartitionBean invalidPartionBean = new ShoppingCartBean.InvalidPartitionBean();

        ShoppingCartBean.InvalidPartitionBean.InvalidDetailBean invalidDetailBean = new ShoppingCartBean.InvalidPartitionBean.InvalidDetailBean();
        invalidDetailBean.setInvalidReason(item.getInvalidDetail().getInvalidReason());
        invalidDetailBean.setInvalidType(1);

        invalidPartionBean.setInvalidDetail(invalidDetailBean);

        //异常
        ev.checkExceptionType(invalidPartionBean);

        // The quantity goes straight into the exception view rather than into a separate text
        // view.
        ev.setNum(item.getQuantity());




    }
}
