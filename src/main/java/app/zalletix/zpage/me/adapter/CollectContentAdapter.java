/*
 * Lists collected articles in the layout the caller passes in, with a checkbox on each row whose
 * visibility follows the isManage flag.
 */
package app.zalletix.zpage.me.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import app.zalletix.R;
import app.zalletix.model.javabean.me.CollectContentBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 收藏-文章 Adapter
 */
public class CollectContentAdapter extends BaseQuickAdapter<CollectContentBean, BaseViewHolder> {

    /**
     * Defaults to false. When false, the checkbox is shown and ticked from the bean's isSelect;
     * when true, it is hidden. setManage stores the flag without refreshing, so rows show a new
     * value only when they are bound again.
     */
    private boolean isManage;

    public CollectContentAdapter(int layoutResId, @Nullable List<CollectContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollectContentBean collectContentBean) {
        CheckBox checkBox = baseViewHolder.getView(R.id.ck_item_fragment_collect_content_ck);
        if (!isManage) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(collectContentBean.isSelect());
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    public void setManage(boolean manage) {
        isManage = manage;
    }
}
