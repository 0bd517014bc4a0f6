/*
 * Shows a paged, searchable list of stores near the device's position and returns the tapped
 * store's id to the calling screen. onDataPrepare builds a StoresModule from the current
 * coordinates, the search name and the page counters, and hands it to StoreListPresenter. The
 * presenter answers through getStoreList, which passes the page to the base class, or through
 * onError, which shows the error view. A search or a network click reloads through getData(true).
 * initView has to run before any load, because it creates the presenter.
 */
package app.zalletix.zpage.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.model.javabean.StoresBeanResult;
import app.zalletix.presenter.store.StoreListPresenter;
import app.zalletix.presenter.store.StoreListView;
import app.zalletix.presenter.store.StoresModule;
import app.zalletix.view.controls.SearchLayout;
import app.zalletix.zpage.store.adapter.StoresAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends BaseRefreshRecActvity implements View.OnClickListener,
        StoreListView,SearchLayout.OnSearchListener {
    /**
     * Sent as the result code instead of RESULT_OK, so the caller must compare against this value
     * to read the "storeId" extra.
     */
    public static final int RESULT_CODE = 200;
    public static final String CHANNEL_ID = "channelId";

    @BindView(R.id.rc_history)
    RecyclerView rc_history;
    @BindView(R.id.search_layout)
    SearchLayout search_layout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty_click)
    TextView tv_empty_click;


    private StoreListPresenter storeListPresenter;
    /**
     * Starts empty and is replaced by each search term. It goes into every later page request, so
     * paging keeps the last search.
     */
    private String storeName = "";
    /**
     * The list object handed to StoresAdapter in initView.
     */
    private List<StoresBeanResult.StroeListBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_store_list, R.layout.title_search);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Stored so that getStoreList, which runs when the answer arrives, can pass the same flag
        // on to the base class.
        this.isDrawDown = isDrawDown;
        StoresModule storesModule = new StoresModule();
        // Coordinates become strings by concatenation, so a value of 31.2 is sent as "31.2".
        storesModule.setLat("" + App.getContext().current_lat);
        storesModule.setLng("" + App.getContext().current_lng);
        storesModule.setName(storeName);
        storesModule.setPageIndex(indexPage);
        storesModule.setPageSize(pageSize);
        // storeListPresenter is only set in initView, so this relies on initView having run first.
        storeListPresenter.getStoreList(storesModule);
    }

    @Override
    public void initView() {
        super.initView();
        tv_empty.setText("抱歉，没和符合条件的店铺~");
        iv_empty.setImageResource(R.drawable.img_default_store);
        tv_empty_click.setVisibility(View.GONE);
        search_layout.setHintText("搜索门店");
        search_layout.setOnSearchListener(this);
        storeListPresenter = new StoreListPresenter(this, this);
        // Added to the base class's presenters list as well as kept in the field.
        presenters.add(storeListPresenter);
        initAdapter(new StoresAdapter(data), 1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's own list, which shadows the field of the same name.
                List<StoresBeanResult.StroeListBean> data = adapter.getData();
                String storeId = data.get(position).getStoreId();
                Intent intent = new Intent();
                intent.putExtra("storeId", storeId);
                // Hands the id back under the "storeId" key with RESULT_CODE, then closes the
                // screen.
                setResult(RESULT_CODE, intent);
                finishAnimation();
            }
        });
    }

    @Override
    protected void setOnNetWorkClick() {
        getData(true);
    }

    @Override
    protected void setOnRetryClick() {

    }

    @OnClick({R.id.tv_cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public void getStoreList(StoresBeanResult storesBeanResult) {
        // The total is kept in the base class's totalCount and passed on together with this page
        // and the isDrawDown flag.
        totalCount = storesBeanResult.getTotal();
        executeOnLoadDataSuccess(storesBeanResult.getList(), totalCount, isDrawDown);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {
        setErrorView();
    }

    @Override
    public void onSearchTextChanged(String text) {

    }

    @Override
    public void onSearch(String search, boolean submitted) {
        // The new term replaces the previous name, and the reload starts from getData(true) so
        // results match only the current search.
        storeName = search;
        getData(true);
    }
}
