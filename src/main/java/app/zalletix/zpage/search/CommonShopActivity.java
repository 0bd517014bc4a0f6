/*
 * Shows the customer's often-bought goods as a paged two-column staggered grid. The base refresh
 * class calls onDataPrepare for each pull-down or load-more; it records the direction and asks the
 * presenter for page indexPage with 10 items. The presenter answers through dealCommonShop, which
 * passes the list and total back to the base class. The other contract callbacks do nothing here.
 */
package app.zalletix.zpage.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.presenter.search.HotSearchContract;
import app.zalletix.presenter.search.HotSearchPresenter;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;

import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONObject;

//我常买的商品
public class CommonShopActivity extends BaseRefreshRecActvity implements HotSearchContract.View {

    @BindView(R.id.tv_title)
    TextView tv_title;

    private HotSearchPresenter presenter;
    private MoreProductAdapter productAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_common_shop, R.layout.title_default);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The key must match the endTrack call in onPause so the timed event closes.
        ZhugeSDK.getInstance().startTrack("bought-list_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("bought-list_view",new JSONObject());
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("我常买");
        presenter = new HotSearchPresenter(this, this);
        // The adapter starts without data; rows arrive through executeOnLoadDataSuccess.
        productAdapter = new MoreProductAdapter(null);
        productAdapter.setCommon(true);
        initGridAdapter(productAdapter, 2, 1);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_color));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int dp10 = Decoration.getDp10();
                int dp15 = Decoration.getDp15();
                // This cast requires the grid to use a StaggeredGridLayoutManager.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Even span index means the left column: span 0 gets 15dp left and 5dp right, span
                // 1 gets 5dp left and 15dp right, leaving a 10dp gap between the columns.
                if (layoutParams.getSpanIndex() % 2 == 0) {
                    outRect.left = dp15;
                    outRect.right = Decoration.getDp5();
                } else {
                    outRect.left = Decoration.getDp5();
                    outRect.right = dp15;
                }
                outRect.bottom = dp10;
                // RecyclerView rejects invalidateItemDecorations during layout, so it is posted to
                // run after the pass; this repeats for every item measured.
                view.post(() -> recyclerView.invalidateItemDecorations());
            }
        });
    }

    @Override
    protected void setOnNetWorkClick() {

    }

    @Override
    protected void setOnRetryClick() {

    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // The flag is kept because the presenter's reply comes later and dealCommonShop needs it.
        this.isDrawDown = isDrawDown;
        // The page size is forced to 10 on every request.
        pageSize = 10;
        presenter.getCommonShop(indexPage, pageSize);
    }

    @Override
    public void dealResult(MerHomeFramePageResult merHomeFramePageResult) {

    }

    @Override
    public void pageInfo(PageInfoResult pageInfoResult) {

    }

    @Override
    public void pageInfoError() {

    }

    @Override
    public void dealCommonShop(CategoryCommoditiesResult commoditiesResult) {
        // The server's total is stored in the base field and handed over together with this page's
        // list.
        totalCount = commoditiesResult.getTotal();
        executeOnLoadDataSuccess(commoditiesResult.getList(), totalCount, isDrawDown);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only after initView, hence the null check before releasing its
        // listener.
        if (productAdapter != null)
            productAdapter.removeListener();
    }

}
