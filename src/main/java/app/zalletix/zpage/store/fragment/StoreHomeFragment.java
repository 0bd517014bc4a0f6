/*
 * Runs the store home screen. It gets the customer's location, or falls back to a cached or fixed
 * point, and asks the home-page presenter for the address, matched store and decoration at that
 * point. It then builds one DecorationFragment tab per decoration tab inside a ViewPager, with a
 * MagicIndicator title bar. Presenter results come back through the view-interface callbacks this
 * class implements, and most of them write the location, address and store into App.getContext()
 * and Constants so other screens read the same values. The top bar's transparency, text colours
 * and search-box width are switched by changeTopShow, onPageSelected and changeText, which share
 * currentIsTransparent, currentAlpha, mainPageTopColor and isSpruce.
 */
package app.zalletix.zpage.store.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.common.utils.HotSearchUtils;
import app.zalletix.common.utils.ProductStockUtils;
import app.zalletix.db.RemindCache;
import app.zalletix.dialog.StoreDialog;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.entity.resulte.StoreHomeTabEntity;
import app.zalletix.listener.OnClickMoreListener;
import app.zalletix.model.javabean.TemplatedBean;
import app.zalletix.model.javabean.addressbean.AddressBean;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.presenter.home.HomePagePresenter;
import app.zalletix.presenter.home.HomePageView;
import app.zalletix.presenter.search.HotSearchContract;
import app.zalletix.presenter.search.HotSearchPresenter;
import app.zalletix.presenter.shopcart.ShopCartPresenter;
import app.zalletix.presenter.shopcart.ShopCartView;
import app.zalletix.presenter.shopcart.SwitchStoresModule;
import app.zalletix.presenter.shopcart.SwitchStoresPresenter;
import app.zalletix.presenter.shopcart.SwitchStoresView;
import app.zalletix.presenter.utchat.UtChatContract;
import app.zalletix.presenter.utchat.UtChatPresenter;
import app.zalletix.product.ProductEntity;
import app.zalletix.proxy.AddressProxy;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.view.controls.StatusBarView;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.view.customeview.dialog.LocationPermissionDeniedDialog;
import app.zalletix.view.customeview.dialog.MemberCodeDialog;
import app.zalletix.zpage.address.AddressSearchActivity;
import app.zalletix.zpage.address.AddressSearchEvent;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.decoration.DecorationFragment;
import app.zalletix.zpage.decoration.help.CacheHelper;
import app.zalletix.zpage.decoration.help.TimerHelper;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.zalletix.zpage.me.view.ViewPagerSlide;
import app.zalletix.zpage.search.NewSearchActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.store.StoreFragmentAdapter;
import app.zalletix.zpage.store.StoreSelectActivity;
import app.zalletix.zpage.store.event.RefreshLoadingEvent;
import app.zalletix.zpage.store.help.RemindCacheHelper;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.rxbus.Subscribe;
import app.quanqiuwa.bussinessutils.rxbus.ThreadMode;
import app.quanqiuwa.bussinessutils.utils.BaseParser;
import app.quanqiuwa.bussinessutils.utils.DateUtils;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.RGBToHexUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;
import app.quanqiuwa.maplocation.BaseMapLocation;
import app.quanqiuwa.maplocation.LocationCenter;
import app.quanqiuwa.maplocation.LocationUtil;
import app.quanqiuwa.maplocation.OnceLocationBusiness;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * One object serves as the view for the home, switch-store, cart, chat-template and hot-search
 * presenters, and as the page, permission, address and store-dialog listener, so each presenter
 * result arrives in one of the methods below; several of those methods have empty bodies.
 */
public class StoreHomeFragment extends BaseFragment implements HomePageView, EasyPermissions.PermissionCallbacks, SwitchStoresView
        , ViewPager.OnPageChangeListener, AddressProxy.OnAddressChangeListener, UtChatContract.View
        , ShopCartView, HotSearchContract.View, OnClickMoreListener {

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Filled only by setBanner, which showEmpty calls when the store has no tabs.
     */
    @BindView(R.id.banner_title)
    Banner banner;//广告要点
    /**
     * Holds one DecorationFragment per decoration tab; its measured height is handed to
     * Decoration.setCalculateMainHeight before the tabs are built.
     */
    @BindView(R.id.view_pager_store)
    ViewPagerSlide view_pager_store;//内容
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;//滚动条
    /**
     * Background of the top bar; its colour, alpha, view alpha, height and picture are changed by
     * the decoration, scroll, page and error handlers.
     */
    @BindView(R.id.ll_store_activity_background)
    ConstraintLayout mLayoutBack;
    @BindView(R.id.sb_status)
    StatusBarView mStatus;
    @BindView(R.id.rl_found_location)
    RelativeLayout location;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_main_fragment_location)
    TextView tvCityName;
    @BindView(R.id.iv_qr)
    ImageView iv_qr;
    /**
     * Row holding the search box and QR icon; its height feeds the tab top margin, and
     * changeLayout rewrites its constraints.
     */
    @BindView(R.id.ll_send)
    ConstraintLayout mSend;
    /**
     * Shared empty state used both for a bad location and for a store still being decorated; the
     * icon and hint are set for each case before it is shown.
     */
    @BindView(R.id.ll_empty_decorate)
    LinearLayout llEmptyDecorate;
    @BindView(R.id.decorateIcon)
    ImageView decorateIcon;
    @BindView(R.id.decorateHint)
    TextView decorateHint;

    @BindView(R.id.tvHot)
    TextView tvHot;
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.storeLayout)
    ConstraintLayout storeLayout;
    @BindView(R.id.placeholderView)
    PlaceholderView mPlaceholderView;
    @BindView(R.id.rlRemind)
    RelativeLayout rlRemind;
    @BindView(R.id.tvRemind)
    TextView tvRemind;

    /**
     * Shown when the matched store reports it is outside the delivery scope, and hidden while the
     * fragment is hidden.
     */
    @BindView(R.id.addressSuggest)
    ConstraintLayout addressSuggest;
    private ArrayList<Integer> imagePath;
    private HomePagePresenter mHomePagePresenter;
    private StoreFragmentAdapter searchFragmentAdapter;
    /**
     * Background colour to reapply when tab 0 is selected again; set transparent or white by
     * dealTab, changeTopShow, onError and the location error branch.
     */
    private int mainPageTopColor;
    private CommonNavigator commonNavigator;
    private static final int GPS_REQUEST_CODE = 10001;
    public static final int CHANGE_STORE_CODE = 10002;
    private StoreDialog storeDialog;
    private SwitchStoresPresenter mSwitchStoresPresenter;
    /**
     * Starts at 1 and is raised on each needOpenGps call: the first two calls open the location
     * settings (count 2 and 3), and the third pushes it to 4, which is above 3, so the fallback
     * location is used instead.
     */
    private int settingCount = 1;
    /**
     * When true, indicator titles and line are white with a shadow; set by getMerHomeFramePage,
     * showEmpty and changeText, and read each time title views are created.
     */
    private boolean isSpruce = false;//是否使用装修
    /**
     * True when the decoration background is a picture (style 2); the network handlers then give
     * the top bar a fixed height instead of WRAP_CONTENT.
     */
    private boolean isPic = false;
    /**
     * Makes dealStore request pop-ups and hot search words only for the first store match.
     */
    private boolean isFirst = true;
    private HotSearchPresenter hotSearchPresenter;
    private LoginResult.CustomerInfoBean mCustomerInfoBean;
    private String cityCode;
    private double longitude = 0.0;
    private double latitude = 0.0;
    /**
     * Starts true and is only read in this class; while it is true, tab 0 gets no top margin, page
     * changes restyle the top bar, and dealStore does not request the frame page.
     */
    private boolean isTopOpen = true;
    /**
     * Whether the top bar is currently in its transparent style; changeTopShow only restyles when
     * the requested style differs from this value.
     */
    private boolean currentIsTransparent = false;//判断top是否为透明
    /**
     * Last alpha passed to changeTopShow, reused by onPageSelected when returning to tab 0.
     */
    private float currentAlpha = 1.0f;
    /**
     * Nearby-store list from the last getStores call; null while a request is in flight, and used
     * by the address clicks to choose between the picker and the address search.
     */
    private ProductEntity<MacthedStoreEntity> entity;
    /**
     * Store chosen in StoreDialog or StoreSelectActivity; dealStore takes its configId when the
     * response is for the same store id.
     */
    private MacthedStoreEntity storeEntity;
    /**
     * Copied from each address event; after the first store match, dealStore requests new-user
     * coupons only while this is true.
     */
    private boolean isReload = true;//是否再次请求新人优惠券信息
    private UtChatPresenter utPresenter;
    private ShopCartPresenter cartPresenter;
    private AddressBean addressBean;
    /**
     * Copied from each address event; when true, dealHomePageInfo does not fall back to the
     * located addressBean for a response without an address.
     */
    private boolean isChangeAddress = false;
    /**
     * Copied from the matched store; onHiddenChanged uses it to re-show addressSuggest.
     */
    private boolean isWhetherScope = true;//判断门店是否在配送范围

    /**
     * Created on the first loadHomePageInfo with a valid location and reused for every store-list
     * request.
     */
    private CommodityRequest commodityRequest;
    /**
     * Fragment of tab 0, kept so onError can end its refresh.
     */
    private DecorationFragment firstDecorationFragment;

    @Override
    public void onStart() {
        super.onStart();
        RxBus.getDefault().register(this);
    }

    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
        hintLoadingDialog();
        // With a picture background the top covers the search row, status bar and 20 more pixels;
        // otherwise it wraps its content.
        getHeight(isPic ? mSend.getHeight() + mStatus.getHeight() + 20 : ViewGroup.LayoutParams.WRAP_CONTENT);
        mPlaceholderView.setVisibility(View.VISIBLE);
        mPlaceholderView.showNetworkView(getContext());
        mPlaceholderView.setVisibility(View.GONE);
        loadHomePageInfo(App.getContext().customerLat, App.getContext().customerLng, App.getContext().addressAdCode);
        // Lets decoration items take clicks again.
        DecorationClickProxy.getInstance().setCanDealClick(true);
    }

    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
        getHeight(isPic ? magic_indicator.getHeight() + mSend.getHeight() + mStatus.getHeight() + 20 : ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutBack.setVisibility(View.VISIBLE);
        mPlaceholderView.setVisibility(View.GONE);
        magic_indicator.setVisibility(View.VISIBLE);
        view_pager_store.setVisibility(View.VISIBLE);
        DecorationClickProxy.getInstance().setCanDealClick(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_store_home, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        checkPermission();
        setConnetionChangeEnable(true);//开启网络监听
        mHomePagePresenter = new HomePagePresenter(this, (RxAppCompatActivity) getContext());
        mSwitchStoresPresenter = new SwitchStoresPresenter(this, (RxAppCompatActivity) getContext());
        cartPresenter = new ShopCartPresenter(this);
        utPresenter = new UtChatPresenter(this);
        hotSearchPresenter = new HotSearchPresenter(this, (RxAppCompatActivity) getContext());
        view_pager_store.addOnPageChangeListener(this);
        // Address changes made elsewhere arrive in OnAddressChange; the listener is removed in
        // onDestroyView.
        AddressProxy.getInstance().setOnAddressChangeListener(this);
        // Customer info is parsed once from the stored JSON; its customer id is sent with every
        // home-page request.
        if (mCustomerInfoBean == null)
            mCustomerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        storeDialog = new StoreDialog(getActivity());
        // A store picked in the dialog is remembered in storeEntity and loaded by store id,
        // without coordinates.
        storeDialog.setSelectObserver(new BaseObserver<MacthedStoreEntity>(){
            @Override
            public void onNext(MacthedStoreEntity entity) {
                super.onNext(entity);
                storeEntity = entity;
                if(entity!=null){
                    loadHomePageInfoByStoreId(App.getContext().addressAdCode, entity.getStoreId());
                }
            }
        });
        // The dialog's "more" action lands in onMore, which opens the full store list.
        storeDialog.setOnClickMoreListener(this);
    }

    public void checkPermission() {
        // The request uses code 0; the answer comes back through onRequestPermissionsResult to
        // onPermissionsGranted or onPermissionsDenied.
        boolean hasPermission = EasyPermissions.hasPermissions(mContext, LocationUtil.needPermissions);
        if (hasPermission) {
            startLocation();
        } else {
            EasyPermissions.requestPermissions
                    (this, "需要获取您的定位使用权限", 0, LocationUtil.needPermissions);
        }
    }

    private void startLocation() {
        // One listener covers three outcomes: a fix, a request to turn on GPS, and failure.
        LocationCenter.getCenter().getLocation(mContext, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(BaseMapLocation baseMapLocation) {
                // A first fix, with no customer coordinates in App yet, always becomes the active
                // location and triggers a load.
                if (App.getContext().customerLat == 0 && App.getContext().customerLng == 0) {
                    latitude = baseMapLocation.getLatitude();
                    longitude = baseMapLocation.getLongitude();
                    cityCode = baseMapLocation.getCityType();
                    App.getContext().current_city_code = cityCode;
                    App.getContext().customerLat = latitude;
                    App.getContext().customerLng = longitude;
                    App.getContext().cityName = baseMapLocation.getCity();
                    App.getContext().customerCityType = cityCode;
                    App.getContext().addressDetails = baseMapLocation.getAddress();
                    // The short address name is preferred; the full address is used only when the
                    // name is empty.
                    App.getContext().address = StringUtils.isEmpty(baseMapLocation.getAddressName()) ? baseMapLocation.getAddress() : baseMapLocation.getAddressName();
                    App.getContext().addressAdCode = baseMapLocation.getAdCode();
                    createAddressBean(baseMapLocation);
                    loadHomePageInfo(latitude, longitude, baseMapLocation.getAdCode());
                } else {
                    // Later fixes replace the active location only when they are more than 3000
                    // from the stored current_lat/current_lng; a smaller move leaves the address
                    // on screen unchanged, and this branch also updates current_lat/current_lng.
                    float distance = CoordinateConverter.calculateLineDistance(new DPoint(baseMapLocation.getLatitude(), baseMapLocation.getLongitude()), new DPoint(App.getContext().current_lat, App.getContext().current_lng));
                    if (distance > 3000) {
                        latitude = baseMapLocation.getLatitude();
                        longitude = baseMapLocation.getLongitude();
                        cityCode = baseMapLocation.getCityType();
                        String addressName = baseMapLocation.getAddressName();
                        App.getContext().current_city_code = cityCode;
                        App.getContext().customerLng = longitude;
                        App.getContext().customerLat = latitude;
                        App.getContext().cityName = baseMapLocation.getCity();
                        App.getContext().current_lat = latitude;
                        App.getContext().current_lng = longitude;
                        App.getContext().customerCityType = cityCode;
                        App.getContext().addressDetails = baseMapLocation.getAddress();
                        App.getContext().address = StringUtils.isEmpty(addressName) ? baseMapLocation.getAddress() : baseMapLocation.getAddressName();
                        App.getContext().addressAdCode = baseMapLocation.getAdCode();
                        createAddressBean(baseMapLocation);
                        loadHomePageInfo(latitude, longitude, baseMapLocation.getAdCode());
                    }
                }
            }

            @Override
            public void needOpenGps() {
                //跳转GPS设置界面
                settingCount += 1;
                if (settingCount > 3) {
                    setFailAction();
                } else {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                }
            }

            @Override
            public void setFailAction() {
                //定位失败，默认太原
                if (!StringUtils.isEquals("0,0", Constants.getCacheLocation()) && !StringUtils.isEmpty(Constants.getCacheLocation())) {
                    // For example, a cache of "37.5,112.4" splits into latitude 37.5 and longitude
                    // 112.4.
                    String[] split = Constants.getCacheLocation().split(",");
                    latitude = BaseParser.parseDouble(split[0]);
                    longitude = BaseParser.parseDouble(split[1]);
                    cityCode = Constants.getCacheCityType();
                    App.getContext().cityName = Constants.getCacheCityName();
                } else {
                    latitude = 37.868918;
                    longitude = 112.581038;
                    cityCode = "140100";
                    App.getContext().cityName = "太原市";
                }
                App.getContext().customerLng = longitude;
                App.getContext().customerLat = latitude;
                App.getContext().customerCityType = cityCode;
                loadHomePageInfo(latitude, longitude, App.getContext().addressAdCode);
            }
        });
    }


    /**
     * Requests the home page for a point and, in parallel, the stores around it; the home result
     * arrives later in dealHomePageInfo or getMerHomeFramePage and errors arrive in onError.
     */
    public void loadHomePageInfo(double latitude, double longitude, String adCode) {
        try {
            // The check uses the coordinates passed in, so a call without a known location shows
            // the location error state instead of requesting data.
            if (latitude == 0 || longitude == 0) {
                decorateIcon.setImageResource(R.drawable.img_default_location);
                decorateHint.setText("当前定位有误，请切换地址后重试");
                mainPageTopColor = getResources().getColor(R.color.transparent);
                mLayoutBack.setBackgroundColor(mainPageTopColor);
                tvCityName.setText("送至:定位错误");
                llEmptyDecorate.setVisibility(View.VISIBLE);
                magic_indicator.setVisibility(View.GONE);
            } else {
                if (mHomePagePresenter != null) {
                    // A null store id lets the server match the store from the coordinates;
                    // loadHomePageInfoByStoreId does the opposite.
                    mHomePagePresenter.getHomePageInfo(String.valueOf(latitude), String.valueOf(longitude), String.valueOf(mCustomerInfoBean.getCustomerId()), adCode, null);//首页信息
                }

                if (commodityRequest == null) {
                    commodityRequest = new CommodityRequest();
                }
                // The cached store list and the chosen store are cleared before the request, so
                // address clicks made while it is in flight open the address search until the new
                // list arrives.
                entity=null;
                storeEntity=null;
                commodityRequest.getStores(getContext(), latitude, longitude, 1, 10, new BaseObserver<ProductEntity<MacthedStoreEntity>>() {
                    @Override
                    public void onNext(ProductEntity<MacthedStoreEntity> entityProductEntity) {
                        super.onNext(entityProductEntity);
                        entity = entityProductEntity;
                        // The picker dialog is queued through the presenter only when more than
                        // one store comes back; with one store it is not shown, and address clicks
                        // open the address search.
                        if (storeDialog != null && mHomePagePresenter != null && entity.getList() != null && entity.getList().size() > 1) {
                            mHomePagePresenter.addDialog(storeDialog);
                            storeDialog.setData(entity);
                        }
                    }
                });
                // The tab area is shown at once, before either response arrives.
                llEmptyDecorate.setVisibility(View.GONE);
                magic_indicator.setVisibility(View.VISIBLE);
                view_pager_store.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception here, such as from views that are not bound yet, is printed and not
            // passed on.
            e.printStackTrace();
        }
    }

    /**
     * Sends the store id with null coordinates; unlike loadHomePageInfo it keeps entity and
     * storeEntity, so the picker still has its list and dealStore can match the chosen store's
     * configId.
     */
    public void loadHomePageInfoByStoreId(String adCode, String storeId) {
        if (mHomePagePresenter != null) {
            mHomePagePresenter.getHomePageInfo(null, null, String.valueOf(mCustomerInfoBean.getCustomerId()), adCode, storeId);//首页信息
        }
    }

    /**
     * 当前地址存入bean
     */
    private void createAddressBean(BaseMapLocation baseMapLocation) {
        // Also published as App.addressBean; dealHomePageInfo falls back to this bean when a
        // response carries no address and the user has not changed address.
        addressBean = new AddressBean();
        addressBean.setProvince(baseMapLocation.getProvince());
        addressBean.setCity(baseMapLocation.getCity());
        addressBean.setCityCode(baseMapLocation.getCityCode());
        addressBean.setDistrict(baseMapLocation.getRegionName());
        addressBean.setAddress(baseMapLocation.getAddress());
        addressBean.setArea(baseMapLocation.getAddressName());
        addressBean.setLat(baseMapLocation.getLatitude());
        addressBean.setLng(baseMapLocation.getLongitude());
        App.getContext().addressBean = addressBean;
    }

    @Override
    public void initData() {
        // The loading animation is skipped when MainActivity.isClassify is set; otherwise it stays
        // until hintLoadingDialog, onError or a RefreshEvent hides it.
        super.initData();
        if (!MainActivity.isClassify) {
            showAnimLoading();
        }
    }

    @OnClick({R.id.ll_search, R.id.tv_address_pick, R.id.modifyAddress, R.id.tv_switch_address, R.id.iv_qr, R.id.addressSuggest, R.id.tv_main_fragment_location, R.id.rlRemind})
    public void OnClick(View view) {
        // Every branch also records a ZhugeSDK click event after starting its screen or dialog.
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(getActivity(), NewSearchActivity.class);
                intent.putExtra("FORM_CONTEXT", 2);
                // The hot word now shown in the search box is passed to the search screen.
                intent.putExtra("name", tvHot.getText().toString());
                startActivity(intent);
                ZhugeSDK.getInstance().track(mContext, "search_area_click");
                break;
            case R.id.tv_address_pick:
            case R.id.addressSuggest:
            case R.id.tv_main_fragment_location:
            case R.id.tv_switch_address:
                // With more than one store the picker is shown; with one store or none, or when
                // the store list is not loaded yet, the address search opens.
                if (entity != null && !ListUtils.isEmpty(entity.getList()) && entity.getList().size() > 1) {
                    if (storeDialog != null) {
                        storeDialog.setData(entity);
                        // setData runs every time so the list is current, but show is skipped if
                        // the dialog is already open.
                        if (!storeDialog.isShowing()) {
                            storeDialog.show();
                        }
                    }
                } else {
                    startActivity(new Intent(mContext, AddressSearchActivity.class));
                }
                ZhugeSDK.getInstance().track(mContext, "address_click");
                break;
            case R.id.rlRemind:
                startActivity(new Intent(mContext, CouponActivity.class));
                ZhugeSDK.getInstance().track(mContext, "home_couponAlert_click");
                break;
            case R.id.modifyAddress:
                // This button always opens the address search, whatever the store count.
                startActivity(new Intent(mContext, AddressSearchActivity.class));
                ZhugeSDK.getInstance().track(mContext, "not-applicatable_alter_click");
                break;
            case R.id.iv_qr:
                MemberCodeDialog memberCodeDialog = DialogUtils.getInstance().getMemberCodeDialog((BaseActivity) getActivity());
                memberCodeDialog.show();
                ZhugeSDK.getInstance().track(mContext, "vipcode_click");
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            ZhugeSDK.getInstance().endTrack("home_view", new JSONObject());
            AppEventBus.getInstance().post(3);
            if (addressSuggest != null && addressSuggest.getVisibility() == View.VISIBLE) {
                addressSuggest.setVisibility(View.GONE);
            }
        } else {
            ZhugeSDK.getInstance().startTrack("home_view");
            AppEventBus.getInstance().post(6);
            if (mHomePagePresenter != null) {
                mHomePagePresenter.showPop(0);
            }
            if (!isWhetherScope && addressSuggest != null) {
                addressSuggest.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        ZhugeSDK.getInstance().startTrack("home_view");

    }

    @Override
    public void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("home_view", new JSONObject());
    }

    /**
     * 设置顶部标题
     */
    private void setIndicator(List<StoreHomeTabEntity> list) {

        commonNavigator = new CommonNavigator(getContext());
        if (list.size() == 3) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();

            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Colours are read from isSpruce when each title view is made, which is why
                // changeText calls notifyDataSetChanged after changing it.
                colorTransitionPagerTitleView.setNormalColor(isSpruce ? Color.parseColor(getString(R.string.color_FFF)) : Color.parseColor(getString(R.string.color_666)));
                colorTransitionPagerTitleView.setSelectedColor(isSpruce ? Color.parseColor(getString(R.string.color_FFF)) : Color.parseColor(getString(R.string.tv_color_222)));
                if (isSpruce) {
                    colorTransitionPagerTitleView.setShadowLayer(3, 0, 3, Color.parseColor("#4d000000"));
                } else {
                    colorTransitionPagerTitleView.setShadowLayer(0, 0, 0, Color.parseColor(getString(R.string.tv_color_222)));
                }
                colorTransitionPagerTitleView.setText(list.get(index).getTitle());
                // Tapping a title moves the pager; ViewPagerHelper.bind below keeps the indicator
                // following swipes.
                colorTransitionPagerTitleView.setOnClickListener(view -> view_pager_store.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // A fixed 50-pixel line, because MODE_EXACTLY uses the set width instead of the
                // title width.
                indicator.setLineWidth(50);
                indicator.setColors(isSpruce ? getResources().getColor(R.color.white) : getResources().getColor(R.color.main_color));//颜色
                indicator.setRoundRadius(5.0f);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, view_pager_store);
    }

    @Override
    public void onDestroyView() {
        // Undoes what initView and onStart set up: presenter view, queued dialogs, RxBus
        // registration, address listener and the hot-search helper.
        super.onDestroyView();
        mSwitchStoresPresenter.detachView();
        mHomePagePresenter.hideAllDialog();
        RxBus.getDefault().unRegister(this);
        AddressProxy.getInstance().removeOnAddressChangeListener(this);
        HotSearchUtils.getInstance().onDestroy();
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hintLoadingDialog() {
        // The base loading animation is the only loading UI; showLoadingDialog above does nothing.
        hideAnimLoading();
    }

    @Override
    public void onError(String msg) {
        hintLoadingDialog();
        // Skipped when the views are no longer bound.
        if(llEmptyDecorate!=null) {
            if (StringUtils.isEquals("该商户尚未完成装修", msg)) {
                llEmptyDecorate.setVisibility(View.VISIBLE);
                magic_indicator.setVisibility(View.GONE);
                decorateIcon.setImageResource(R.drawable.img_default_renovation);
                decorateHint.setText("门店首页正在装修中，敬请期待");
                mainPageTopColor = getResources().getColor(R.color.transparent);
                mLayoutBack.setBackgroundColor(mainPageTopColor);
                tvCityName.setText(App.getContext().address);
                tvCityName.setTextColor(Color.WHITE);
                tvCityName.setCompoundDrawables(null, null, getDrawable(R.drawable.icon_more_address_home_white), null);
            } else {
                llEmptyDecorate.setVisibility(View.GONE);
                magic_indicator.setVisibility(View.VISIBLE);
            }
            if(firstDecorationFragment!=null){
                // Ends tab 0's refresh so a failed reload does not leave it spinning.
                firstDecorationFragment.finishReFresh();
            }
        }
    }

    @Override
    public void getMerHomeFramePage(MerHomeFramePageResult merHomeFramePageResult) {
        if (merHomeFramePageResult != null) {
            List<MerHomeFramePageResult.PageModuleListBean> pageModuleList = merHomeFramePageResult.getPageModuleList();
            if (!ListUtils.isEmpty(pageModuleList)) {
                String value = pageModuleList.get(0).getPmContentList().get(0).getValue();
                isSpruce = true;
                if (pageModuleList.get(0).getStyle() == 2) {
                    isPic = true;
                    // The picture case makes the top tall enough to cover the indicator, search
                    // row and status bar plus 20 pixels, and sets the picture as its background
                    // once Glide has loaded it.
                    getHeight(magic_indicator.getHeight() + mSend.getHeight() + mStatus.getHeight() + 20);
                    Glide.with(getContext())
                            .asBitmap()
                            .load(value)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    mLayoutBack.setBackground(new BitmapDrawable(getResources(), resource));
                                }
                            });

                } else {
                    isPic = false;
                    getHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Drops the first five characters and reads up to ")": for "rgba(255,128,0,1)"
                    // this gives "255,128,0,1", whose first three parts become the hex colour of
                    // red 255, green 128, blue 0.
                    String substring1 = value.substring(5);
                    String substring2 = substring1.substring(0, substring1.indexOf(")"));
                    String[] split = substring2.split(",");
                    mLayoutBack.setBackgroundColor(Color.parseColor(RGBToHexUtil.convertRGBToHex(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]))));
                }
                tvCityName.setTextColor(Color.parseColor("#FFFFFF"));
                tvCityName.setCompoundDrawables(null, null, getDrawable(R.drawable.icon_more_address_home_white), null);

            } else {
                isSpruce = false;
                mLayoutBack.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tvCityName.setTextColor(Color.parseColor("#333333"));
                tvCityName.setCompoundDrawables(null, null, getDrawable(R.drawable.home_location_more), null);

            }
        }
    }

    @Override
    public void getNotice(String noticeResult) {
        if (!StringUtils.isEmpty(noticeResult)) {
            Constants.cacheNotice(noticeResult);
        } else {
            Constants.cacheNotice(null);
        }
    }

    @Override
    public void showPop() {
        // Pop-ups are shown only while this fragment is visible.
        if (!isHidden() && mHomePagePresenter != null) {
            mHomePagePresenter.showPop(0);
        }
    }

    @Override
    public void dealHomePageInfo(HomePageEntity homePageEntity, boolean isFromByStore) {
        llEmptyDecorate.setVisibility(View.GONE);
        if (homePageEntity != null) {
            if (!isFromByStore) {
                if (homePageEntity.getAddress() != null) {
                    dealAddress(homePageEntity.getAddress());
                } else if (!isChangeAddress && addressBean != null) {
                    dealAddress(addressBean);
                }
                // The store dialog shows the same address text as the label.
                if (storeDialog != null && !TextUtils.isEmpty(tvCityName.getText().toString())) {
                    storeDialog.setAddress(tvCityName.getText().toString());
                }
            }
            // With no matched store the empty decoration view is hidden and nothing else changes.
            if (homePageEntity.getMatchedStore() != null) {
                dealStore(homePageEntity.getMatchedStore(), homePageEntity.getHomePageDecoration(), isFromByStore);
            }
        }
    }

    /**
     * Writes the address into App and then into Constants; setFailAction reads those cached
     * coordinates, city type and city name back when a later location attempt fails.
     */
    public void dealAddress(AddressBean addressBean) {
        App.getContext().addressBean = addressBean;
        latitude = addressBean.getLat();
        longitude = addressBean.getLng();
        String addressId = String.valueOf(addressBean.getAddressId());
        App.getContext().customerLng = longitude;
        App.getContext().customerLat = latitude;
        App.getContext().addressId = addressId;
        App.getContext().addressDetails = addressBean.getAddress();
        if (!StringUtils.isEmpty(addressId)) {
            App.getContext().address = StringUtils.isEmpty(addressBean.getArea()) ? addressBean.getAddress() : addressBean.getArea();
        }
        // The label uses the area name; without one the address id is cleared and the label shows
        // App.address instead.
        if (!StringUtils.isEmpty(addressBean.getArea())) {
            tvCityName.setText("送至: " + addressBean.getArea());
        } else {
            App.getContext().addressId = "";
            tvCityName.setText("送至: " + App.getContext().address);
        }

        Constants.cacheAddress(App.getContext().address);
        Constants.cacheLocationData(latitude, longitude);
        Constants.cacheCityType(App.getContext().customerCityType);
        Constants.cacheCityName(App.getContext().cityName);
    }

    /**
     * Applies a matched store: it shows scope and name, stores the ids in Constants and App before
     * the tab build and the presenter calls that take the channel id, then starts the side
     * requests.
     */
    public void dealStore(HomePageEntity.MatchedStore matchedStore, HomePageEntity.StoreHomePageEntity homePageDecoration, boolean isFromByStore) {
        isWhetherScope = matchedStore.isWhetherScope();
        addressSuggest.setVisibility(isWhetherScope ? View.GONE : View.VISIBLE);

        ll_empty.setVisibility(View.GONE);
        magic_indicator.setVisibility(View.VISIBLE);
        view_pager_store.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(matchedStore.getName())) {
            storeLayout.setVisibility(View.VISIBLE);
            storeName.setText(matchedStore.getName());
        }
        String storeId = matchedStore.getStoreId(); //门店id
        String channelId = matchedStore.getChannelId();//渠道id
        Constants.cacheStoreId(storeId);
        Constants.cacheChannelId(channelId);
        Constants.cacheStoreNo(matchedStore.getStoreNo());
        Constants.cacheStoreName(matchedStore.getName());
        App.getContext().storeId = storeId;
        App.getContext().channelId = channelId;
        // A location result takes the server's configId; a store-id result takes the picked
        // store's configId when the ids match. For example, if store A is picked in the dialog and
        // the response is for A, A's configId from the list is used.
        if (!isFromByStore) {
            App.getContext().configId = String.valueOf(matchedStore.getConfigId());
        } else if (storeEntity != null && storeId.equals(storeEntity.getStoreId())) {
            App.getContext().configId = storeEntity.getConfigId();
        } else {
            App.getContext().configId = String.valueOf(matchedStore.getConfigId());
        }
        // Asks the cart presenter for the cart list; the result reaches showShoppingCartItemList,
        // which stores the item counts.
        cartPresenter.showShoppingCartItemList(new ArrayList<>(), false);
        // Tabs need the pager's real height; before the first layout it is 0, so building waits
        // for one global layout pass and the listener removes itself so it runs once.
        if (view_pager_store.getHeight() > 0) {
            Decoration.setCalculateMainHeight(view_pager_store.getHeight());
            if (homePageDecoration != null) {
                dealTab(homePageDecoration.getTabs(), homePageDecoration.getHomePage());
            }
        } else {
            view_pager_store.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view_pager_store.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Decoration.setCalculateMainHeight(view_pager_store.getHeight());
                    if (homePageDecoration != null) {
                        dealTab(homePageDecoration.getTabs(), homePageDecoration.getHomePage());
                    }
                }
            });
        }
        AppEventBus.getInstance().post(1);
        CacheHelper.getInstance().deleteOthers(storeId);
        if (!isTopOpen) {
            mHomePagePresenter.getMerHomeFramePage(channelId);
        }
        mHomePagePresenter.getNotice(channelId);
        mSwitchStoresPresenter.getSwitchStores(new SwitchStoresModule(1, storeId));
        // isReload starts true, and a later address event can turn off the coupon request for the
        // matches that follow.
        if (isFirst) {
            mHomePagePresenter.getAppHomePopUps(channelId, storeId);
            // Reads the channel id cached a few lines above.
            hotSearchPresenter.getHotDataList(Constants.getChannelId(), "14");
            isFirst = false;
        } else if (isReload) {
            mHomePagePresenter.getNewUserCoupons(storeId);
        }
        utPresenter.getTemplateId(matchedStore.getStoreNo());
        JSONObject object = new JSONObject();
        try {
            object.put("渠道", channelId);
            object.put("StoreID", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Later ZhugeSDK events carry the current channel and store id.
        ZhugeSDK.getInstance().setSuperProperty(object);
        dealCouponRemind(storeId);
    }

    //获取优惠券提醒信息
    private void dealCouponRemind(String storeId) {
        // A code of "0" with non-empty data means there is reminder text; any error hides the
        // reminder.
        NetFactory.SERVICE_API_2.getRemind().subscribe(new SuccessObserver<BaseResultEntity<String>>() {

            @Override
            public void onSuccess(BaseResultEntity<String> baseResultEntity) {
                if ("0".equals(baseResultEntity.getCode()) && !StringUtils.isEmpty(baseResultEntity.getData())) {
                    // Visibility follows RemindCacheHelper.isReminded for this store and today's
                    // date, and a record for the same store and date is saved right after, so that
                    // record is what the next call finds.
                    RemindCacheHelper.getInstance().clearData();
                    boolean remindedToday = RemindCacheHelper.getInstance().isReminded(storeId, DateUtils.getCurrentTimeDate());
                    rlRemind.setVisibility(remindedToday ? View.GONE : View.VISIBLE);
                    tvRemind.setText(baseResultEntity.getData());
                    RemindCache remindCache = new RemindCache();
                    remindCache.setStoreId(storeId);
                    remindCache.setDate(DateUtils.getCurrentTimeDate());
                    RemindCacheHelper.getInstance().saveData(remindCache);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                rlRemind.setVisibility(View.GONE);
            }
        });
        // When the timer started with 5000 emits true, the reminder is hidden whatever the network
        // result was.
        TimerHelper.getInstance().startRxTimer(5000, new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    rlRemind.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the tabs from the decoration tab list; a null or empty list switches to the no-store
     * state.
     */
    public void dealTab(List<HomePageEntity.StoreHomePageEntity.Tabs> list, DecorationEntity decorationEntity) {
        if (list != null && list.size() != 0) {
            CacheHelper.getInstance().savePageDecoration(decorationEntity);
            // Sum of the status bar, the search row and a 60dp distance; for example 72 + 120 +
            // 180 = 372 pixels.
            int topMargin = StatusBarUtil.getStatusBarHeight(getContext()) + mSend.getHeight() + Decoration.getDistance(R.dimen.dp_60);
            Decoration.setTopMargin(topMargin);
            DecorationFragment decorationFragment;
            List<StoreHomeTabEntity> list1 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                StoreHomeTabEntity storeHomeTabEntity = new StoreHomeTabEntity();
                storeHomeTabEntity.setTitle(list.get(i).getTitle());
                /**
                 *  isTopOpen  判断是否为自定义顶部
                 */
                int panelMarginTop=topMargin;
                // With the custom top on, tab 0 starts at 0 so its content runs under the
                // transparent bar; the other tabs are pushed below it.
                if (isTopOpen && i == 0) {
                    panelMarginTop = 0;
                }
                // Only tab 0 is told a home-page decoration exists, and only when one was sent.
                decorationFragment = DecorationFragment.newInstance(list.get(i).getId(), panelMarginTop,i == 0 && decorationEntity != null);
                if(i == 0){
                    firstDecorationFragment=decorationFragment;
                }
                storeHomeTabEntity.setFragment(decorationFragment);
                list1.add(storeHomeTabEntity);
            }
            // setIndicator must run before changeText below, because changeText refreshes
            // commonNavigator.
            setIndicator(list1);
            view_pager_store.setCurrentItem(0);

            if (view_pager_store.getCurrentItem() == 0 && isTopOpen) {
                mainPageTopColor = getResources().getColor(R.color.transparent);//透明
                mLayoutBack.setBackgroundColor(mainPageTopColor);
                currentIsTransparent = true;
                changeText(true);
            }
            searchFragmentAdapter = new StoreFragmentAdapter(getChildFragmentManager(), list1);
            view_pager_store.setAdapter(searchFragmentAdapter);
            // The offscreen limit equals the tab count, so every tab fragment stays alive once
            // created.
            view_pager_store.setOffscreenPageLimit(list1.size());

        } else {
            showEmpty();
        }
    }

    private Drawable getDrawable(int id) {
        // Bounds are set because setCompoundDrawables draws nothing for a drawable without bounds.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 定位回调
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Any granted request starts location.
        startLocation();
    }

    /**
     * 权限拒绝回调
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a denied fine-location permission shows the dialog; its button checks again and
        // closes the dialog.
        for (int i = 0; i < perms.size(); i++) {
            String s = perms.get(i);
            //使用的是定位权限
            if (StringUtils.isEquals("android.permission.ACCESS_FINE_LOCATION", s)) {
                LocationPermissionDeniedDialog locationPermissionDeniedDialog = DialogUtils.getInstance().getLocationPermissionDeniedDialog(getActivity());
                locationPermissionDeniedDialog.show();
                locationPermissionDeniedDialog.setOnClickListener(() -> {
                    checkPermission();
                    locationPermissionDeniedDialog.dismiss();
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into the onPermissionsGranted or
        // onPermissionsDenied calls above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the GPS settings always retries location, whatever the result code.
        if (requestCode == GPS_REQUEST_CODE) {
            startLocation(); // 重新定位
        } else if (requestCode == CHANGE_STORE_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                MacthedStoreEntity storeEntity = (MacthedStoreEntity) bundle.getSerializable("extra_data");
                if (storeEntity != null) {
                    this.storeEntity=storeEntity;
                    String storeId = storeEntity.getStoreId();
                    if (!TextUtils.isEmpty(storeId)) {
                        loadHomePageInfoByStoreId(App.getContext().addressAdCode, storeId);
                    }
                }
            }
        }


    }

    @Override
    public void getSwitchStores() {
        // Answers the switch-stores result by telling the cart, through RxBus, to refresh its
        // list.
        RxBus.getDefault().post((new ShoppingCartEvent()).new RefreshCartListDataEvent(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshLoadingEvent.RefreshEvent event) {
        // Delivered on the main thread; only a refresh flag of true hides the loading animation.
        if (event.isRefresh) {
            hideAnimLoading();
        }
    }

    private void showEmpty() {
        // Store and channel ids are cleared from Constants and App, and the top returns to a white
        // bar with a dark label.
        ll_empty.setVisibility(View.VISIBLE);
        setBanner();
        hintLoading();
        magic_indicator.setVisibility(View.GONE);
        view_pager_store.setVisibility(View.GONE);
        Constants.cacheStoreId(null);
        Constants.cacheChannelId(null);
        App.getContext().storeId = null;
        App.getContext().channelId = null;
        isSpruce = false;
        mLayoutBack.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tvCityName.setTextColor(Color.parseColor("#333333"));
        tvCityName.setCompoundDrawables(null, null, getDrawable(R.drawable.home_location_more), null);

    }

    private void setBanner() {
        // Shows the three bundled banner images, autoplaying; the list and loader are rebuilt on
        // each call.
        imagePath = new ArrayList<>();
        imagePath.add(R.drawable.banner1);
        imagePath.add(R.drawable.banner2);
        imagePath.add(R.drawable.banner3);
        MyImageLoader mMyImageLoader = new MyImageLoader();//自定义加载器
        banner.setImageLoader(mMyImageLoader);//加载图片的ImageLoader对象
        banner.setBannerAnimation(Transformer.ZoomOutSlide);//轮播图片的动画效果
        banner.setImages(imagePath);
        banner.isAutoPlay(true);//设置自动轮播
        banner.setIndicatorGravity(6);//设置指示器的位置
        banner.start();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With the custom top on, tab 0 gets back its saved colour and, if transparent, its last
        // alpha; any other tab gets a white, full-width, opaque bar.
        if (isTopOpen) {
            mLayoutBack.setBackgroundColor(position == 0 ? mainPageTopColor : getResources().getColor(R.color.white));
            if (currentIsTransparent && position == 0) {
                changeText(true);
                changeLayout(true, currentAlpha);
            } else {
                changeText(false);
                changeLayout(false, 1);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Loads banner images through Glide with the application context and crops them to fill the
     * view.
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }

    /**
     * Cloned from the search row on the first changeTopShow; until then changeLayout changes no
     * constraints.
     */
    private ConstraintSet constraintSet;
    private int minWidth;
    /**
     * minWidth is 142dp and maxWidth is screen width minus 30dp minus minWidth; on a 1080-pixel
     * screen with 90 and 426 pixels that gives 564, so alpha 0.5 makes the search box 708 wide and
     * alpha 1 makes it 990.
     */
    private int maxWidth;

    /**
     * When the style is unchanged only alpha and width are updated. A style change is applied only
     * with the custom top on, isResetColor set and tab 0 showing; otherwise it is ignored and
     * currentIsTransparent keeps its old value.
     */
    public void changeTopShow(boolean isResetColor, boolean isTransparent, float alpha) {
        if (constraintSet == null) {
            constraintSet = new ConstraintSet();
            constraintSet.clone(mSend);
            minWidth = Decoration.getDistance(R.dimen.dp_142);
            maxWidth = Decoration.screenWidth() - Decoration.getDistance(R.dimen.dp_30) - minWidth;
        }
        currentAlpha = alpha;
        if (currentIsTransparent == isTransparent) {
            // Alpha runs from 0 to 1 and becomes 0 to 255; 0.4 gives 102.
            mLayoutBack.getBackground().setAlpha((int) (alpha * 255));
            changeLayout(isTransparent, alpha);
        } else {
            if (isTopOpen && isResetColor && view_pager_store != null && view_pager_store.getCurrentItem() == 0) {
                mainPageTopColor = isTransparent ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.white);
                mLayoutBack.setBackgroundColor(mainPageTopColor);
                mLayoutBack.getBackground().setAlpha((int) (alpha * 255));
                changeLayout(isTransparent, alpha);
                currentIsTransparent = isTransparent;
                changeText(currentIsTransparent);
            }
        }
    }

    public void licence(int position) {
        // Hides the whole top bar through the view alpha; noLicence below shows it again.
        if (mLayoutBack != null) {
            mLayoutBack.setAlpha(0);
        }
    }

    public void noLicence(int position) {
        if (mLayoutBack != null) {
            mLayoutBack.setAlpha(1);
        }
    }

    private void changeLayout(boolean isTransparent, float alpha) {
        try {
            if (constraintSet != null) {
                // The old end constraint is cleared first so the new one replaces it instead of
                // conflicting.
                constraintSet.clear(R.id.ll_search, ConstraintSet.END);
                constraintSet.constrainWidth(R.id.ll_search, (int) (minWidth + maxWidth * alpha));
                // Opaque: the search box ends at the row's end and the QR icon is hidden.
                // Transparent: it ends at the QR icon, which is shown.
                if (!isTransparent) {
                    tvCityName.setShadowLayer(0, 0, 0, Color.parseColor(getString(R.string.tv_color_222)));
                    constraintSet.connect(R.id.ll_search, ConstraintSet.END, mSend.getId(), ConstraintSet.END);
                } else {
                    tvCityName.setShadowLayer(3, 0, 3, Color.parseColor("#4d000000"));
                    constraintSet.connect(R.id.ll_search, ConstraintSet.END, R.id.iv_qr, ConstraintSet.START);
                }
                constraintSet.applyTo(mSend);
            }
            iv_qr.setVisibility(isTransparent ? View.VISIBLE : View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 修改页面颜色
     *
     * @param isTransparent
     */
    private void changeText(boolean isTransparent) {
        // Also sets isSpruce, so the titles rebuilt by notifyDataSetChanged take matching colours;
        // commonNavigator must already exist.
        if (storeLayout != null) {
            storeLayout.setVisibility(isTransparent ? View.VISIBLE : View.GONE);
        }
        tvCityName.setTextColor(Color.parseColor(isTransparent ? "#FFFFFF" : "#333333"));
        tvCityName.setCompoundDrawables(null, null, getDrawable(isTransparent ? R.drawable.icon_more_address_home_white : R.drawable.home_location_more), null);
        iv_qr.setImageResource(isTransparent ? R.drawable.icon_qrcode_home_white : R.drawable.btn_vipqr_black);
        isSpruce = isTransparent;
        commonNavigator.notifyDataSetChanged();
    }

    /**
     * 地址改变响应
     *
     * @param event
     */
    @Override
    public void OnAddressChange(AddressSearchEvent.AddressChangeEvent event) {
        // The flags are saved first because the load below leads to dealHomePageInfo and
        // dealStore, which read them.
        isReload = event.isReload;
        isChangeAddress = event.isChange;
        if (event.isChange) {
            if (tvCityName != null && !TextUtils.isEmpty(App.getContext().address)) {
                tvCityName.setText("送至: "+App.getContext().address);
            }
            loadHomePageInfo(App.getContext().customerLat, App.getContext().customerLng, App.getContext().addressAdCode);
            // The label is checked after loadHomePageInfo, which writes its error text right away
            // when the coordinates are zero; in that case no loading animation is shown.
            if (event.isShowLoading && tvCityName != null && !tvCityName.getText().toString().contains("定位错误")) {
                showAnimLoading();
            }
        }
    }

    @Override
    public void onSuccess(TemplatedBean platForm) {
        // Caches the platform template id from the chat presenter.
        Constants.cachePlatFormTemplatedId(platForm.getPlatForm());
    }

    @Override
    public void showShoppingCartItemList(List<ShoppingCartBean> result, boolean isCanDeal) {
        // Stores per-item numbers and the cart item count for the cart list.
        ProductStockUtils.getInstance().saveItemNumber(result);
        ProductStockUtils.getInstance().saveCartItemNum(result);
    }

    @Override
    public void deleteShopCartItem(String result) {

    }

    @Override
    public void modityShopResult(String result) {

    }

    @Override
    public void modityShopResultByCustomer() {

    }

    @Override
    public void dealResult(MerHomeFramePageResult resultEntity) {

        List<MerHomeFramePageResult.PageModuleListBean> pageModuleList =
                resultEntity.getPageModuleList();
        if (!ListUtils.isEmpty(pageModuleList)) {
            JsonParser parser = new JsonParser();
            JsonObject ex = parser.parse(pageModuleList.get(0).getExtend()).getAsJsonObject();
            SpManager.getInstance().keepHotSearch(ex.get("searchWord").getAsString());
            HotSearchUtils.getInstance().dealHot(tvHot, ex.get("searchWord").getAsString());
        }
    }

    @Override
    public void pageInfo(PageInfoResult pageInfoResult) {

    }

    @Override
    public void pageInfoError() {

    }

    @Override
    public void dealCommonShop(CategoryCommoditiesResult result) {

    }

    @Override
    public void onMore() {
        if(getActivity()!=null){
            Intent intent = new Intent(getActivity(), StoreSelectActivity.class);
            startActivityForResult(intent, CHANGE_STORE_CODE);
        }
    }

    /**
     * Despite its name it sets the top bar's size: full width and the given height in pixels or
     * WRAP_CONTENT.
     */
    private void getHeight(int height) {
        ViewGroup.LayoutParams layoutParams = mLayoutBack.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        mLayoutBack.setLayoutParams(layoutParams);
    }
}
