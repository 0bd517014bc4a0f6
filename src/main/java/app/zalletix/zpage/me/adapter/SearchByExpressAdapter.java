/*
 * Lists express entries by name only. The caller passes in the row layout, which must contain a
 * TextView with the id tv_name.
 */
package app.zalletix.zpage.me.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.ExpressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索查询
 */
public class SearchByExpressAdapter extends BaseQuickAdapter<ExpressBean, BaseViewHolder> {

    public SearchByExpressAdapter(int layoutResId, @Nullable List<ExpressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExpressBean commentBean) {
        TextView tvName = baseViewHolder.getView(R.id.tv_name);

        // Only the name field is bound, so other fields of the entry are not shown.
        tvName.setText(commentBean.getName());
    }
}
