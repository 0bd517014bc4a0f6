/*
 * Runs the search entry screen. It reads an int extra into formFlag and asks HotSearchPresenter
 * for hot-search data and a first page of 30 common commodities. It also builds a
 * HeaderSearchLayout around the search box and places it as the header of a RecyclerView list.
 * Presenter callbacks send hot data and page info to the header and commodity lists to the
 * adapter. When a stored hot-search string exists, a 5-second timer keeps replacing the input
 * hint. That timer and the data-change listener registered in initView are both released in
 * onDestroy.
 */
package app.zalletix.zpage.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.HotSearchUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.listener.OnDataChangeListener;
import app.zalletix.presenter.search.HotSearchContract;
import app.zalletix.presenter.search.HotSearchPresenter;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.view.controls.SearchLayout;
import app.zalletix.zpage.search.adapter.SearchCommonAdapter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewSearchActivity extends BaseActivity implements View.OnClickListener, HotSearchContract.View, OnDataChangeListener {

    @BindView(R.id.et_search)
    SeachEditView et_search;
    @BindView(R.id.search_layout)
    SearchLayout search_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HotSearchPresenter mHotSearchPresenter;
    private HeaderSearchLayout searchLayout;
    private SearchCommonAdapter searchCommonAdapter;
    private Disposable subscribe;

    public static final String FORM_CONTEXT = "FORM_CONTEXT";
    public static final int FORM_HOME = 1;
    public static final int FORM_STORE = 2;
    /**
     * Defaults to 0 when the FORM_CONTEXT extra is absent; the value is handed to the header
     * through setFlag in initView.
     */
    private int formFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read before the base layout call so that formFlag already holds it when
        // later setup uses it.
        getIntentData();
        onCreate(savedInstanceState,R.layout.activity_new_search,R.layout.title_search);
    }

    private void getIntentData(){
        formFlag = getIntent().getIntExtra(FORM_CONTEXT,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZhugeSDK.getInstance().startTrack("search_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("search_view",null);
    }

    @Override
    public void initView() {
        super.initView();
        // Created only when absent, so running initView again reuses the same presenter and header
        // instead of building new ones.
        if (mHotSearchPresenter == null){
            mHotSearchPresenter = new HotSearchPresenter(this, this);
        }
        mHotSearchPresenter.getHotDataList(Constants.getChannelId(), "14");
        // Requests page 1 with 30 items; dealCommonShop later shows at most 10 of them.
        mHotSearchPresenter.getCommonShop(1,30);

        if (searchLayout == null){
            searchLayout = new HeaderSearchLayout(this);
        }
        // The header gets the flag and presenter, is bound to the search layout and input view,
        // and then shows its history section.
        searchLayout.setFlag(formFlag);
        searchLayout.setP(mHotSearchPresenter);
        searchLayout.bindData(search_layout,et_search);
        searchLayout.showHistoryView();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no items; its data arrives in dealCommonShop, and the header
        // sits above those items.
        searchCommonAdapter = new SearchCommonAdapter(null);
        searchCommonAdapter.addHeaderView(searchLayout);
        recyclerView.setAdapter(searchCommonAdapter);


        // Registration here pairs with removal in onDestroy; while registered, onNeedfresh redraws
        // the list when commodity data changes.
        CommodityDealProxy.getDefault().registDataChangeListener(this);
    }

    @OnClick({R.id.ibt_back, R.id.tvSearch})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                ZhugeSDK.getInstance().track(this,"search_cancle");
                break;
            case R.id.tvSearch:
                //历史纪录和历史标签通过hint
                if (StringUtils.isEmpty(et_search.getText().toString())){
                    searchLayout.searchContent(et_search.getHint().toString());
                    return;
                }else {
                    // 搜索关键字
                    searchLayout.insertSearchContent(et_search.getText().toString());
                    searchLayout.startSearchActivity(et_search.getText().toString());
                    searchLayout.showHistoryView();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the hint timer so it no longer updates the input view after the screen is gone.
        if (subscribe != null && !subscribe.isDisposed()){
            subscribe.dispose();
        }
        CommodityDealProxy.getDefault().removeDataChangeListener(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void dealResult(MerHomeFramePageResult resultEntity) {
        searchLayout.dealHotResult(resultEntity);
        if(!StringUtils.isEmpty(SpManager.getInstance().getHotSearch())){
            // Emits first after 5 seconds and then every 5 seconds on the main thread; each tick
            // reads the stored hot-search string again and sets the hint that HotSearchUtils
            // derives from it.
            subscribe = Flowable.interval(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> et_search.setHint(HotSearchUtils.getInstance().dealHotSearch(SpManager.getInstance().getHotSearch())));
        }

    }

    @Override
    public void pageInfo(PageInfoResult model) {
        if (model != null){
            searchLayout.dealPageInfo(model);
        }
    }

    @Override
    public void pageInfoError() {
        searchLayout.dealPageInfoError();
    }

    @Override
    public void dealCommonShop(CategoryCommoditiesResult result) {
        if (result != null){
            List<CategoryCommoditiesResult.ListBean> list = result.getList();
            if (!ListUtils.isEmpty(list)){
                // More than 10 items shows the header's right-hand text and keeps only the first
                // 10; for example, 30 returned items display indexes 0 through 9.
                if (list.size() > 10){
                    if (searchLayout.getTvRight() != null)
                        searchLayout.getTvRight().setVisibility(View.VISIBLE);
                    try {
                        searchCommonAdapter.setNewData(list.subList(0,10));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If taking the sub-list throws, the whole list is shown instead.
                        searchCommonAdapter.setNewData(list);
                    }
                }else {
                    // With 10 or fewer items, the right-hand text is hidden and every item is
                    // shown.
                    if (searchLayout.getTvRight() != null)
                        searchLayout.getTvRight().setVisibility(View.GONE);
                    searchCommonAdapter.setNewData(list);
                }
            }else {
                // An empty or null result falls back to the header's hideCommon instead of changing
                // the adapter.
                searchLayout.hideCommon();
            }
        }else {
            searchLayout.hideCommon();
        }

    }

    @Override
    public void onNeedfresh() {
        // Guards against a data-change callback arriving before initView has created the adapter.
        if (searchCommonAdapter != null){
            searchCommonAdapter.notifyDataSetChanged();
        }
    }
}
