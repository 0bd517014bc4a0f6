/*
 * Shows a paged, pull-to-refresh list of points items for the logged-in customer, filtered by a
 * mark string given as an argument. onCreate reads the mark. initView parses the customer info
 * from JSON, sets up the adapter, presenter and refresh layout, then calls autoRefresh, which
 * leads to onRefresh and the request for page 1. getPointsList closes the refresh or load-more
 * state and appends the rows. pageIndex and list carry the paging state between callbacks.
 */
package app.zalletix.zpage.me.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PointsResult;
import app.zalletix.presenter.points.PointsPresenter;
import app.zalletix.presenter.points.PointsView;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.me.adapter.IntegralGoodsAdapter;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

public class IntegralGoodsFragment extends BaseFragment implements PointsView, OnRefreshLoadMoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private IntegralGoodsAdapter integralGoodsAdapter;
    /**
     * Stays null when the fragment has no arguments; it is passed to the presenter unchanged.
     */
    private String mark;

    private PointsPresenter mPointsPresenter;
    private List<PointsResult.ListBean> list;
    /**
     * Filled in initView; its customer id goes with every request, so showData depends on initView
     * having run.
     */
    private LoginResult.CustomerInfoBean mCustomerInfoBean;
    private int pageIndex = 1;
    private int pageSize = 10;

    public IntegralGoodsFragment() {
    }

    public static IntegralGoodsFragment newInstance(String mark) {
        Bundle args = new Bundle();
        args.putString("mark", mark);
        IntegralGoodsFragment fragment = new IntegralGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mark= getArguments().getString("mark");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_integral_goods,false,true);
    }

    @Override
    public void initView() {
        super.initView();
        // Decodes the stored JSON from Constants.getInfo into the customer bean.
        mCustomerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        integralGoodsAdapter = new IntegralGoodsAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(integralGoodsAdapter);
        mPointsPresenter = new PointsPresenter(this, (RxAppCompatActivity) getContext());
        smartRefreshLayout.setRefreshHeader(new DecorationAnimHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new NormalClassifyFooter(getContext()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Left empty; loading is driven by the RefreshLayout callback further down.
     */
    @Override
    public void onRefresh() {

    }
    private void showData() {
        // The customer id becomes a string by concatenation, while page index and size go to the
        // presenter as ints.
        mPointsPresenter.getPointsList(mCustomerInfoBean.getCustomerId()+"",mark,pageIndex, pageSize);
    }

    /**
     * list holds only the latest page. A page of 10 rows closes the load-more and allows another;
     * a page of 6 marks the end of the data. Unlike finishLoadMore, the no-more-data call does not
     * check smartRefreshLayout for null.
     */
    @Override
    public void getPointsList(PointsResult result) {
        finishReFresh();
        if (result != null ){
            list = result.getList();
            if(list!=null){
                if(integralGoodsAdapter!=null) {
                    integralGoodsAdapter.addData(list);
                }
                if (list.size() < pageSize){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    finishLoadMore(0);
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After a full first page, the index becomes 2 and page 2 is requested; otherwise it goes
        // back to 1 and the footer closes after 200 ms.
        pageIndex++;
        // Loads the next page only once a full page has loaded; a null list blocks the load.
        if(list != null && pageSize <= list.size()){
            showData();
        } else {
            pageIndex--;
            finishLoadMore(200);
        }
    }



    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        // Clears the last fetched page and gives the list a fresh, empty adapter so page 1 is not
        // appended to the rows already shown.
        if(!ListUtils.isEmpty(list)){
            list.clear();
        }
        integralGoodsAdapter = new IntegralGoodsAdapter(null);
        recyclerView.setAdapter(integralGoodsAdapter);
        showData();
    }

    /**
     * Does nothing unless the layout is in the Loading state; a delay of 0 or less closes the
     * footer at once.
     */
    private void finishLoadMore(int delayed) {
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading) {
            if (delayed > 0) {
                smartRefreshLayout.finishLoadMore(delayed);
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Closes the header only while the layout is in the Refreshing state.
     */
    private void finishReFresh() {
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }
}
