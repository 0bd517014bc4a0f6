/*
 * Lists location search results, showing only the name of each NewLocationResult in one text view
 * per row; it sets no click handling of its own.
 */
package app.zalletix.zpage.address.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.addressbean.NewLocationResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressSearchListAdapter extends BaseQuickAdapter<NewLocationResult, BaseViewHolder> {


    public AddressSearchListAdapter(int layoutResId, @Nullable List<NewLocationResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewLocationResult item) {
        final TextView tvName = helper.getView(R.id.tv_item_address_search_activity_search_name);
        tvName.setText(item.getName());
    }
}
