/*
 * Shows a paged list of order comments: either orders still awaiting review or orders already
 * reviewed, chosen by the mark argument given to newInstance. initPrepare finds the views and
 * reads mark. initData depends on that, because it creates the presenter, requests page 1 and
 * installs the adapter, empty view and refresh listener. The presenter answers through
 * getCommentList, which appends each non-empty page to mList. onRefresh and onLoadMore change
 * mPageNum, which getDataList sends with every request.
 */
package app.zalletix.zpage.me.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.presenter.assessment.AssessmentCenterPresenter;
import app.zalletix.presenter.assessment.AssessmentCenterView;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.order.adapter.SeeEvaluateAdapter;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class StayCenterFragment extends BaseLazyFragment implements AssessmentCenterView, OnRefreshLoadMoreListener {

    /**
     * Bundle key under which newInstance stores mark and initPrepare reads it back.
     */
    private static final String MARK = "mark";
    RecyclerView rv_fragment_stay_center_list;
    /**
     * Holds the rows of every page loaded since the last refresh; this same list object is handed
     * to the adapter each time.
     */
    private List<OrderBeanRequest.ListBean> mList=new ArrayList();
    private SeeEvaluateAdapter seeEvaluateAdapter;
    public static final String PUBLISH_COMMODITY_COMMENT_ID = "commentCommodity";
    public static final String PIBLISH_COMMODITY_SHOP_PIC = "shopPic";
    public static final String PUBLISH_ORDER_ID = "orderId";
    public static final String PUBLISH_COMMODITY_ID = "commodityId";
    public static final String PUBLISH_COMMODITY_PIC = "commodityPic";
    private SmartRefreshLayout mSmartRefreshLayout;
    private String mark;
    private AssessmentCenterPresenter mAssessmentCenterPresenter;
    /**
     * Page numbers start at 1; onRefresh resets to 1 and onLoadMore adds one.
     */
    private int mPageNum = 1;
    TextView tvEmptyName;

    /**
     * The mark stored here selects the list: "1" means awaiting review, and any other value,
     * including null, means already reviewed.
     */
    public static StayCenterFragment newInstance(String mark) {
        Bundle args = new Bundle();
        args.putString(MARK, mark);
        StayCenterFragment fragment = new StayCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stay_center, container, false);
    }

    @Override
    protected void initPrepare(View mRootView) {
        rv_fragment_stay_center_list = mRootView.findViewById(R.id.rv_fragment_stay_center_list);
        mSmartRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.vg_framgent_stay_center_smart_refresh_layout);
        tvEmptyName=mRootView.findViewById(R.id.tv_retry);
        if (getArguments() != null) {
            mark = getArguments().getString(MARK);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_fragment_stay_center_list.setLayoutManager(linearLayoutManager);
    }
    @Override
    public void initData() {
        mAssessmentCenterPresenter = new AssessmentCenterPresenter(this);
        getDataList(mPageNum);
        seeEvaluateAdapter = new SeeEvaluateAdapter(null);
        // The placeholder's tv_retry replaces the one found in initPrepare, so tvEmptyName now
        // points at the adapter's empty view. For mark "1" it reads "no orders awaiting review";
        // otherwise it reads "no reviewed orders".
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_comment, null);
        tvEmptyName=view.findViewById(R.id.tv_retry);
        if(StringUtils.isEquals("1",mark)){
            tvEmptyName.setText("暂无待评价订单");
        }else{
            tvEmptyName.setText("暂无已评价订单");
        }
        seeEvaluateAdapter.setEmptyView(view);
        rv_fragment_stay_center_list.setAdapter(seeEvaluateAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setRefreshHeader(new DecorationAnimHeader(getContext()));
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Maps mark to the presenter's type code with a fixed page size of 10. For example, mark "1"
     * with page 3 calls getCommentList(0, 3, 10, ...), and any other mark calls it with type 1.
     */
    public void getDataList(int mPageNum) {
        if ("1".equals(mark)) {
            mAssessmentCenterPresenter.getCommentList(0, mPageNum, 10, (Activity) getContext());
        } else {
            mAssessmentCenterPresenter.getCommentList(1, mPageNum, 10, (Activity) getContext());
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        // Only hides the loading indicator; mList and mPageNum stay as they were.
        hintLoading();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number advances before the request is sent. finishLoadMore runs right away, so
        // the footer closes before the page arrives.
        mPageNum++;
        getDataList(mPageNum);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNum = 1;
        // Clearing here keeps page 1 from being appended after old rows; the adapter is told at
        // once so it does not keep showing the old rows.
        mList.clear();
        seeEvaluateAdapter.notifyDataSetChanged();
        getDataList(mPageNum);
        refreshLayout.finishRefresh();
    }

    /**
     * Presenter callback for one page. The log records the row count, treating a null list as 0.
     */
    @Override
    public void getCommentList(OrderBeanRequest assessmentCenterResult){
        Log.e("11111111111111","----------assessmentCenterResult----------"+(assessmentCenterResult.getList()==null?0:assessmentCenterResult.getList().size()));
        // An empty or null page ends load-more. On a refresh the list was already cleared and the
        // adapter notified, so no stale rows remain.
        if (assessmentCenterResult.getList()==null||assessmentCenterResult.getList().size()==0) {
            // An empty or null page ends load-more. On a refresh, the list was already cleared and
            // the adapter notified, so no stale rows remain.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
           // Rows are appended, so page 2 follows page 1; setNewData then receives the whole
           // accumulated list.
           mList.addAll(assessmentCenterResult.getList());
            seeEvaluateAdapter.setNewData(mList);
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
        }
    }
}
