/*
 * Lists the city level of a three-level place picker, one ThreeLinkageResult per row. When the
 * status flag is true the row shows a check mark and a highlighted name; otherwise the check is
 * hidden and the name uses the dark text color.
 */
package app.zalletix.zpage.address.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ThreeLinkageResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<ThreeLinkageResult, BaseViewHolder> {
    public CityAdapter(int layoutResId, @Nullable List<ThreeLinkageResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ThreeLinkageResult bean) {
        baseViewHolder.setText(R.id.tv_item_address_picker_name,bean.getName());

        ImageView item_address_poi_check = baseViewHolder.getView(R.id.item_address_poi_check);
        // Visibility is set in both branches so a recycled row cannot keep a check mark that
        // belonged to another city.
        if (bean.isStatus()) {
            item_address_poi_check.setVisibility(View.VISIBLE);
        } else {
            item_address_poi_check.setVisibility(View.GONE);
        }
        baseViewHolder.setTextColor(R.id.tv_item_address_picker_name, bean.isStatus() ? Color.parseColor("#ffbe00"):Color.parseColor("#222222"));

    }
}
