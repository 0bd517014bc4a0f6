/*
 * Paged list of one card's trade records; tapping a row opens OneTradeDetailActivity with that
 * record. The card number arrives as an intent extra, and without it the screen shows a toast and
 * closes before any presenter exists. currentPage is the shared state: refresh sets it to 1,
 * load-more increments it, a failed load-more decrements it, and every request sends its current
 * value. getTradeListSuccess replaces rows for page 1, appends for later pages and enables
 * load-more only while pages remain.
 */
package app.zalletix.zpage.petcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PetCardTradeEntity;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.petcard.adapter.CardTradeDetailAdapter;
import app.zalletix.zpage.petcard.contact.CardTradeDetailContact;
import app.zalletix.zpage.petcard.presenter.CardTradeDetailPresenter;
import app.zalletix.zpage.store.NormalClassifyFooter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CardTradeDetailActivity extends BaseActivity implements CardTradeDetailContact.View,OnRefreshLoadMoreListener{

    @BindView(R.id.rv_card_trade_detail)
    RecyclerView rvCardTradeDetail;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;

    private CardTradeDetailAdapter adapter;
    private CardTradeDetailPresenter mPresenter;
    /**
     * Null or empty means initView closed the activity early; mPresenter then stays null, which is
     * why initData and doRequest check it.
     */
    private String cardNo;

    /**
     * One-based number of the page last requested; it is changed before the request is sent, not
     * after it succeeds.
     */
    private int currentPage = 1;

    public static void start(Context context, String cardNo) {
        Intent starter = new Intent(context, CardTradeDetailActivity.class);
        starter.putExtra("cardNo", cardNo);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_cardtrade_detail, R.layout.title_default);
    }


    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            cardNo = intent.getStringExtra("cardNo");
        }
        if (TextUtils.isEmpty(cardNo)) {
            ToastCenter.init().showCenter("数据错误");
            finishAnimation();
            return;
        }
        tvTitle.setText("交易明细");
        mPresenter = new CardTradeDetailPresenter(this);

        // Starts with no data; rows arrive only through getTradeListSuccess.
        adapter = new CardTradeDetailAdapter(this, null);
        rvCardTradeDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        BaseDecoration decoration = new BaseDecoration(3, (int) getResources().getDimension(R.dimen.dp_1));
        decoration.setDrawColor(Color.parseColor("#f5f5f5"));
        // The last row also gets the divider offset, so the list does not end flush against the
        // footer.
        decoration.setLastHaveOffsets(true);
        rvCardTradeDetail.addItemDecoration(decoration);
        rvCardTradeDetail.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field, the same instance the callback receives
                // as its parameter.
                PetCardTradeEntity bean = CardTradeDetailActivity.this.adapter.getData().get(position);
                OneTradeDetailActivity.start(CardTradeDetailActivity.this, bean);
            }
        });
        srlRefresh.setOnRefreshLoadMoreListener(this);
        srlRefresh.setRefreshHeader(new DecorationAnimHeader(this));
        srlRefresh.setRefreshFooter(new NormalClassifyFooter(this));
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the first page on open; skipped when initView closed the screen for a missing card
        // number.
        if (mPresenter != null)
            mPresenter.getTradeList(cardNo, currentPage, this);
    }

    @Override
    public void getTradeListSuccess(PageInationEntity<PetCardTradeEntity> listBean) {
        // Both indicators are finished whatever started the request, because this one method
        // serves the initial load, refresh and load-more.
        srlRefresh.finishRefresh();
        srlRefresh.finishLoadMore();
        // Branches on the page index the response reports, not on currentPage.
        if (listBean.getPageIndex() == 1) {
            // The empty view is set only when page 1 has no rows; setNewData still runs, so a
            // refresh that returns nothing clears the old rows.
            if (listBean.getList() == null || listBean.getList().size() == 0) {
                adapter.setEmptyView(R.layout.empty_view);
            }
            adapter.setNewData(listBean.getList());
        } else {
            adapter.addData(listBean.getList());
        }
        // Example: pageIndex 2 of 3 pages keeps load-more on; pageIndex 3 of 3 turns it off, so
        // the footer never asks for page 4.
        srlRefresh.setEnableLoadMore(listBean.getPageIndex() < listBean.getPages());
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    /**
     * On error after a load-more, currentPage is rolled back so the next load-more asks for
     * the same page again.
     */
    @Override
    public void onError(String msg) {
        hintLoadingDialog();
        if (currentPage > 1) {
            currentPage--;
        }
        // Stops both spinners so neither stays visible after a failed request.
        if (srlRefresh != null){
            srlRefresh.finishLoadMore();
            srlRefresh.finishRefresh();
        }
    }


    @OnClick(R.id.ibt_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after page 2 has loaded, load-more asks for page 3.
        currentPage++;
        doRequest();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response take the replace branch in getTradeListSuccess.
        currentPage = 1;
        doRequest();
    }

    private void doRequest() {
        if (mPresenter != null)
            mPresenter.getTradeList(cardNo, currentPage, this);
    }
}
