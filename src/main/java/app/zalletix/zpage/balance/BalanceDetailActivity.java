/*
 * Pages through balance transactions for one of three tabs. A tab tap, pull-to-refresh and the
 * first load all call load(1), and load-more calls load(pageNum + 1). load records the page and
 * recolors the tabs; the presenter answers through dealResult or onError. dealResult replaces the
 * list for page 1 and appends for later pages. pageNum and type are set before each request and
 * read when its answer arrives; the balance text from the intent is shown at the top and passed on
 * to the transaction screen.
 */
package app.zalletix.zpage.balance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.model.javabean.BalanceDetailsBean;
import app.zalletix.zpage.me.activity.FundsDealActivity;

/**
 * Balance detail: all, income or spending, a page at a time; a row opens its transaction.
 */
public class BalanceDetailActivity extends BaseActivity implements BalanceDetailContract.View {
    /**
     * The index into this array is the type sent to the presenter, so 0 is all, 1 income and 2
     * spending, and the order must match.
     */
    private static final int[] TAB_IDS = {R.id.tv_balance_detail_all, R.id.tv_balance_detail_income, R.id.tv_balance_detail_spend};
    private BalanceDetailPresenter presenter;
    private BaseQuickAdapter<BalanceDetailsBean, BaseViewHolder> adapter;
    private SmartRefreshLayout refreshLayout;
    private String balance;
    private int type;
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_balance_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("余额明细");
        // Null when the extra is missing; the label is then left empty.
        balance = getIntent().getStringExtra("extra_balance");
        ((TextView) findViewById(R.id.tv_balance_detail_balance)).setText(balance == null ? "" : "当前余额：" + balance + "元");
        presenter = new BalanceDetailPresenter(this);
        refreshLayout = findViewById(R.id.srl_balance_detail);
        RecyclerView recyclerView = findViewById(R.id.rv_balance_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<BalanceDetailsBean, BaseViewHolder>(R.layout.item_balance_detail) {
            @Override
            protected void convert(BaseViewHolder helper, BalanceDetailsBean item) {
                // Types "2" and "3" get a minus sign and every other type a plus, e.g. type "2"
                // with amount 50 shows -50.
                boolean spend = "2".equals(item.getType()) || "3".equals(item.getType());
                helper.setText(R.id.tv_balance_detail_type, item.getTypeName());
                helper.setText(R.id.tv_balance_detail_time, item.getTradeTime());
                helper.setText(R.id.tv_balance_detail_amount, (spend ? "-" : "+") + item.getTradeAmount());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, FundsDealActivity.class);
            // The tapped bean is passed as an extra, so BalanceDetailsBean has to be a type that
            // putExtra accepts.
            intent.putExtra("extra_funds", adapter.getData().get(position));
            intent.putExtra("extra_balance", balance);
            startActivity(intent, false);
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load(1));
        // Asks for the page after the last one loaded; if it fails, onError steps pageNum back, so
        // the next attempt asks for the same page again.
        refreshLayout.setOnLoadMoreListener(layout -> load(pageNum + 1));
        for (int i = 0; i < TAB_IDS.length; i++) {
            // The index is copied into a final local so each lambda captures its own tab;
            // switching tabs always restarts at page 1.
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> {
                type = tab;
                load(1);
            });
        }
    }

    @Override
    public void initData() {
        super.initData();
        load(1);
    }

    private void load(int page) {
        // Set before the request, so dealResult and onError judge the answer by the page asked
        // for; a second request sent before the first answers overwrites it.
        pageNum = page;
        // Every load, load-more included, colors the selected tab red and the others grey.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(i == type ? Color.parseColor("#E8382F") : Color.parseColor("#666666"));
        }
        presenter.getBalanceDetail(type, page, this);
    }

    @Override
    public void dealResult(PageInationEntity<BalanceDetailsBean> model) {
        // Both are finished because the same handler serves refresh and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        List<BalanceDetailsBean> list = model == null ? null : model.getList();
        // Page 1 replaces the data even when the list is null, so an empty first page clears the
        // screen; a null list for a later page is ignored.
        if (pageNum == 1) {
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        // Load-more stays enabled only while pages remain: with 3 pages, page 2 keeps it on and
        // page 3 turns it off; a null model turns it off.
        refreshLayout.setEnableLoadMore(model != null && pageNum < model.getPages());
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // Undoes the page step of a failed load-more; page 1 stays 1, so the list keeps what it
        // already showed.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
