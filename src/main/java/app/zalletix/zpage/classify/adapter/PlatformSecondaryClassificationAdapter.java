/*
 * Binds one secondary classification item per row: the bean's name fills the title, and a row with
 * an empty name has its whole normal layout hidden. A mode value set through setClassify before
 * rows are bound decides whether the tag icon is hidden.
 */
package app.zalletix.zpage.classify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseViewHolder;
import app.zalletix.common.base.CommonAdapter;
import app.zalletix.model.javabean.classifybean.PlatformSecondaryClassificationBean;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import java.util.List;

public class PlatformSecondaryClassificationAdapter extends CommonAdapter<PlatformSecondaryClassificationBean> {

    /**
     * Mode read on every bind; only the value 1 changes the output, by hiding the tag icon. Until
     * setClassify is called it is 0.
     */
    private int mClassify;

    public PlatformSecondaryClassificationAdapter(int layoutId, List<PlatformSecondaryClassificationBean> datas, Context mContext) {
        super(layoutId, datas, mContext);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {

        TextView tagIcon = holder.getView(R.id.tv_item_platform_classify_activity_secondary_tagIcon_select);
        TextView classifyTitle = holder.getView(R.id.tv_item_platform_classify_activity_secondary_tagName_normal);
        LinearLayout layout_normal = holder.getView(R.id.ll_item_platform_classify_activity_secondary_normal);

        if (mClassify == 1) {
            tagIcon.setVisibility(View.GONE);
        }
        PlatformSecondaryClassificationBean classificationBean = getData(position);
        // A row with an empty name collapses so it takes no space; the other branch sets VISIBLE
        // again because a view holder reused from a collapsed row would otherwise stay hidden.
        if (StringUtils.isEmpty(classificationBean.getName())) {
            layout_normal.setVisibility(View.GONE);
        } else {
            layout_normal.setVisibility(View.VISIBLE);
            classifyTitle.setText(classificationBean.getName());
        }
    }

    public void setClassify(int classify) {
        mClassify = classify;
    }

}
