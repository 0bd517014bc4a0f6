/*
 * Renders a sales-detail list with two row kinds, keyed by MySection item type: type 0 is a header
 * with the chosen time range and cumulative sales, and type 1 is an order row with its product
 * lines. Each section carries its payload in getObject(): a SaleDetailBean for headers and an
 * OrderListBean for orders, and convert casts according to the type. Clicks on the start and end
 * time fields are registered on every row, so the host receives them through the adapter's
 * child-click listener.
 */
package app.zalletix.zpage.commission.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.common.utils.PhoneUtils;
import app.zalletix.model.javabean.MySection;
import app.zalletix.model.javabean.SaleDetailBean;
import app.zalletix.zpage.commission.widget.ProItemLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SaleDetailRvAdapter extends BaseMultiItemQuickAdapter<MySection, BaseViewHolder> {


    public SaleDetailRvAdapter() {
        // Starts with no data; the two addItemType calls map type 0 to the header layout and type
        // 1 to the order layout.
        super(null);
        addItemType(0, R.layout.item_commission_header);
        addItemType(1, R.layout.item_commission_detail_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        helper.addOnClickListener(R.id.tv_startTime);
        helper.addOnClickListener(R.id.tv_endTime);
        if (item.getItemType() == 1) {
            if (item != null) {
                LinearLayout ll_container = helper.getView(R.id.ll_container);
                // Product views left over from the recycled row are cleared before this order's
                // lines are added.
                ll_container.removeAllViews();
                ImageView iv_head = helper.getView(R.id.iv_head);
                SaleDetailBean.OrderListBean orderListBean = (SaleDetailBean.OrderListBean) item.getObject();
                GlideNUtils.loadIcon(iv_head, orderListBean.getCustomerImg());
                helper.setText(R.id.tv_account, PhoneUtils.blurPhone(orderListBean.getNickName()));

                helper.setText(R.id.tv_time, orderListBean.getOrderPayTime());
                helper.setText(R.id.tv_orderid, "订单号 :" + orderListBean.getOrderNo());

                // Unlike the commission list, the total is shown as returned, without MoneyUtil
                // formatting.
                helper.setText(R.id.tv_total_com, "\u00a5" + orderListBean.getTotalCommissionMoney());
                helper.setText(R.id.tv_totals, "销售总计:");

                for (SaleDetailBean.OrderListBean.DetailListBean listBean :
                        orderListBean.getDetailList()) {
                    ProItemLayout layout = new ProItemLayout(mContext);
                    layout.bindData(listBean);
                    ll_container.addView(layout);
                }

            }

        } else {
            SaleDetailBean detailBean = (SaleDetailBean) item.getObject();
            // With time type 1, the start field shows the month time unless an explicit start time
            // is set, and the end row appears only once a start time has been chosen; any other
            // type always shows both start and end.
            if (detailBean.getTimeType() == 1) {
                helper.setText(R.id.tv_startTime, detailBean.getMothTime());
                if (!TextUtils.isEmpty(detailBean.getStartTime())) {
                    helper.setText(R.id.tv_startTime, detailBean.getStartTime());
                }
                if (!TextUtils.isEmpty(detailBean.getEndTime())) {
                    helper.setText(R.id.tv_endTime, detailBean.getEndTime());
                }
                // 未选择开始时间时隐藏结束时间
                if (detailBean.isHasChooseStartTime()) {
                    helper.setVisible(R.id.ll_end, true);
                } else {
                    helper.setVisible(R.id.ll_end, false);
                }
            } else {
                helper.setVisible(R.id.ll_end, true);
                helper.setText(R.id.tv_startTime, detailBean.getStartTime());
                helper.setText(R.id.tv_endTime, detailBean.getEndTime());
            }
            helper.setText(R.id.tv_sale_detail, "销售累计:" + detailBean.getSalesTotal());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
