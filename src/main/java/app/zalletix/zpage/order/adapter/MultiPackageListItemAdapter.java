/*
 * Binds the commodities of one package in two layouts, chosen by each bean's item type. Type 1 is
 * a full row with image, name, price and quantity. Type 2 is a thumbnail with an "x" quantity. The
 * caller sets the type on each bean before handing over the list.
 */
package app.zalletix.zpage.order.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.view.customeview.DecorationTextView;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MultiPackageListItemAdapter extends BaseMultiItemQuickAdapter<OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean, BaseViewHolder> {
    /**
     * convert switches on the literals 1 and 2, so these fields must keep those values to stay
     * matched with the registered layouts.
     */
    public static int NUMBER_ONE = 1;
    public static int NUMBER_ONE_PIC = 2;

    public MultiPackageListItemAdapter(List<OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean> data) {
        super(data);
        addItemType(NUMBER_ONE, R.layout.item_multipackage_one);
        addItemType(NUMBER_ONE_PIC, R.layout.item_multi);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                DecorationTextView tvName = helper.getView(R.id.iv_item_confirm_order_activity_shop_name);

                TextView view = helper.getView(R.id.commodityDescription);
                TextView tv_number = helper.getView(R.id.tv_number);
                TextView tv_price = helper.getView(R.id.tv_price);

                // An empty purchase price shows nothing instead of a bare "¥".
                tv_price.setText(StringUtils.isEmpty(item.getPurchasePrice()) ? "" : "¥" + item.getPurchasePrice());
                GlideNUtils.loadImageForRadius(mContext, item.getCommodityUrl(), ivIcon);
                tvName.setContent("", item.getCommodityName());
                // The quantity is shown as "数量x" followed by the count, e.g. 3 gives "数量x3".
                int countNum = item.getPurchaseNum();
                tv_number.setText("数量x" + countNum);
                break;
            // The thumbnail layout shows only the quantity and the rounded image.
            case 2:
                helper.setText(R.id.tv_num, "x" + item.getPurchaseNum());
                ImageView icon = helper.getView(R.id.iv_icon);
                GlideNUtils.loadImageForRadius(mContext, item.getCommodityUrl(), icon);
                break;
        }
    }
}
