/*
 * Shows a paged list of commission detail records loaded by the presenter, with a search box that
 * filters by keyword. The current page lives in mPageIndex: a search resets it to 1, reaching the
 * end of the list advances it, and showCommissionDetail reads that same value when results arrive
 * to decide between replacing the list and appending to it. When a later page comes back empty,
 * load-more is ended and a footer is added once.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.CommissionDetailBean;
import app.zalletix.model.javabean.SaleDetailBean;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.zpage.commission.adapter.CommissionDetailRvAdapter;
import app.zalletix.zpage.commission.contact.CommissionDetailContact;
import app.zalletix.zpage.commission.presenter.CommissionDetailPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CommissionDetailActivity extends BaseActivity implements CommissionDetailContact.View {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.et_search)
    SeachEditView etSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private CommissionDetailRvAdapter mAdapter;
    private CommissionDetailPresenter presenter;

    /**
     * One-based page sent with each request. showCommissionDetail compares it with 1 to tell a
     * fresh load from an appended page, so it must be updated before the request is sent, as both
     * listeners do.
     */
    private int mPageIndex = 1;
    /**
     * Keeps the end-of-list footer from being inflated and added more than once during the life of
     * this activity.
     */
    private boolean isFoot = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, CommissionDetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and the title layout to the base activity's own onCreate
        // overload.
        onCreate(savedInstanceState, R.layout.activity_commission_detail_new, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("佣金明细");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommissionDetailRvAdapter();
        mAdapter.setActivity(this);
        mRecyclerView.setAdapter(mAdapter);

        // Submitting the search restarts at page 1 with the typed keyword, so the result replaces
        // the list instead of being appended. Returning false lets the editor's default action
        // handling run as well.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                //重置页码
                mPageIndex = 1;

                presenter.getCommissionDetail(mPageIndex,
                        etSearch.getText().toString());

                return false;
            }
        });
        // Each load-more request asks for the next page with the current search text; after page 1
        // with keyword "a", the next call asks for page 2 with "a".
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                mPageIndex += 1;
                presenter.getCommissionDetail(mPageIndex, etSearch.getText().toString());
            }
        }, mRecyclerView);
    }

    @Override
    public void initData() {
        presenter = new CommissionDetailPresenter(this);
        // The first load sends page 1 with no keyword, passed as null.
        presenter.getCommissionDetail(mPageIndex, null);
    }

    @Override
    public void showCommissionDetail(List<CommissionDetailBean> c) {

        // Page 1 replaces the list. A later non-empty page is appended and load-more is re-armed,
        // while an empty later page ends load-more.
        if (mPageIndex == 1) {
            setFirstData(c);
        } else {
            if (c.size() > 0) {
                mAdapter.addData(c);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
                if (!isFoot) {
                    isFoot = true;
                    View view = LayoutInflater.from(this).inflate(R.layout.view_normal_footer, null);
                    // The footer position is one past the current item count, for example 21 after
                    // 20 loaded records.
                    mAdapter.setFooterView(view, mAdapter.getData().size() + 1);
                }
            }
        }

    }

    private void setFirstData(List<CommissionDetailBean> c) {
        // A null or empty first page clears the list and shows the shared empty view inside the
        // RecyclerView.
        if (c == null || c.size() == 0) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(R.layout.empty_common_nothing, mRecyclerView);
        } else {
            mAdapter.setNewData(c);
        }
    }

    @Override
    public void showSaleDetail(List<SaleDetailBean> v) {

    }
}
