/*
 * Shows a two-column staggered grid of food entries titled "吃什么", filled once from the id string
 * passed in the "eat" intent extra. initView sets up the refresh layout, adapter and item spacing,
 * then calls loadData when that extra is non-empty. loadData asks CommodityRequest for a map of
 * lists keyed by tag id and hands the list for the requested tag to the shared EatAdapter. The
 * adapter field is read both by the spacing decoration and by the request callback, so it must be
 * assigned before either runs.
 */
package app.zalletix.more.eat;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.decoration.adapter.EatAdapter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

public class EatMoreActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.decorationRecyclerView)
    ParentRecyclerView recyclerView;
    @BindView(R.id.decorationSmartRefresh)
    SmartRefreshLayout smartRefresh;
    private EatAdapter eatAdapter;
    private CommodityRequest commodityRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the title bar layout to the BaseActivity overload; initView
        // relies on the views bound from them.
        onCreate(savedInstanceState, R.layout.fragment_docoration, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("吃什么");

        smartRefresh.setRefreshHeader(new DecorationAnimHeader(this));
        smartRefresh.setRefreshFooter(new DecorationFooter(this));
        smartRefresh.setOnRefreshLoadMoreListener(this);
        // Pull-to-refresh and load-more are both switched off, so the header and footer only show
        // if these flags are turned back on, and the empty listener methods are never reached.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);

        eatAdapter = new EatAdapter(0);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(eatAdapter);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_color));
        // Spaces items so the outer edges get dp15 and the two inner edges dp5 each. For example,
        // spanIndex 0 gets left dp15 and right dp5, spanIndex 1 gets left dp5 and right dp15. The
        // two inner edges add up to dp10, the same gap used below each item.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (eatAdapter == null) {
                    return;
                }
                // When the adapter reports type 1, items get no offsets at all.
                if (eatAdapter.getType() == 1) {
                    return;
                }
                int dp10 = Decoration.getDp10();
                int dp15 = Decoration.getDp15();
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

                if (layoutParams.getSpanIndex() % 2 == 0) {
                    outRect.left = dp15;
                    outRect.right = Decoration.getDp5();
                } else {
                    outRect.left = Decoration.getDp5();
                    outRect.right = dp15;
                }
                outRect.bottom = dp10;
                // Only the first two layout positions get top padding, so the top edge matches the
                // dp15 side margins without doubling the gap between later rows.
                if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1) {
                    outRect.top = dp15;
                }

            }
        });

        String ids = getIntent().getStringExtra("eat");
        if (!TextUtils.isEmpty(ids)) {
            // The first load always asks for page 1 and tag 0, so the callback later reads the
            // list stored under key 0.
            loadData(ids, 1, 0);
        }
    }

    @OnClick(R.id.ibt_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Ends the footer's load-more animation, and does nothing if smartRefresh is null.
     */
    private void finishLoadMore() {
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
        }
    }

    private void finishRefresh() {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
    }


    /**
     * Reuses a single CommodityRequest for every call and shows the loading indicator until either
     * callback hides it. The captured tagId picks which list in the response map is shown. If the
     * map is null the adapter is left unchanged. A missing or empty list for that tag clears the
     * adapter instead.
     */
    public void loadData(String ids, int pageIndex, int tagId) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        showLoading();
        commodityRequest.getMarketingList(ids, pageIndex, tagId, new BaseObserver<HashMap<Integer, List<EatEntity>>>() {
            @Override
            public void onNext(HashMap<Integer, List<EatEntity>> tagCommodity) {
                super.onNext(tagCommodity);
                hintLoading();
                if (tagCommodity != null) {
                    List<EatEntity> eatEntities = tagCommodity.get(tagId);
                    if (eatAdapter != null) {
                        if (!ListUtils.isEmpty(eatEntities)) {
                            eatAdapter.setDataList(eatEntities);
                        } else {
                            eatAdapter.empty();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hintLoading();
                // A failed request only hides the loader and shows the exception message in a
                // centered toast. The current list stays as it was.
                ToastCenter.init().showCenter(e.getMessage());
            }
        });
    }

}
