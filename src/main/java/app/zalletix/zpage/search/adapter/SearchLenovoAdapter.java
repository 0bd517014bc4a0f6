/*
 * Shows search suggestions in a single-layout list, writing each SearchSuggestResult's keyword
 * into tv_search_lenovo.
 */
package app.zalletix.zpage.search.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.presenter.search.SearchSuggestResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchLenovoAdapter extends BaseQuickAdapter<SearchSuggestResult, BaseViewHolder> {

    /**
     * The layout id comes from the caller and must contain a view with id tv_search_lenovo, or
     * convert cannot set the keyword.
     */
    public SearchLenovoAdapter(int layoutResId, @Nullable List<SearchSuggestResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSuggestResult item) {
        TextView tv_search_lenovo = helper.getView(R.id.tv_search_lenovo);
        // The row shows only the keyword; no tap handling is set up here.
        tv_search_lenovo.setText(item.getKeyWord());
    }
}
