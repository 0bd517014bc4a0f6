/*
 * Binds each evaluation-center item to a row with its picture, its name and one button whose label
 * and target screen depend on the mark set through setMark. With mark "1" the button opens
 * PublishAssessmentCenterActivity with the order id, commodity id and picture. Any other mark,
 * including none, opens ExaminePublishActivity with the picture and the item's comment data.
 * setMark should be called before rows are bound, since the picture loader uses the context stored
 * there.
 */
package app.zalletix.zpage.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.AssessmentCenterResult;
import app.zalletix.zpage.me.activity.ExaminePublishActivity;
import app.zalletix.zpage.me.activity.PublishAssessmentCenterActivity;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StayCenterAdapter extends BaseQuickAdapter<AssessmentCenterResult.ListBean, BaseViewHolder> {

    /**
     * Mode switch read on every bind and again at click time; only the exact string "1" selects
     * the publish mode.
     */
    private String mark;
    /**
     * Context handed to the picture loader; it stays null until setMark is called.
     */
    private Context context;

    public StayCenterAdapter(int layoutResId, @Nullable List<AssessmentCenterResult.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AssessmentCenterResult.ListBean bean) {
        Button btn_item_fragment_stay_center = baseViewHolder.getView(R.id.btn_item_fragment_stay_center);
        ImageView iv_item_fragment_stay_center_icon = baseViewHolder.getView(R.id.iv_item_fragment_stay_center_icon);
        TextView tv_item_fragment_stay_center_title = baseViewHolder.getView(R.id.tv_item_fragment_stay_center_title);
        TextView tv_item_fragment_stay_center_integral = baseViewHolder.getView(R.id.tv_item_fragment_stay_center_integral);

        //图片
        PicassoUtils.loadImage(context, bean.getCommodityPic(), iv_item_fragment_stay_center_icon);
        tv_item_fragment_stay_center_title.setText(bean.getCommodityName());

        if ("1".equals(mark)) {
            btn_item_fragment_stay_center.setText("晒单评价");
        } else {
            btn_item_fragment_stay_center.setText("查看评价");
            tv_item_fragment_stay_center_integral.setText("已获得" + bean.getIntegral() + "积分");
            tv_item_fragment_stay_center_integral.setVisibility(View.GONE);
        }
        // The listener reads mark when clicked, not when bound, so a later setMark changes where
        // an existing row's button leads without a rebind.
        btn_item_fragment_stay_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(mark)) {
                    Intent intent = new Intent(mContext, PublishAssessmentCenterActivity.class);
                    intent.putExtra("orderId", bean.getOrderId());
                    intent.putExtra("commodityId", bean.getCommodityId());
                    intent.putExtra("commodityPic", bean.getCommodityPic());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ExaminePublishActivity.class);
                    intent.putExtra("shopPic", bean.getCommodityPic());
                    intent.putExtra("commentCommodity", bean.getCommentCommodity());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public void setMark(String mark, Context context) {
        this.mark = mark;
        this.context = context;
    }
}
