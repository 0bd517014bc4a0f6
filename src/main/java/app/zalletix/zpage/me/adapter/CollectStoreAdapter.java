/*
 * Lists collected pickup stores. Each row loads the store image from getStoreUrl through
 * PicassoUtils and shows the store name. As in the collected-article list, a selection checkbox is
 * shown only while isManage is false. The layout comes from the caller and must hold the checkbox,
 * icon and title ids that convert reads.
 */
package app.zalletix.zpage.me.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 收藏-自提点
 */
public class CollectStoreAdapter extends BaseQuickAdapter<CollectStoreResult.ListBean, BaseViewHolder> {
    private boolean isManage;
    public CollectStoreAdapter(int layoutResId, @Nullable List<CollectStoreResult.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollectStoreResult.ListBean listBean) {
        CheckBox checkBox = baseViewHolder.getView(R.id.ck_item_fragment_collect_content_ck);
        ImageView iv_item_fragment_collect_store_icon = baseViewHolder.getView(R.id.iv_item_fragment_collect_store_icon);
        TextView tv_item_fragment_collect_store_title = baseViewHolder.getView(R.id.tv_item_fragment_collect_store_title);

        PicassoUtils.loadImage(mContext,listBean.getStoreUrl(),iv_item_fragment_collect_store_icon);
        tv_item_fragment_collect_store_title.setText(listBean.getName());
        // The checkbox state is set from the bean on every bind, so a recycled row shows this
        // store's isSelect rather than an earlier row's.
        if (!isManage) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(listBean.isSelect());
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    public void setManage(boolean manage) {
        isManage = manage;
    }
}
