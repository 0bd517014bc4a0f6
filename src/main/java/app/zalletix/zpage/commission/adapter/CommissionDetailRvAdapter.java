/*
 * Binds commission detail records into rows of item_commission_detail_new. Each row shows the
 * avatar, masked nickname, pay time, order number and total commission at the top, then one
 * ProItemLayout per product line stacked into ll_container. The Activity given to setActivity is
 * handed to every product view so that its click can open goods details, so it should be set
 * before rows are bound.
 */
package app.zalletix.zpage.commission.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.common.utils.PhoneUtils;
import app.zalletix.model.javabean.CommissionDetailBean;
import app.zalletix.zpage.commission.util.MoneyUtil;
import app.zalletix.zpage.commission.widget.ProItemLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommissionDetailRvAdapter extends BaseQuickAdapter<CommissionDetailBean, BaseViewHolder> {

    private Activity activity;
    public CommissionDetailRvAdapter() {
        super(R.layout.item_commission_detail_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionDetailBean item) {
        if (item != null) {
            LinearLayout ll_container = helper.getView(R.id.ll_container);
            // Rows are recycled, so product views from the order previously bound here are cleared
            // before this order's lines are added.
            ll_container.removeAllViews();
            ImageView iv_head = helper.getView(R.id.iv_head);
            GlideNUtils.loadIcon(iv_head, item.getCustomerImg());
            helper.setText(R.id.tv_account, PhoneUtils.blurPhone(item.getNickName()));

            helper.setText(R.id.tv_time,item.getOrderPayTime());
            helper.setText(R.id.tv_orderid,"订单号 :"+item.getOrderNo());

            helper.setText(R.id.tv_total_com,"\u00a5"+ MoneyUtil.toNormalMoney(item.getTotalCommissionMoney()));
            for (CommissionDetailBean.DataListBean listBean:
                 item.getDetailList()) {
                ProItemLayout layout=new ProItemLayout(mContext);
                layout.bindData(listBean);
                layout.setActivity(activity);
                ll_container.addView(layout);
            }
            
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
