/*
 * Shows a two-column grid of products found by searching for a keyword handed in through the
 * starting Intent. start packs the keyword into the Intent and initView reads it back. initView
 * also builds the presenter, the adapter and the column spacing. Whenever the base refresh
 * activity asks for data, onDataPrepare sends a paged search for that keyword. The result returns
 * through onGoodsListSuccess, which either shows an empty view or hands the page to the base
 * class.
 */
package app.zalletix.zpage.cartnew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.model.javabean.FilterBean;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.presenter.search.SearchContact;
import app.zalletix.presenter.search.SearchPresenter;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;

import java.util.List;

/**
 * 同类推荐 展示
 */
public class SimilarActivity extends BaseRefreshRecActvity implements SearchContact.View {
    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Receives the search results and has its listener removed in onDestroy.
     */
    private MoreProductAdapter adapter;
    private String keyWord;
    private SearchPresenter searchPresenter;

    /**
     * The extra key "keyWord" must match the one read in initView, or the search runs with a null
     * name.
     */
    public static void start(Context context, String keyWord) {
        Intent starter = new Intent(context, SimilarActivity.class);
        starter.putExtra("keyWord", keyWord);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this screen's layout to the base class's own setup overload after the normal
        // Activity creation.
        onCreate(savedInstanceState, R.layout.activity_similar, 0);
    }

    @Override
    public void initView() {
        super.initView();
        iv_back.setOnClickListener(v -> finish());
        searchPresenter = new SearchPresenter(this);
        keyWord = getIntent().getStringExtra("keyWord");
        // Starts with no data; rows arrive later through executeOnLoadDataSuccess.
        adapter = new MoreProductAdapter(null);
        // Sets up a grid of two columns through the base class helper.
        initGridAdapter(adapter, 2, 1);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int dp10 = Decoration.getDp10();
                int dp15 = Decoration.getDp15();
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Span index 0 (left column) gets a wide outer left gap and a narrow inner right
                // gap, and span 1 is mirrored. With dp15 = 45 px and dp5 = 15 px, the gap between
                // the two columns is 15 + 15 = 30 px while each screen edge keeps 45 px.
                if (layoutParams.getSpanIndex() % 2 == 0) {
                    outRect.left = dp15;
                    outRect.right = Decoration.getDp5();
                } else {
                    outRect.left = Decoration.getDp5();
                    outRect.right = dp15;
                }
                outRect.bottom = dp10;
                view.post(() -> recyclerView.invalidateItemDecorations());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void setOnNetWorkClick() {

    }

    @Override
    protected void setOnRetryClick() {

    }

    /**
     * Builds the query from the current store, page size, page index and the keyword, and relies
     * on the fields kept by the base class for paging.
     */
    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        GoodsSearchModule goodsSearchModule = new GoodsSearchModule();
        goodsSearchModule.setStoreId(Constants.getStoreId());
        goodsSearchModule.setPageSize(pageSize);
        goodsSearchModule.setPageIndex(indexPage);
        goodsSearchModule.setCommodityName(keyWord);
        searchPresenter.getGoodsList(goodsSearchModule, this);
    }

    @Override
    public void onGoodsListSuccess(CategoryCommoditiesResult categoryCommoditiesResult) {
        // Stores the server's total so the base class can tell when no pages remain.
        totalCount = categoryCommoditiesResult.getTotal();
        // A null or empty page switches the adapter to the empty-search layout instead of
        // appending rows.
        if (categoryCommoditiesResult.getList() == null || categoryCommoditiesResult.getList().size() == 0) {
            adapter.setEmptyView(R.layout.empty_search, recyclerView);
        } else {
            executeOnLoadDataSuccess(categoryCommoditiesResult.getList(), totalCount, isDrawDown);
        }
    }

    @Override
    public void onFilterSuccess(List<FilterBean> filterBeans) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.removeListener();
        }
    }
}
