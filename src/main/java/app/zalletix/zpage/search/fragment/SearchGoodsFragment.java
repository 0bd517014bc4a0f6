/*
 * Sets up a search-results page showing goods in a RecyclerView laid out as a two-column vertical
 * staggered grid. onCreateView passes the layout resource and two flags to the base class's
 * onCreateView. initData then gives recycler_view its layout manager, so it needs the view fields
 * bound before it runs.
 */
package app.zalletix.zpage.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.search.adapter.SearchGoodsAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsFragment extends BaseFragment {


    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private SearchGoodsAdapter adapter;
    /**
     * Starts empty; getData appends to it without clearing, so each call adds six more entries.
     */
    private List<CategoryCommoditiesResult.ListBean> data = new ArrayList<>();



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_search_goods, false, true);
    }



    @Override
    public void initData() {
        super.initData();
        // The span count of 2 gives two columns, and VERTICAL makes items flow top to bottom with
        // each column at its own height.
        StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(recyclerViewLayoutManager);
    }

    /**
     * Appends six default-constructed beans with no field values and wraps the whole list in a new
     * SearchGoodsAdapter held in the adapter field.
     */
    private void getData(){
        data.add(new CategoryCommoditiesResult.ListBean());
        data.add(new CategoryCommoditiesResult.ListBean());
        data.add(new CategoryCommoditiesResult.ListBean());
        data.add(new CategoryCommoditiesResult.ListBean());
        data.add(new CategoryCommoditiesResult.ListBean());
        data.add(new CategoryCommoditiesResult.ListBean());

        adapter = new SearchGoodsAdapter(data);
    }
    /**
     * Refresh requests do nothing in this fragment.
     */
    @Override
    public void onRefresh() {

    }
}
