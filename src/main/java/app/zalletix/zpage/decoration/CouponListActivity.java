/*
 * Shows a refreshable, paged list of coupons for the commodity ids carried as JSON in the
 * launching intent's "extra_data" extra. initView parses that JSON into a CouponSecondDecoration,
 * builds a one-adapter vlayout list tinted with its color and requests page 1. Pull-to-refresh
 * resets to page 1 and load-more advances one page; both go through loadSecondCouponData. Those
 * paths share pageIndex and totalPage: each response updates totalPage and either replaces or
 * appends the adapter's data, and each response or error ends with finishLoading.
 */
package app.zalletix.zpage.decoration;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CouponSecondDecoration;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.zpage.decoration.adapter.CouponSecondAdapter;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;

public class CouponListActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.decorationRecyclerView)
    ParentRecyclerView recyclerView;
    @BindView(R.id.decorationSmartRefresh)
    SmartRefreshLayout smartRefresh;
    private CommodityRequest commodityRequest;
    private Gson gson;
    /**
     * 1-based page to request next; load-more raises it, and it is rolled back when the page is
     * past totalPage or the request fails.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last response; it stays 0 until one arrives, so a load-more before that
     * only closes the footer.
     */
    private int totalPage;
    private CouponSecondAdapter couponSecondAdapter;
    /**
     * Null when the extra is missing or empty; refresh and load-more then send no request, and the
     * adapter is only built when this is set.
     */
    private CouponSecondDecoration couponSecondDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.fragment_docoration, R.layout.title_default);
    }


    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("券列表");
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(this));
        smartRefresh.setRefreshFooter(new DecorationFooter(this));
        smartRefresh.setOnRefreshLoadMoreListener(this);

        String extraData = getIntent().getStringExtra("extra_data");
        if (!TextUtils.isEmpty(extraData)) {
            if (gson == null)
                gson = new Gson();
            couponSecondDecoration = gson.fromJson(extraData, CouponSecondDecoration.class);
            if (couponSecondDecoration != null) {
                LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
                // The color string must be in a form Color.parseColor accepts, such as "#ff5500",
                // or it throws IllegalArgumentException.
                layoutHelper.setBgColor(Color.parseColor(couponSecondDecoration.getColor()));
                couponSecondAdapter = new CouponSecondAdapter(layoutHelper, 1, couponSecondDecoration);
                VirtualLayoutManager linearLayoutManager = new VirtualLayoutManager(this);
                linearLayoutManager.setOrientation(VirtualLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                DelegateAdapter delegateAdapter = new DelegateAdapter(linearLayoutManager);
                delegateAdapter.addAdapter(couponSecondAdapter);
                recyclerView.setAdapter(delegateAdapter);
                // The id string is split on commas, so "12,34" is sent as the two ids "12" and
                // "34".
                loadSecondCouponData(couponSecondDecoration.getCommodityIds().split(","));
            }
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advance first, then check: with totalPage 3 and pageIndex 3, the value 4 is over the
        // limit, so it drops back to 3 and the footer closes without a request.
        pageIndex++;
        if (pageIndex <= totalPage) {
            if (couponSecondDecoration != null) {
                loadSecondCouponData(couponSecondDecoration.getCommodityIds().split(","));
            }
        } else {
            pageIndex--;
            finishLoading();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        if (couponSecondDecoration != null) {
            loadSecondCouponData(couponSecondDecoration.getCommodityIds().split(","));
        }
    }

    private void loadSecondCouponData(String[] list) {
        if (commodityRequest == null)
            commodityRequest = new CommodityRequest();
        commodityRequest.getBestCoupon(CouponListActivity.this, list, pageIndex, CommodityRequest.pageSize, 0, new BaseObserver<HashMap<Integer, PageInationEntity<CouponSecondResult>>>() {
            @Override
            public void onNext(HashMap<Integer, PageInationEntity<CouponSecondResult>> map) {
                super.onNext(map);
                finishLoading();
                if (map != null) {
                    // Only the entry under key 0 is read; any other keys in the map are ignored.
                    PageInationEntity<CouponSecondResult> entity = map.get(0);
                    if (entity != null) {
                        totalPage = entity.getPages();
                        // Later pages append; page 1, from initView or a refresh, replaces what
                        // the adapter holds.
                        if (pageIndex > 1) {
                            couponSecondAdapter.addDataList(entity.getList());
                        } else {
                            couponSecondAdapter.setData(entity.getList(), false);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolling back a failed later page lets the next load-more request the same page
                // again.
                if (pageIndex > 1)
                    pageIndex--;
                finishLoading();
                ToastCenter.init().showCenter(e.getMessage());
            }
        });
    }

    /**
     * Checks the refresh and load-more states separately, so only the indicator that is running
     * gets finished; a null layout is skipped.
     */
    public void finishLoading() {
        if (null != smartRefresh) {
            if (smartRefresh.getState() == RefreshState.Refreshing) {
                smartRefresh.finishRefresh();
            }
            if (smartRefresh.getState() == RefreshState.Loading) {
                smartRefresh.finishLoadMore();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finishLoading();
    }

}
