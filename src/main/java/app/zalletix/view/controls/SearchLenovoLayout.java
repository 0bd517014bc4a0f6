/*
 * A suggestion list that starts hidden. search(prefix) asks SearchSuggestPresenter for suggestions
 * for that prefix and the current store, and the results come back through the SearchSuggestView
 * callbacks. A non-empty result shows the list and binds it to one adapter that is reused across
 * results. An empty or null result hides the list. Tapping a suggestion hides the list and passes
 * that suggestion's keyword to the OnSearchItemClickListener.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.presenter.search.GoodSearchKeyWordModule;
import app.zalletix.presenter.search.SearchSuggestPresenter;
import app.zalletix.presenter.search.SearchSuggestResult;
import app.zalletix.presenter.search.SearchSuggestView;
import app.zalletix.zpage.search.adapter.SearchLenovoAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

public class SearchLenovoLayout extends LinearLayout implements SearchSuggestView {

    private RecyclerView rc_lenovo_search;
    private SearchLenovoAdapter adapter;
    private SearchSuggestPresenter presenter;

    private OnSearchItemClickListener onSearchItemClickListener;


    public SearchLenovoLayout(Context context) {
        super(context);
        initView(context);
    }

    public SearchLenovoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    public SearchLenovoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view =  LayoutInflater.from(context).inflate(R.layout.layout_lenovo_search, this);
        rc_lenovo_search = view.findViewById(R.id.rc_lenovo_search);
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_lenovo_search.setLayoutManager(recyclerViewLayoutManager);
        // The context must be an RxAppCompatActivity, or this cast throws while the view is being
        // created.
        presenter = new SearchSuggestPresenter(this, (RxAppCompatActivity) context);
        // The list stays hidden until the first non-empty result arrives.
        setVisibility(GONE);
    }


    private void setAdapter(List<SearchSuggestResult> data){
        // The adapter is created only once; later results replace its data.
        if (adapter == null){
            adapter = new SearchLenovoAdapter(R.layout.item_search_lenovo_list, data);
            rc_lenovo_search.setAdapter(adapter);
        }else {
            adapter.replaceData(data);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setVisibility(GONE);
                if (onSearchItemClickListener != null){
                    // The item is read from the adapter field at the tapped position, and that
                    // field holds the current data.
                    onSearchItemClickListener.onSearchItemClick(SearchLenovoLayout.this.adapter.getData().get(position).getKeyWord());
                }
            }
        });
    }

    public void search(String prefix){
        GoodSearchKeyWordModule module = new GoodSearchKeyWordModule();
        module.setKeyWord(prefix);
        module.setStoreId(Constants.getStoreId());
        // Results arrive later through getSuggestListSuccess. The loading and error callbacks
        // below are empty, so a failed request leaves the list as it was.
        presenter.getSuggestSearch(module);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }


    @Override
    public void getSuggestListSuccess(List<SearchSuggestResult> data) {
        // Worked case: an empty list hides the view even if suggestions were showing, and those
        // suggestions stay in the adapter.
        if (data != null && data.size() > 0) {
            setVisibility(VISIBLE);
            setAdapter(data);
        } else {
            setVisibility(GONE);
        }
    }

    public interface OnSearchItemClickListener{
        void onSearchItemClick(String keyWord);
    }

}
