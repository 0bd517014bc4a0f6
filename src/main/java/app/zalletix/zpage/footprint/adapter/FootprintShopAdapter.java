/*
 * Binds a group's shop entries, each showing a checkbox driven by the static
 * FootprintActivity.mIsManage flag: in manage mode it is visible and set from the entry's
 * childSelect flag, and otherwise it is hidden.
 */
package app.zalletix.zpage.footprint.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import app.zalletix.R;
import app.zalletix.model.javabean.footprint.FootprintBean;
import app.zalletix.zpage.footprint.FootprintActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FootprintShopAdapter extends BaseQuickAdapter<FootprintBean.FootShopBean, BaseViewHolder> {


    public FootprintShopAdapter(int layoutResId, @Nullable List<FootprintBean.FootShopBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FootprintBean.FootShopBean item) {
        CheckBox ck_item_footprint_activity_ck = helper.getView(R.id.ck_item_footprint_activity_ck);
        // The flag is read at bind time, so a mode change shows only once the row is rebound.
        if (!FootprintActivity.mIsManage) {
            ck_item_footprint_activity_ck.setVisibility(View.VISIBLE);
            ck_item_footprint_activity_ck.setChecked(item.isChildSelect());
        } else {
            ck_item_footprint_activity_ck.setVisibility(View.GONE);
        }
    }

}
