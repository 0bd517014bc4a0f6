/*
 * Shows only the picture of each valid confirm-order item, in a row layout supplied by the caller.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopPicAdapter extends BaseQuickAdapter<ConfirmShopBean.ValidPartitionBean,BaseViewHolder> {

    public ShopPicAdapter(int layoutResId, @Nullable List<ConfirmShopBean.ValidPartitionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmShopBean.ValidPartitionBean item) {
        // The image view is looked up by iv_icon, so the layout passed to the constructor must
        // contain that id; PicassoUtils then loads the item's picture URL into it.
        ImageView pic = helper.getView(R.id.iv_icon);
        PicassoUtils.loadImage(mContext, item.getPicUrl(),pic);
    }
}
