/*
 * Binds a list of third-level category names as checkable text items. A caller can select one by
 * category code, which sets the checked flags that convert then draws.
 */
package app.zalletix.zpage.store.adapter;

import android.widget.CheckedTextView;

import app.zalletix.R;
import app.zalletix.model.javabean.classifybean.StoreThirdClassificationBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreThirdClassifyAdapter extends BaseMultiItemQuickAdapter<StoreThirdClassificationBean, BaseViewHolder> {
    public StoreThirdClassifyAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_store_classify_fragment_third);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreThirdClassificationBean item) {
        CheckedTextView name = helper.getView(R.id.ct_item_store_classify_fragment_third_name);
        name.setText(item.getName());
        // The checked state is read from the bean, so a selection change shows only after the
        // affected rows are rebound.
        name.setChecked(item.isChecked());
    }

    public int setCategoryCode(String categoryCode) {
        int pos = 0;
        // Every item is re-flagged, so an earlier selection is cleared. The method returns the
        // last matching index: codes A, B, B with "B" check items 1 and 2 and return 2, and it
        // returns 0 if none match.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setChecked(categoryCode.equals(getData().get(i).getCategoryCode()));
            if (categoryCode.equals(getData().get(i).getCategoryCode())) {
                pos = i;
            }
        }
        return pos;
    }
}
