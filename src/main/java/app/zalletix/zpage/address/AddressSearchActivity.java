/*
 * Lets the user choose the delivery address from one of four sources: a saved address from the
 * account list, a nearby place on the map, the current location fix, or a place found by typing in
 * the search box. A pick writes its coordinates, city and address text into the shared fields on
 * App.getContext(), sends an AddressChangeEvent to AddressProxy, posts a fragment event on RxBus
 * and closes the screen. AddressListPresenter loads the saved list, and showAddressList displays
 * it, collapsing it to the first three rows with an expand arrow when there are more than three.
 * Typing hides the saved list and shows the search results instead. Searches use the city in
 * tvCity, which the city dialog built in getCityList can change. The mark extra from the launching
 * intent decides which fragment event follows a pick.
 */
package app.zalletix.zpage.address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CityBean;
import app.zalletix.model.javabean.CityListBean;
import app.zalletix.model.javabean.addressbean.AddressListBean;
import app.zalletix.model.javabean.addressbean.LocationInfoBean;
import app.zalletix.presenter.address.AddressListPresenter;
import app.zalletix.presenter.address.AddressListView;
import app.zalletix.presenter.address.CityListPresenter;
import app.zalletix.presenter.address.CityListView;
import app.zalletix.proxy.AddressProxy;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.view.customeview.dialog.CityListDialog;
import app.zalletix.zpage.address.adapter.AddressListAdapter;
import app.zalletix.zpage.address.view.LocationPoiView;
import app.zalletix.zpage.address.view.LocationView;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.StringUtils;
import app.quanqiuwa.maplocation.BaseMapLocation;
import app.quanqiuwa.maplocation.LocationCenter;
import app.quanqiuwa.maplocation.OnceLocationBusiness;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.hotapk.fastandrutils.utils.FNetworkUtils;

import com.amap.api.maps2d.MapView;
import com.github.promeg.pinyinhelper.Pinyin;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements both presenter view interfaces and hands itself to the presenters in initData. It
 * also acts as the key and editor listener for the search box.
 */
public class AddressSearchActivity extends BaseActivity implements AddressListView, View.OnKeyListener, CityListView, TextView.OnEditorActionListener {

    /**
     * 定位
     */
    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.locationLoading)
    ImageView locationLoading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address_search_activity_address)
    TextView tvCurrentAddress;
    @BindView(R.id.tv_address_search_activity_reload)
    TextView tvReload;
    @BindView(R.id.mv_address_location_activity_map)
    MapView mMapView;
    @BindView(R.id.tv_address_search_activity_city)
    TextView tvCity;
    @BindView(R.id.placeholderView)
    PlaceholderView placeholderView;
    @BindView(R.id.ll_address_search_activity_listShow)
    LinearLayout llAddressList;

    @BindView(R.id.rl_address_location_activity)
    LinearLayout rl_address_location_activity;

    @BindView(R.id.iv_btn_up_arrow)
    ImageView iv_btn_up_arrow;//我的地址列表的展开收起箭头

    @BindView(R.id.rv_address_search_activity_list_three)
    RecyclerView rvAddressThree;//我的地址-前三条数据的列表


    /**
     * 收货地址
     */
    @BindView(R.id.ll_address_search_activity_noLogin)
    LinearLayout llNoLogin;

    @BindView(R.id.ll_address_search_activity_login)
    LinearLayout llLogin;
    @BindView(R.id.rv_address_search_activity_list)
    RecyclerView rvAddressList;

    @BindView(R.id.ll_address_search_activity_searchList)
    LinearLayout llSearchList;
    @BindView(R.id.rv_address_search_activity_searchList)
    RecyclerView rvSearchList;
    @BindView(R.id.rv_address_nearby_activity_list)
    RecyclerView rv_address_nearby_activity_list;
    @BindView(R.id.rl_address_location_activity_search)
    RelativeLayout rl_address_location_activity_search;


    @BindView(R.id.tv_add)
    TextView tv_add;//地址管理

    @BindView(R.id.tv_close)
    TextView tv_close;


    @BindView(R.id.iv_address_search_activity_clear)
    ImageView ivAddressClear;

    //地址搜索
    @BindView(R.id.et_address_search_activity_input)
    EditText etAddressInput;
    @BindView(R.id.sc_address_search_activity_col)
    NestedScrollView scrollView;
    /**
     * Drives the map and the nearby-places list. A reload replaces it with a new instance, and the
     * item listener must then be set again through setNearbyItemClickListener.
     */
    private LocationView mLocationView;

    /**
     * mAddressAdapter shows every saved address. mThreeAddressAdapter is created in
     * showAddressList the first time there are more than three.
     */
    private AddressListAdapter mAddressAdapter, mThreeAddressAdapter;

    private AddressListPresenter mPresenter;

    private CityListPresenter mCityListPresenter;
    /**
     * Latest search-box text, kept by OnTextChanged. While it is non-empty, showAddressList
     * discards incoming results.
     */
    private String searchAddressName;

    public static final int FLAG_CODE = 1024;

    /**
     * Value of the mark extra, or -1 when the extra is absent. With 1, a pick posts
     * ToClassifyFragment and builds the change event as (true, false, false); any other value
     * posts ToMainFragment with (true, true, true).
     */
    private int mMark;

    /**
     * Backing list for mAddressAdapter. Click handlers index into it by adapter position, so its
     * order must match the rows shown.
     */
    private List<AddressListBean> listBeans = new ArrayList<>();

    /**
     * Set in showAddressList to a subList of the first three entries of listBeans when the list
     * has more than three.
     */
    private List<AddressListBean> listBeansMore = new ArrayList<>();

    private LocationPoiView mLocationPoiView;
    /**
     * Request code for BuildAddressActivity. onActivityResult reloads the saved list when it
     * matches.
     */
    private static final int REQUEST_CODE = 0x06;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_address_search, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy.
        RxBus.getDefault().register(this);
        // Runs before LocationPoiView is built, so tvCity already holds the stored city name
        // handed to it.
        setTitle();
        // Logged-in users see the saved-address section; everyone else sees the not-logged-in
        // panel.
        boolean isLogin = Constants.getLoginStatus();
        if (isLogin) {
            llLogin.setVisibility(View.VISIBLE);
            llNoLogin.setVisibility(View.GONE);
        } else {
            llLogin.setVisibility(View.GONE);
            llNoLogin.setVisibility(View.VISIBLE);
        }
        etAddressInput.setOnKeyListener(this);
        etAddressInput.setOnEditorActionListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives -1, which acts like any mark other than 1.
            mMark = intent.getIntExtra("mark", -1);
        }

        // Built once with the current city, search box and results list. Later city changes reach
        // it through setCityName.
        if (mLocationPoiView == null) {

            mLocationPoiView = new LocationPoiView(this, tvCity.getText().toString(), etAddressInput, rvSearchList, 0, mMark);
        }

        // Starts with no data; showAddressList fills it through setNewData.
        mAddressAdapter = new AddressListAdapter(R.layout.item_address_search_activity_show, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAddressList.setLayoutManager(linearLayoutManager);
        rvAddressList.setAdapter(mAddressAdapter);
        rvAddressList.setHasFixedSize(true);
        // Copies the tapped saved address into the global fields. If area is empty, the detail
        // address is used as the display text. It then announces the change, caches coordinates,
        // city code, address and city name through Constants, tracks the click and closes.
        mAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            AddressListBean addressListBean = listBeans.get(position);
            App.getContext().customerLng = addressListBean.getLng();
            App.getContext().customerLat = addressListBean.getLat();
            App.getContext().customerCityType = addressListBean.getDistrictCode();
            App.getContext().addressId = addressListBean.getId();
            App.getContext().address = StringUtils.isEmpty(addressListBean.getArea()) ? addressListBean.getAddress() : addressListBean.getArea();
            App.getContext().addressDetails = addressListBean.getAddress();
            App.getContext().cityName = addressListBean.getCity();
            App.getContext().addressAdCode = addressListBean.getAdCode();
            AddressProxy.getInstance().onAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, mMark != 1, mMark != 1));
            getMarkPosition();
            Constants.cacheLocationData(addressListBean.getLat(), addressListBean.getLng());
            Constants.cacheCityType(App.getContext().customerCityType);
            Constants.cacheAddress(addressListBean.getAddress());
            Constants.cacheCityName(addressListBean.getCity());
            ZhugeSDK.getInstance().track(this, "address_mine_click");
            finishAnimation();
        });


        rv_address_nearby_activity_list.setHasFixedSize(true);
        // Both retry paths reload the saved list. mPresenter is set only in initData, so these
        // rely on that having run before a tap.
        placeholderView.setOnNetWorkClickListener(v -> mPresenter.requestAddressList(null));
        placeholderView.setOnRetryClickListener(v -> mPresenter.requestAddressList(null));
        // Builds the map and nearby list; its item clicks are wired on the next line.
        mLocationView = new LocationView(null, null, mMapView, this, rv_address_nearby_activity_list, 1);
        setNearbyItemClickListener();
    }

    private void setNearbyItemClickListener() {
        // A longitude or latitude of exactly 0.0 keeps the current global value, so a place
        // missing one coordinate does not move the customer to zero. addressId is set to null
        // because the place has no saved id. Unlike the saved-address click, nothing is cached
        // through Constants.
        mLocationView.setOnItemClickListener((list, position) -> {
            LocationInfoBean addressListBean = list.get(position);
            //经纬度不为0时才进行更新
            if (addressListBean.getLng() != 0.0) {
                App.getContext().customerLng = addressListBean.getLng();
            }
            if (addressListBean.getLat() != 0.0) {
                App.getContext().customerLat = addressListBean.getLat();
            }
            App.getContext().address = addressListBean.getTitle();
            App.getContext().addressDetails = addressListBean.getAddress();
            App.getContext().customerCityType = addressListBean.getCityCode();
            App.getContext().cityName = addressListBean.getCity();
            App.getContext().addressId = null;
            App.getContext().addressAdCode = addressListBean.getAdCode();
            AddressProxy.getInstance().onAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, mMark != 1, mMark != 1));
            getMarkPosition();
            ZhugeSDK.getInstance().track(AddressSearchActivity.this, "address_nearby_click");
            finishAnimation();
        });

    }

    private void setTitle() {
        tvTitle.setText("选择收货地址");
        tv_add.setText("地址管理");
        tv_add.setTextColor(Color.parseColor("#333333"));

        tv_add.setVisibility(View.VISIBLE);

        // Shows the current global address and city. tvCity is also the source of the city used
        // for searches.
        tvCurrentAddress.setText(App.getContext().address);
        tvCity.setText(App.getContext().cityName);
    }

    @Override
    public void initData() {
        super.initData();
        // Both presenters receive this activity. They report back through the AddressListView and
        // CityListView callbacks below.
        mPresenter = new AddressListPresenter(this, this);
        mCityListPresenter = new CityListPresenter(this, this);
    }

    /**
     * 实时搜索
     *
     * @param s 搜索内容文字
     */
    @OnTextChanged(value = R.id.et_address_search_activity_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void OnTextChanged(Editable s) {
        // Runs after every edit. Any text hides the saved list and shows the clear button and the
        // search results; empty text reverses this.
        searchAddressName = s.toString();
        if (!StringUtils.isEmpty(searchAddressName)) {
            llAddressList.setVisibility(View.GONE);
            ivAddressClear.setVisibility(View.VISIBLE);
            llSearchList.setVisibility(View.VISIBLE);
        } else {
            llSearchList.setVisibility(View.GONE);
            llAddressList.setVisibility(View.VISIBLE);
            ivAddressClear.setVisibility(View.GONE);
            llAddressList.setFocusable(true);
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @OnClick({R.id.ibt_back, R.id.tv_close, R.id.iv_btn_up_arrow, R.id.et_address_search_activity_input, R.id.iv_address_search_activity_clear, R.id.tv_address_search_activity_address,
            R.id.tv_address_search_activity_reload, R.id.bt_address_search_activity_add, R.id.tv_address_search_activity_reload_near, R.id.ll_address_search_activity_location, R.id.ll_address_search_activity_input, R.id.tv_add})
    public void OnClick(View v) {
        // Ids not handled here reach the default branch and throw IllegalStateException.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_close:
                tv_close.setVisibility(View.GONE);
                break;
            case R.id.ll_address_search_activity_location://定位城市的点击
                // Fast repeated taps are ignored. Otherwise the city list is requested and shown
                // later by getCityList.
                if (!fastClickAvoider.isFastClick()) {
                    mCityListPresenter.getCityList();
                    ZhugeSDK.getInstance().track(this, "address_city_click");
                }
                break;
            case R.id.ll_address_search_activity_input:
            case R.id.et_address_search_activity_input:
                etAddressInput.requestFocus();
                // Refreshes the search city from tvCity, so a city picked in the dialog applies to
                // the next search.
                mLocationPoiView.setCityName(tvCity.getText().toString());
                ZhugeSDK.getInstance().track(this, "address_location_click");
                break;
            case R.id.iv_address_search_activity_clear://地址-删除
                // Clears the text first so OnTextChanged empties searchAddressName; otherwise
                // showAddressList would discard the reloaded list.
                etAddressInput.setText("");
                mPresenter.requestAddressList(null);
                break;
            case R.id.tv_address_search_activity_address://定位-点击
                //当前定位
                AddressProxy.getInstance().onAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, mMark != 1, mMark != 1));
                getMarkPosition();
                finishAnimation();
                break;
            case R.id.tv_address_search_activity_reload://定位-刷新
                doGetLocation();
                break;
            case R.id.bt_address_search_activity_add://地址管理-添加
                Intent intent = new Intent(this, BuildAddressActivity.class);
                intent.putExtra("mark", 1);
                startActivityForResult(intent, REQUEST_CODE);
                ZhugeSDK.getInstance().track(this, "address_new_click");
                break;
            case R.id.tv_add:
                Intent intent_address = new Intent(this, AddressManagementActivity.class);
                startActivity(intent_address);
                break;
            case R.id.tv_address_search_activity_login:
                break;
            case R.id.tv_address_search_activity_reload_near: //附近重载
                // Replaces the LocationView, so the item listener is attached again to the new
                // instance.
                mLocationView = new LocationView(null, null, mMapView, this, rv_address_nearby_activity_list, 1);//重新初始化创建，地址修正
                setNearbyItemClickListener();
                break;
            case R.id.iv_btn_up_arrow://展开和关闭
                // The tag holds the expanded state. A null or false tag expands to the full list
                // with an up arrow, and true collapses back to three rows with a down arrow. For
                // example, after onResume resets it to null, the first tap expands and the second
                // collapses.
                if (v.getTag() == null) {
                    v.setTag(true);
                    rvAddressList.setVisibility(View.VISIBLE);
                    rvAddressThree.setVisibility(View.GONE);
                    iv_btn_up_arrow.setImageResource(R.drawable.icon_btn_up_arrow);
                } else {
                    if (!(boolean) (v.getTag())) {
                        v.setTag(true);
                        rvAddressList.setVisibility(View.VISIBLE);
                        rvAddressThree.setVisibility(View.GONE);
                        iv_btn_up_arrow.setImageResource(R.drawable.icon_btn_up_arrow);
                    } else {
                        v.setTag(false);
                        rvAddressList.setVisibility(View.GONE);
                        rvAddressThree.setVisibility(View.VISIBLE);
                        iv_btn_up_arrow.setImageResource(R.drawable.icon_btn_down_arrow);
                    }
                }
                // Scrolls down 20 pixels and requests a layout after the visible list changes
                // height.
                scrollView.scrollTo(0, scrollView.getScrollY() + 20);
                scrollView.requestLayout();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, including from AddressManagementActivity, clears the arrow
        // state so the next tap expands. This matches the collapsed view showAddressList sets up,
        // and the saved list is reloaded.
        if (iv_btn_up_arrow != null) {
            iv_btn_up_arrow.setTag(null);
            mPresenter.requestAddressList(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever BuildAddressActivity returns, whatever the result code.
        if (requestCode == REQUEST_CODE) {
            if (iv_btn_up_arrow != null) {
                iv_btn_up_arrow.setTag(null);
                mPresenter.requestAddressList(null);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates before destroying the location client.
        if (mLocationView != null) {
            mLocationView.stopLocation();
            mLocationView.destroyLocation();
        }
        RxBus.getDefault().unRegister(this);
    }

    /**
     * 位置初始化
     */
    public void doGetLocation() {
        // Swaps the location icon for a spinning loader while a single location fix is requested.
        ivLocation.setVisibility(View.GONE);
        locationLoading.setVisibility(View.VISIBLE);
        Animation rotateAnimation = AnimationUtils.loadAnimation(AddressSearchActivity.this, R.anim.location_loading);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dealLoading();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // One repeat, so the spin plays twice its defined length. onAnimationEnd then restores the
        // icon whether or not a fix has arrived.
        rotateAnimation.setRepeatCount(1);
        locationLoading.startAnimation(rotateAnimation);

        LocationCenter.getCenter().getLocation(this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(BaseMapLocation baseMapLocation) {
                tvCurrentAddress.setText(baseMapLocation.getAddressName());
                tvCity.setText(baseMapLocation.getCity());
                App.getContext().customerLng = baseMapLocation.getLongitude();
                App.getContext().customerLat = baseMapLocation.getLatitude();
                App.getContext().address = baseMapLocation.getAddressName();
                App.getContext().addressDetails = baseMapLocation.getAddress();
                App.getContext().customerCityType = baseMapLocation.getCityCode();
                App.getContext().cityName = baseMapLocation.getCity();
                App.getContext().addressId = null;
                App.getContext().addressAdCode = baseMapLocation.getAdCode();
                dealLoading();
            }

            @Override
            public void needOpenGps() {

            }

            @Override
            public void setFailAction() {
                tvCurrentAddress.setText("定位失败,请重新定位");
                tvCity.setText(Constants.getCacheCityName());
            }
        });
    }

    private void dealLoading() {
        ivLocation.setVisibility(View.VISIBLE);
        locationLoading.setVisibility(View.GONE);
        locationLoading.clearAnimation();
    }

    @Override
    public void onError() {
        // Replaces the saved list with the placeholder. It shows the network view when there is no
        // connection and the generic error view otherwise; both retry listeners reload the list.
        if (placeholderView != null) {
            placeholderView.setVisibility(View.VISIBLE);
        }
        if (rvAddressList != null) {
            rvAddressList.setVisibility(View.GONE);
        }
        if (!FNetworkUtils.isConnected()) {
            placeholderView.showNetworkView(this);
        } else {
            placeholderView.showErrorView(this);
        }
    }

    @Override
    public void showAddressList(List<AddressListBean> addressList) {
        // Results are dropped while a search is typed or the activity is finishing. For example, 5
        // addresses fill mAddressAdapter with all 5 and the three-row adapter with the first 3;
        // the short list is shown, the full list hidden, and the arrow visible. With 2 addresses,
        // the full list is shown and the arrow hidden. An empty or null list shows the no-address
        // panel.
        if (StringUtils.isEmpty(searchAddressName) && !isFinishing()) {
            if (addressList == null || addressList.size() == 0) {
                rl_address_location_activity.setVisibility(View.VISIBLE);//没有收货地址显示
                rvAddressList.setVisibility(View.GONE);
                rvAddressThree.setVisibility(View.GONE);
                iv_btn_up_arrow.setVisibility(View.GONE);
            } else {
                listBeans.clear();
                rl_address_location_activity.setVisibility(View.GONE);//没有收货地址显示
                listBeans.addAll(addressList);
                mAddressAdapter.setNewData(listBeans);

                if (listBeans.size() > 3) {
                    // A subList view of listBeans, not a separate copy. The three-row adapter
                    // therefore shows the same first three objects.
                    listBeansMore = listBeans.subList(0, 3);
                    if (mThreeAddressAdapter == null) {//地址管理
                        mThreeAddressAdapter = new AddressListAdapter(R.layout.item_address_search_activity_show, listBeansMore);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        rvAddressThree.setLayoutManager(linearLayoutManager);
                        rvAddressThree.setAdapter(mThreeAddressAdapter);
                        rvAddressThree.setHasFixedSize(true);
                        mThreeAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
                            // Positions 0 to 2 in the three-row list are the same indices in
                            // listBeans, so looking up the full list returns the tapped address.
                            // Unlike the full-list click, area is used as the display text with no
                            // fallback.
                            AddressListBean addressListBean = listBeans.get(position);
                            App.getContext().customerLng = addressListBean.getLng();
                            App.getContext().customerLat = addressListBean.getLat();
                            App.getContext().customerCityType = addressListBean.getDistrictCode();
                            App.getContext().addressId = addressListBean.getId();
                            App.getContext().address = addressListBean.getArea();
                            App.getContext().addressDetails = addressListBean.getAddress();
                            App.getContext().cityName = addressListBean.getCity();
                            App.getContext().addressAdCode = addressListBean.getAdCode();
                            AddressProxy.getInstance().onAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, mMark != 1, mMark != 1));
                            getMarkPosition();
                            Constants.cacheLocationData(addressListBean.getLat(), addressListBean.getLng());
                            Constants.cacheCityType(App.getContext().customerCityType);
                            Constants.cacheAddress(addressListBean.getAddress());
                            Constants.cacheCityName(addressListBean.getCity());
                            ZhugeSDK.getInstance().track(this, "address_mine_click");
                            finishAnimation();
                        });
                    } else {
                        mThreeAddressAdapter.setNewData(listBeansMore);
                    }
                    rvAddressThree.setVisibility(View.VISIBLE);
                    rvAddressList.setVisibility(View.GONE);//收货地址全部
                    iv_btn_up_arrow.setVisibility(View.VISIBLE);
                } else {
                    mAddressAdapter.setNewData(listBeans);
                    rvAddressThree.setVisibility(View.GONE);
                    rvAddressList.setVisibility(View.VISIBLE);
                    iv_btn_up_arrow.setVisibility(View.GONE);
                }
            }
        }
    }

    private void getMarkPosition() {
        // Mark 1 asks the classify fragment to show; any other mark, including -1, asks for the
        // main fragment.
        if (mMark == 1) {
            RxBus.getDefault().post(new ShoppingCartEvent().new ToClassifyFragment(true));
        } else {
            RxBus.getDefault().post(new ShoppingCartEvent().new ToMainFragment(true));
        }
    }

    @Override
    public void onDeleteSuccess(String msg) {

    }

    @Override
    public void setDefaultAddress(String msg) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Each delete key event reloads the saved list. Returning false leaves the key unconsumed,
        // so the editor still deletes the character.
        if (keyCode == KeyEvent.KEYCODE_DEL) {// 监听退格键
            mPresenter.requestAddressList(null);
        }
        return false;
    }

    @Override
    public void getCityList(List<CityBean> cityBeens) {
        // The local list shadows the field listBeans and is used only to build the dialog.
        List<CityListBean> listBeans = new ArrayList<>();
        for (int i = 0; i < cityBeens.size(); i++) {
            CityListBean cityListBean = new CityListBean();
            // The initial is the first letter of the pinyin of the city name; an empty name would
            // make substring(0, 1) throw.
            String pinyin = Pinyin.toPinyin(cityBeens.get(i).getName(), "");
            cityListBean.setInitial(pinyin.substring(0, 1));
            cityListBean.setName(cityBeens.get(i).getName());
            cityListBean.setAdcode(cityBeens.get(i).getAdcode());
            listBeans.add(cityListBean);
            List<CityBean.DistrictsEntity> districts = cityBeens.get(i).getDistricts();
            for (CityBean.DistrictsEntity district : districts) {
                CityListBean bean = new CityListBean();
                // Districts take the initial from their city's name, not their own, so they sort
                // under the same letter as their city.
                String toPinyin = Pinyin.toPinyin(cityBeens.get(i).getName(), "");
                bean.setInitial(toPinyin.substring(0, 1));
                bean.setName(district.getName());
                bean.setAdcode(district.getAdcode());
                listBeans.add(bean);
            }
        }
        // Collections.sort is stable, so entries with the same initial keep insertion order: each
        // city is followed by its districts, and cities keep their input order.
        Collections.sort(listBeans, (cityListBean, t1) -> cityListBean.getInitial().compareTo(t1.getInitial()));//根据城市首字母升序排列
        CityListDialog cityListDialog = DialogUtils.getInstance().getCityListDialog(this, listBeans);
        // The dialog comes from DialogUtils and is shown only if it is not already showing.
        if (!cityListDialog.isShowing()) {
            cityListDialog.show();
        }
        // Choosing a city updates tvCity and the search view's city but leaves the global address
        // fields unchanged.
        cityListDialog.setOnUpdateListener(cityBeen -> {
            tvCity.setText(cityBeen.getName());
            mLocationPoiView.setCityName(cityBeen.getName());

        });
    }

    @Override
    public void getCitySearchList(List<CityListBean> listBeans) {

    }

    @Override
    public void showHotDataList(List<CityListBean> cityListBeans) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is consumed. It searches the box text within the city
        // currently in tvCity; other actions return false and get default handling.
        boolean isDealt = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            isDealt = true;
            mLocationPoiView.setCityName(tvCity.getText().toString());
            mLocationPoiView.setSearchApi(this, etAddressInput.getText().toString());
        }
        return isDealt;
    }
}
