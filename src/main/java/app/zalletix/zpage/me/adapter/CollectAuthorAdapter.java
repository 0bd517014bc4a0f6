/*
 * Shows followed authors with a follow button whose label and background flip between 关注 and 取消关注
 * on each tap. Only view type 0 maps to item_collect_author, and convert does not read the bean it
 * is given.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.model.javabean.me.CollectAuthorBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 收藏-内容-作者 Adapter
 */
public class CollectAuthorAdapter extends BaseMultiItemQuickAdapter<CollectAuthorBean, BaseViewHolder> {
    public CollectAuthorAdapter(List<CollectAuthorBean> data) {
        super(data);
        addItemType(0, R.layout.item_collect_author);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollectAuthorBean collectAuthorBean) {
        Button btn = baseViewHolder.getView(R.id.tv_item_fragment_collect_author_attention);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is read once, before either check. After the first branch changes the
                // text, the second check still compares the old value, so one tap flips the state
                // exactly once.
                String str = btn.getText().toString();
                if ("关注".equals(str)) {
                    btn.setText("取消关注");
                    btn.setBackgroundResource(R.drawable.bg_rd_c5_c5_22p);
                }
                if ("取消关注".equals(str)) {
                    btn.setText("关注");
                    btn.setBackgroundResource(R.drawable.bg_rd_f23_d3d_22p);
                }
            }
        });
    }
}
