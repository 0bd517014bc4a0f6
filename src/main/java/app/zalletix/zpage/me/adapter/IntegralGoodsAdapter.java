/*
 * Lists points records in item_integral_goods_list. Each row is filled with how the points were
 * obtained, the amount and the creation time.
 */
package app.zalletix.zpage.me.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.PointsResult;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IntegralGoodsAdapter extends BaseMultiItemQuickAdapter<PointsResult.ListBean, BaseViewHolder> {

    public IntegralGoodsAdapter(@Nullable List<PointsResult.ListBean> data) {
        super(data);
        addItemType(0, R.layout.item_integral_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsResult.ListBean item) {

        TextView tv_integral_goods_points = helper.getView(R.id.tv_integral_goods_points);
        TextView tv_integral_goods_points_number = helper.getView(R.id.tv_integral_goods_points_number);
        TextView tv_time = helper.getView(R.id.tv_time);
        tv_integral_goods_points.setText(item.getIntegralObtainType());
        // The unit 积分 is appended after the amount from getShowIntegralNum, so a value of 20 is
        // shown as 20积分.
        tv_integral_goods_points_number.setText(item.getShowIntegralNum() + "积分");
        tv_time.setText(item.getCreateTime());
    }
}
