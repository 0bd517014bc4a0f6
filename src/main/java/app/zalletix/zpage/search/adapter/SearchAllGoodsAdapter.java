/*
 * Binds search results of two row kinds: type 0 is a regular item and type 1 is a "more" cover
 * row, and each kind has its own layout registered in the constructor. In convert, the holder's
 * view type decides which clickable view gets a listener. Both listeners open StoreActivity from
 * the adapter's context.
 */
package app.zalletix.zpage.search.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.search.SearchAllGoodsResult;
import app.zalletix.zpage.store.StoreActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAllGoodsAdapter extends BaseMultiItemQuickAdapter<SearchAllGoodsResult, BaseViewHolder> {

    public SearchAllGoodsAdapter(List<SearchAllGoodsResult> data) {
        super(data);
        // These type numbers must match the item type each SearchAllGoodsResult reports, because
        // BaseMultiItemQuickAdapter picks the layout by that type.
        addItemType(0, R.layout.item_fragment_goods_all_list); // 普通item
        addItemType(1, R.layout.item_fragment_goods_all_more); // 封页

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchAllGoodsResult searchAllGoodsResult) {
        // Only types 0 and 1 are handled; any other type falls through the switch and binds
        // nothing.
        switch (baseViewHolder.getItemViewType()) {
            // 加载item
            case 0:
                // The listener is replaced on every bind, so a recycled holder keeps only the
                // listener from its latest bind.
                baseViewHolder.getView(R.id.tv_store).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext,StoreActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                break;
            // 加载封页
            case 1:
                TextView tv_item_fragment_goods_all_more = baseViewHolder.getView(R.id.tv_item_fragment_goods_all_more);
                tv_item_fragment_goods_all_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext,StoreActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }
}
