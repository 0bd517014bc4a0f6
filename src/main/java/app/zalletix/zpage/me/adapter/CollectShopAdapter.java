/*
 * Lists collected goods (CollectShopBean) in a layout the caller chooses. BaseQuickAdapter
 * inflates that layout for each row and calls convert, which looks up the row's checkbox by the
 * same id the collected-article rows use.
 */
package app.zalletix.zpage.me.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import app.zalletix.R;
import app.zalletix.model.javabean.me.CollectShopBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 收藏-商品 Adapter
 */
public class CollectShopAdapter extends BaseQuickAdapter<CollectShopBean, BaseViewHolder> {
    public CollectShopAdapter(int layoutResId, @Nullable List<CollectShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollectShopBean collectShopBean) {
        CheckBox view = baseViewHolder.getView(R.id.ck_item_fragment_collect_content_ck);
    }
}
