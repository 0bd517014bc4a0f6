/*
 * Lets the user pick one of the stores matched to the customer's location and returns it to the
 * caller with RESULT_OK, as a serializable under "extra_data". initView sets up the refresh layout
 * with load-more off, the list and the search box. initData then starts an automatic refresh, and
 * onRefresh fetches up to 100 stores through CommodityRequest and gives them to StoreAdapter.
 * Typing in the search box hands the text to the adapter without a new request. When the adapter
 * pushes an entity to its observer, the result is set and the screen closes.
 */
package app.zalletix.zpage.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.dialog.adapter.StoreAdapter;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.product.ProductEntity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * describe : 门店选择
 */
public class StoreSelectActivity extends BaseActivity implements OnRefreshLoadMoreListener, TextWatcher {


    @BindView(R.id.searchStore)
    EditText searchStore;
    @BindView(R.id.storeRecyclerView)
    RecyclerView storeRecyclerView;
    @BindView(R.id.storeSmartRefresh)
    SmartRefreshLayout storeSmartRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private CommodityRequest commodityRequest;
    private StoreAdapter storeAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_store_select, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        if (tvTitle != null) {
            tvTitle.setText("选择门店");
            tvTitle.getPaint().setFakeBoldText(true);
        }
        // With load-more off, onLoadMore does nothing and every store comes from the single
        // refresh request.
        storeSmartRefresh.setEnableLoadMore(false);
        storeSmartRefresh.setRefreshHeader(new DecorationAnimHeader(this));
        storeSmartRefresh.setRefreshFooter(new DecorationFooter(this));
        storeSmartRefresh.setOnRefreshLoadMoreListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        storeRecyclerView.setLayoutManager(linearLayoutManager);
        storeAdapter = new StoreAdapter(StoreAdapter.TYPE_PAGE);
        storeAdapter.setObserver(new BaseObserver<MacthedStoreEntity>() {
            @Override
            public void onNext(MacthedStoreEntity entity) {
                super.onNext(entity);
                // A null entity is ignored and the screen stays open.
                if (entity != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_data", entity);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finishAnimation();
                }
            }
        });
        storeRecyclerView.setAdapter(storeAdapter);
        searchStore.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        if (storeSmartRefresh != null) {
            // The first fetch happens here through the refresh listener's onRefresh, not through a
            // direct call.
            storeSmartRefresh.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (commodityRequest == null) {
            // Created on the first refresh and reused by later ones.
            commodityRequest = new CommodityRequest();
        }
        //一次获取最多100个门店数据。
        commodityRequest.getStores(this, App.getContext().customerLat, App.getContext().customerLng, 1, 100, new BaseObserver<ProductEntity<MacthedStoreEntity>>() {
            @Override
            public void onNext(ProductEntity<MacthedStoreEntity> entityProductEntity) {
                super.onNext(entityProductEntity);
                // The refresh is finished only while the layout still reports Refreshing.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh();
                }
                if (storeAdapter != null && entityProductEntity != null) {
                    // Each refresh replaces the adapter's whole list with page 1, so results from
                    // earlier refreshes are not kept.
                    storeAdapter.setData(entityProductEntity.getList());
                }
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (storeAdapter != null) {
            // Passes the full current text on each change, so typing "a" then "b" sends "a" and
            // then "ab".
            storeAdapter.matchStore(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
