/*
 * Shows a two-column grid of commodities for a keyword taken from the intent, with sort controls,
 * a filter popup and a suggestion panel tied to the search box. onDataPrepare turns commodityName,
 * storeId, paging, the chosen category code mCode and sortType into a GoodsSearchModule and asks
 * SearchPresenter for goods and filters. The results return through onGoodsListSuccess and
 * onFilterSuccess. If the first search finds nothing, an empty-search header is added and the list
 * reloads with an empty keyword. Cart additions post RxBus refresh events; with isBuyNowGoods set,
 * they instead build an order module, check it and open ConfirmOrderActivity.
 */
package app.zalletix.zpage.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.BusinessCommon;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.common.utils.PopUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.model.javabean.FilterBean;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.model.javabean.shopcart.AddShopBeanRequest;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.presenter.confirmorder.ConfirmPresenter;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.confirmorder.ConfirmView;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.presenter.search.SearchContact;
import app.zalletix.presenter.search.SearchPresenter;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;
import app.zalletix.presenter.shopcart.AddShopCartView;
import app.zalletix.view.controls.ScreeningControls;
import app.zalletix.view.controls.SearchLenovoLayout;
import app.zalletix.view.controls.SearchNewLayout;
import app.zalletix.view.customeview.pop.FilterPop;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.rxbus.Subscribe;
import app.quanqiuwa.bussinessutils.rxbus.ThreadMode;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 商品搜索列表
 * func 商品搜索
 */

public class SearchResultActivity extends BaseRefreshRecActvity implements SearchContact.View, SearchLenovoLayout.OnSearchItemClickListener, AddShopCartView, ConfirmView {

    /**
     * 店铺id
     */
    public static final String STOREID = "storeId";
     /*
     *商品名称
     */
    public static final String COMMODITYNAME = "commodityName";
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.search_new_layout)
    SearchNewLayout search_layout;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.sc_goods)
    ScreeningControls sc_goods;
    @BindView(R.id.customEmptyView)
    RelativeLayout customEmptyView;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_click)
    TextView tv_empty_click;
    @BindView(R.id.ll_layout_search_lenovo)
    SearchLenovoLayout layout_search_lenovo;

    /**
     * Current keyword for requests; changed by new searches, suggestion clicks and the
     * empty-first-result fallback.
     */
    private String commodityName = "";//商品名字
    /**
     * Filled by onFilterSuccess; showPopupWindow builds its popup only from the first entry.
     */
    private List<FilterBean> filterBeanList;//筛选项数据
    private String storeId;//店铺id
    private List<CategoryCommoditiesResult.ListBean> data = new ArrayList<>();
    private FilterPop popupWindow;
    /**
     * Keyword in use when the current popup was built; a mismatch with commodityName causes the
     * popup to be rebuilt.
     */
    private String popupKeyword;
    /**
     * Category code chosen in the filter popup; it is cleared to null on every new keyword so an
     * old filter does not carry over.
     */
    private String mCode;
    private boolean isBuyNowGoods = false;
    private boolean isOpenPop = false;
    /**
     * Makes sure the empty-result fallback with an empty keyword happens once; after that, empty
     * results show customEmptyView.
     */
    private boolean isFirst = true;
    private MoreProductAdapter productAdapter;

    private SearchPresenter searchPresenter;
    /**
     * Empty means no sort fields are sent; "sales", "priceUp" and "priceDown" are mapped to sort
     * fields in onDataPrepare.
     */
    private String sortType = "";
    private ConfirmPresenter mConfirmPresenter;

    //是否为点击相似商品进入界面
    private boolean isSimilar = false;
    private ConfirmSubmitModule shopSubmitMoudle;

    //是否是编辑填写导致的回调
    private boolean isSetEidt = false;

    public static void start(Context context, String commodity) {
        Intent starter = new Intent(context, SearchResultActivity.class);
        starter.putExtra(COMMODITYNAME, commodity);
        context.startActivity(starter);
    }

    /**
     * The "similar" extra is read in onCreate; when true, initView hides the sort controls and
     * shows the similar-goods title.
     */
    public static void start(Context context, String commodity, boolean fromSimilar) {
        Intent starter = new Intent(context, SearchResultActivity.class);
        starter.putExtra(COMMODITYNAME, commodity);
        starter.putExtra("similar", fromSimilar);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commodityName = getIntent().getStringExtra(COMMODITYNAME);
        // The store id comes from Constants, not from the intent.
        storeId = Constants.getStoreId();
        isSimilar = getIntent().getBooleanExtra("similar", false);
        onCreate(savedInstanceState, R.layout.activity_search_result, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Registration lets onEvent receive cart-count events; it pairs with unRegister in
        // onDestroy.
        RxBus.getDefault().register(this);
        tv_empty.setText("抱歉，没有符合条件的商品~");
        iv_empty.setImageResource(R.drawable.img_default_commodity);
        tv_empty_click.setVisibility(View.GONE);
        search_layout.setHintText("搜索商品");
        search_layout.setText(commodityName);

        layout_search_lenovo.setOnSearchItemClickListener(this);

        searchPresenter = new SearchPresenter(this);
        AddShopCartPresenter addShopCartPresenter = new AddShopCartPresenter(this, this);
        mConfirmPresenter = new ConfirmPresenter(this, this);
        // Only the cart presenter is added to the base class's presenters list; the search and
        // confirm presenters are kept in fields.
        presenters.add(addShopCartPresenter);
        getShoppingCartNum();
        productAdapter = new MoreProductAdapter(data);
        initGridAdapter(productAdapter, 2, 1);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_color));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int dp10 = Decoration.getDp10();
                int dp15 = Decoration.getDp15();

                // The cast requires the grid to use a StaggeredGridLayoutManager; each item's span
                // index decides its side margins.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

                // An even span index is the left column: 15dp outside and 5dp inside. An odd index
                // mirrors this, so two adjacent cards are 10dp apart and each screen edge has
                // 15dp.
                if (layoutParams.getSpanIndex() % 2 == 0) {
                    outRect.left = dp15;
                    outRect.right = Decoration.getDp5();
                } else {
                    outRect.left = Decoration.getDp5();
                    outRect.right = dp15;
                }

                outRect.bottom = dp10;
                // Asks the list to recompute decorations on a later frame so margins follow span
                // indexes assigned after this pass.
                view.post(() -> recyclerView.invalidateItemDecorations());
            }
        });

        initListener();
        if (isSimilar) {
            sc_goods.setVisibility(View.GONE);
            search_layout.showSimilarTitle();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.RefreshCartNum event) {
        // Waits 500 ms and then reloads the cart badge, but only when the event's flag is true.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (event.isRefreshCartNum) {
                getShoppingCartNum();
            }
        });
    }

    public View getSpikeShop() {
        return search_layout.getShopCart();
    }

    public void getShoppingCartNum() {
        // The badge is only fetched for a logged-in user and once the search bar and its count
        // view exist.
        if (Constants.getLoginStatus() && search_layout != null && search_layout.getCartNumText() != null) {
            BusinessCommon common = new BusinessCommon();
            common.getShopCarNum(search_layout.getCartNumText());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZhugeSDK.getInstance().startTrack("search_result");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The current keyword is attached to the end of the search_result tracking event.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("搜索关键字", commodityName);
            ZhugeSDK.getInstance().endTrack("search_result",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initListener() {
        sc_goods.setListener(new ScreeningControls.OnScreeningChangeListener() {
            @Override
            public void onFilterClick() {
                // Toggles the popup; isOpenPop is also reset by the popup's dismiss listener, so
                // closing it by tapping outside keeps the toggle in step.
                if (!isOpenPop) {
                    showPopupWindow();
                    isOpenPop = true;
                } else {
                    dismissPop();
                    isOpenPop = false;
                }
            }

            @Override
            public void onSaleClick() {
                sortType = "sales";
                getData(true);
            }

            @Override
            public void onPriceClick(boolean down2Up) {
                // down2Up true maps to "priceDown", a descending sort on commodityPrice, and false
                // maps to "priceUp", an ascending one.
                if (down2Up) {
                    sortType = "priceDown";
                } else {
                    sortType = "priceUp";
                }
                getData(true);
            }
        });

        search_layout.setOnSearchListener(new SearchNewLayout.OnSearchListener() {
            @Override
            public void onSearch(String search) {
                // A new keyword hides suggestions, clears the category code and any empty-search
                // header, shows the sort bar, reloads via getData(true) and requests fresh
                // filters.
                layout_search_lenovo.setVisibility(View.GONE);
                commodityName = search;
                mCode = null;
                adapter.removeAllHeaderView();
                sc_goods.setVisibility(View.VISIBLE);
                getData(true);
                searchPresenter.getFilter(search);
            }

            @Override
            public void onSearchTextChanged(String text) {
                //不是程序添加到 弹出搜索相关界面
                if (!isSetEidt) {
                    layout_search_lenovo.setVisibility(View.VISIBLE);
                    layout_search_lenovo.search(text);
                }
            }

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onCartClick() {
                ZhugeSDK.getInstance().track(SearchResultActivity.this,"searchResult_cart_click");
                // Asks listeners to refresh the cart list and count before the cart page is
                // opened.
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
                UIHelper.startShopSecondPage(SearchResultActivity.this);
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


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // A fresh module is built for each request, using the base class's pageSize and indexPage
        // for paging.
        GoodsSearchModule goodsSearchModule = new GoodsSearchModule();
        goodsSearchModule.setCommodityName(commodityName);
        goodsSearchModule.setStoreId(storeId);
        goodsSearchModule.setPageSize(pageSize);
        goodsSearchModule.setPageIndex(indexPage);
        goodsSearchModule.setAssociateCategoryCode(mCode);
        List<String> list = new ArrayList<>();
        // A sortType of "" matches no case, so neither ascending nor descending lists are set.
        switch (sortType) {
            case "sales":
                //销量
                list.add("salesNum");
                goodsSearchModule.setDescs(list);
                break;
            case "priceUp":
                //price 正序
                list.add("commodityPrice");
                goodsSearchModule.setAscs(list);
                break;
            case "priceDown":
                //price 逆序
                list.add("commodityPrice");
                goodsSearchModule.setDescs(list);
                break;
        }
        searchPresenter.getGoodsList(goodsSearchModule, this);
        // Filters are requested again on every page load as well as on a new search.
        searchPresenter.getFilter(commodityName);

    }

    private void showPopupWindow() {
        if (filterBeanList != null && filterBeanList.size() > 0) {
            //设置contentView
            if (popupWindow == null || !StringUtils.isEquals(popupKeyword, commodityName)) {
                // The popup is built from the first filter group and rebuilt when the keyword
                // has changed since it was built.
                popupKeyword = commodityName;
                popupWindow = PopUtils.getInstance().getFiltratePopWindow(this, filterBeanList.get(0));
            }
            // Both listeners are reattached each time the popup is shown. Choosing a code clears
            // the sort, sets mCode, reloads and closes the popup.
            popupWindow.showAsDropDown(tv_filter, 0, 0);
            popupWindow.setOnDismissListener(() -> {
                isOpenPop = false;
            });
            popupWindow.setOnPopFilterListener(code -> {
                sortType = "";
                mCode = code;
                getData(true);
                dismissPop();
            });
        } else {
            // Reached when no filters have arrived yet or the filter list is empty.
            ToastCenter.init().showCenter("暂无符合筛选条件的商品");
        }

    }

    private void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onGoodsListSuccess(CategoryCommoditiesResult categoryCommoditiesResult) {
        // The total is stored before the empty check, so an empty response still updates
        // totalCount.
        totalCount = categoryCommoditiesResult.getTotal();
        if (categoryCommoditiesResult.getList() == null || categoryCommoditiesResult.getList().size() == 0) {
            // On the first empty result, headers are replaced by the empty_search layout, the
            // keyword is cleared and the sort bar hidden, and the list reloads so unfiltered goods
            // appear under that header.
            if (isFirst) {
                adapter.removeAllHeaderView();
                View headerView = getLayoutInflater().inflate(R.layout.empty_search, null);
                adapter.addHeaderView(headerView);
                commodityName = "";
                sc_goods.setVisibility(View.GONE);
                getData(true);
                isFirst = false;
            } else {
                // A later empty result, including one from the fallback reload, shows the
                // network-style empty view.
                customEmptyView.setVisibility(View.VISIBLE);
                tv_empty.setText("暂无数据");
                iv_empty.setImageResource(R.drawable.img_default_network);
            }
            return;
        }
        // Passes the items, total and refresh flag to the base class; a refresh also scrolls back
        // to the first item.
        executeOnLoadDataSuccess(categoryCommoditiesResult.getList(), totalCount, isDrawDown);
        if (isDrawDown) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onFilterSuccess(List<FilterBean> filterBean) {
        filterBeanList = filterBean;
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        // Ends the loading indicator and the base class's loading state so pull-to-refresh or
        // load-more can run again.
        hintLoading();
        executeOnLoadFinish();
    }

    @Override
    public void onSearchItemClick(String searchText) {
        commodityName = searchText;
        mCode = null;
        // Setting the flag around setText keeps the text-change callback from showing suggestions
        // for this programmatic change.
        isSetEidt = true;
        search_layout.setText(commodityName);
        isSetEidt = false;
        adapter.removeAllHeaderView();
        sc_goods.setVisibility(View.VISIBLE);
        getData(true);
    }

    @Override
    public void addShopCartSuccess(AddShopBeanRequest addShopBeanRequest) {
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        // Buy-now path: the added cart item id becomes the only item of an order module that is
        // checked instead of just confirming the add.
        if (isBuyNowGoods) {
            List<String> ids = new ArrayList<>();
            ids.add(addShopBeanRequest.getId());
            ConfirmSubmitModule module = new ConfirmSubmitModule();
            module.setItemIds(ids);

            // Without an address id, a toast is shown and the method returns before any order
            // check.
            if (StringUtils.isEmpty(App.getContext().addressId)) {
                FToastUtils.init().show("您还没有当前位置的收货地址哦");
                return;
            }
            module.setAddressId(App.getContext().addressId);
            module.setDeliveryType(3);
            module.setLat("" + App.getContext().customerLat);
            module.setLng("" + App.getContext().customerLng);
            module.setStoreId(App.getContext().storeId);
            // The module is kept so that orderCheck can forward it to ConfirmOrderActivity.
            shopSubmitMoudle = module;
            mConfirmPresenter.checkOrder(module);
            isBuyNowGoods = false;
        } else {
            // A toast and refresh events are sent only when the response carries an item id; the
            // badge is reloaded in either case.
            if (!StringUtils.isEmpty(addShopBeanRequest.getId())) {
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
                FToastUtils.init().show("添加成功！");
            }
            getShoppingCartNum();
        }
    }

    @Override
    public void orderCheck(List<ConfirmShopBean> confirmBean, String tipMsg, boolean specialDeal) {
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        // Only the first confirm bean is passed on, together with the saved module and the
        // "addCart" confirm type.
        intent.putExtra("confirmBean", confirmBean.get(0));
        intent.putExtra("module", shopSubmitMoudle);
        intent.putExtra("confirmType", "addCart");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unRegister(this);
        if (productAdapter != null) {
            // Removes the listener held by the product adapter when the screen is destroyed.
            productAdapter.removeListener();
        }
    }

}
