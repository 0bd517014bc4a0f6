/*
 * Renders a parcel-tracking timeline in which each DetailsBean row shows its accept date and time,
 * message, station text, a status icon and a connector line below. The icon is chosen from the
 * bean's action code. For most codes the row at layout position 0 gets the current icon and later
 * rows get the past variant. The signed code and the failure codes use one icon at every position.
 * The connector is hidden on the last row so the timeline ends there.
 */
package app.zalletix.zpage.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.ExpressDataBean;
import app.quanqiuwa.bussinessutils.utils.DateUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExpressFlowAdapter extends BaseMultiItemQuickAdapter<ExpressDataBean.DetailsBean, BaseViewHolder> {

    /**
     * Only item type 0 has a layout registered, so every bean in the list must report type 0 to be
     * bound with the timeline layout.
     */
    public ExpressFlowAdapter(List<ExpressDataBean.DetailsBean> data) {
        super(data);
        addItemType(0, R.layout.item_express_flow_list);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExpressDataBean.DetailsBean activeBean) {
        View line_below = baseViewHolder.getView(R.id.line_below);
        TextView tvDate = baseViewHolder.getView(R.id.tv_express_date);
        TextView tvTime = baseViewHolder.getView(R.id.tv_express_time);
        ImageView ivStatus = baseViewHolder.getView(R.id.iv_express_status);
        TextView tvName = baseViewHolder.getView(R.id.tv_express_name);
        TextView tvDetails = baseViewHolder.getView(R.id.tv_express_details);

        // The same layout position drives both the icon variant (0 is the current step) and the
        // connector check against the last index of getData().
        int position = baseViewHolder.getLayoutPosition();
        // With no accept time, the date shows the placeholder and the time is set to empty text,
        // so a recycled holder does not keep the previous row's time.
        if(!TextUtils.isEmpty(activeBean.getAcceptTime())){
            tvDate.setText(DateUtils.getDateTimeFromDate(activeBean.getAcceptTime()));
            tvTime.setText(DateUtils.getTimeFromDate(activeBean.getAcceptTime()));
        }else{
            tvDate.setText("暂无");
            tvTime.setText("");
        }
        tvName.setText(activeBean.getMessage());
        tvDetails.setText(activeBean.getAcceptStation());
        // the newest entry (position 0) gets the highlighted icon, older ones the "past" variant
        switch (activeBean.getAction()){
            case 401://已发货
                if(position == 0){
                    ivStatus.setImageResource(R.drawable.icon_send_logistics);
                }else{
                    ivStatus.setImageResource(R.drawable.icon_send_past_logistics);
                }
                break;
            case 202:
                if(position == 0){
                    ivStatus.setImageResource(R.drawable.icon_deliver_logistics);
                }else{
                    ivStatus.setImageResource(R.drawable.icon_deliver_past_logistics);
                }
                break;
            case 2://运送中
                if(position == 0){
                    ivStatus.setImageResource(R.drawable.icon_route_logistics);
                }else{
                    ivStatus.setImageResource(R.drawable.icon_route_past_logistics);
                }
                break;
            case 1://揽件
                if(position == 0){
                    ivStatus.setImageResource(R.drawable.icon_receive_logistics);
                }else{
                    ivStatus.setImageResource(R.drawable.icon_receive_past_logistics);
                }
                break;
            // Signed gets one icon whether it is the newest row or not.
            case 3://已签收
                ivStatus.setImageResource(R.drawable.icon_sign_logistics);

                break;
            // Codes 4, 404 and 402 fall through to the same failure icon, again regardless of
            // position.
            case 4://退签
            case 404:
            case 402:
                ivStatus.setImageResource(R.drawable.icon_fail_logistics);
                break;
                // Any unlisted action code gets a plain dot, still split into current (position 0)
                // and past variants.
                default:
                    if(position == 0){
                        ivStatus.setImageResource(R.drawable.icon_dot_logistics);
                    }else{
                        ivStatus.setImageResource(R.drawable.icon_dot_past_logistics);
                    }
                    break;
        }
        // For example, with 3 entries only position 2 hides its connector. INVISIBLE keeps the
        // line's space, unlike GONE, and the else branch restores visibility on recycled holders.
        if(position == getData().size()-1){
            line_below.setVisibility(View.INVISIBLE);
        }else{
            line_below.setVisibility(View.VISIBLE);
        }
    }
}
