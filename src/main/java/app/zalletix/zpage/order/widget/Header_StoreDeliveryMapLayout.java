/*
 * Shows a map header for store-delivery orders. bindData sets the click handlers, notice, store
 * name and which rows are visible for statuses 3 and 5. initMapView gets the AMap and sizes the
 * map to half the screen height. Once the map has loaded, it either centres on the store for
 * status 3 or calls dealDelivery for status 5. dealDelivery stores the courier phone and delivery
 * id and asks PositionPresenter for the courier's position. initMap moves the camera and calls
 * drawMarkers, which replaces all overlays with an address marker and a store or courier marker.
 * onDestroy passes on to the LocationView created in initMapView.
 */
package app.zalletix.zpage.order.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.presenter.order.PositionPresenter;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.address.view.LocationView;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.google.gson.Gson;

import java.math.BigDecimal;

/**
 * Map header for store-delivery orders at status 3 or 5. Use the (Activity,
 * OrderDetailsBeanRequest) constructor: the other constructors leave mActivity and orderDetails
 * null, so the map callbacks do nothing.
 */
public class Header_StoreDeliveryMapLayout extends FrameLayout {


    @BindView(R.id.iv_refresh_map)
    ImageView ivRefreshMap;
    @BindView(R.id.rl_delivery)
    RelativeLayout rlDelivery;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.activity_order_rl)
    RelativeLayout activityOrderRl;
    @BindView(R.id.mv_activity_map)
    MapView mapView;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_courier_phone)
    TextView tvCourierPhone;
    private Activity mActivity;
    private LocationView mLocationView;
    private AMap aMap;
    private OrderDetailsBeanRequest orderDetails;
    /**
     * mCourierPhone and mDeliveryId are written by dealDelivery and read when the phone or refresh
     * view is clicked. They are null until a split with a courier name has been seen.
     */
    private String mCourierPhone;
    private String mDeliveryId;

    /**
     * The orderDetails stored here is the one the map-loaded callback and drawMarkers read. It is
     * separate from the argument passed to bindData.
     */
    public Header_StoreDeliveryMapLayout(Activity context, OrderDetailsBeanRequest orderDetailsBeanRequest) {
        super(context);
        this.mActivity = context;
        this.orderDetails = orderDetailsBeanRequest;
        init();
    }

    public Header_StoreDeliveryMapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Header_StoreDeliveryMapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //加载视图
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_map, this, true);
        ButterKnife.bind(this, view);
    }


    /**
     * Only statuses 3 and 5 keep the map area visible; every other status hides activityOrderRl.
     * The click lambdas read mDeliveryId and mCourierPhone when they run, so they see values that
     * dealDelivery stores after this call.
     */
    public void bindData(OrderDetailsBeanRequest orderDetails, PositionPresenter mPositionPresenter) {
        if (orderDetails.getOrderStatus() == 3 || orderDetails.getOrderStatus() == 5) {
            ivRefreshMap.setOnClickListener(v -> {
                mPositionPresenter.getPosition(mDeliveryId);
            });

            tvCourierPhone.setOnClickListener(v -> {
                showDialog(mCourierPhone);
            });
            // Same notice rule as the list header, applied to tvDiscount: hidden when
            // orderPagePoint is empty, shown with its text otherwise. Nothing changes when no
            // notice is stored.
            if (!StringUtils.isEmpty(Constants.getNotice())) {
                NoticeResult noticeResult = new Gson().fromJson(Constants.getNotice(), NoticeResult.class);
                if (StringUtils.isEmpty(noticeResult.getOrderPagePoint())) {
                    tvDiscount.setVisibility(GONE);
                } else {
                    tvDiscount.setVisibility(VISIBLE);
                    tvDiscount.setText(noticeResult.getOrderPagePoint());
                }
            }
            if (orderDetails.getStore() != null) {
                tv_store_name.setText(orderDetails.getStore().getName());
            } else {
                tv_store_name.setText("暂无门店信息");
            }
            // The courier row appears only while the order is out for delivery (5). The refresh
            // icon follows the same rule below.
            switch (orderDetails.getOrderStatus()) {
                case 3:
                    rlDelivery.setVisibility(View.GONE);
                    break;
                case 5:
                    rlDelivery.setVisibility(View.VISIBLE);
                    break;
            }
            if (orderDetails.getOrderStatus() != 5) {
                ivRefreshMap.setVisibility(GONE);
            } else {
                ivRefreshMap.setVisibility(VISIBLE);
            }
        } else {
            activityOrderRl.setVisibility(GONE);
        }
    }

    /**
     * Acts only when deliveryType equals "2", and visits every split in order. Later splits
     * overwrite the text and the stored phone and id written by earlier ones. A position request
     * is sent for each split that has a courier name. When the name is empty, the phone view is
     * hidden and no position is requested.
     */
    public void dealDelivery(OrderDetailsBeanRequest orderDetails, PositionPresenter mPositionPresenter) {
        if (orderDetails != null) {
            if (StringUtils.isEquals(orderDetails.getDeliveryType(), "2")) {
                for (int i = 0; i < orderDetails.getOrderSplits().size(); i++) {
                    OrderDetailsBeanRequest.OrderSplit.CityDeliveryInfo cityDeliveryInfo = orderDetails.getOrderSplits().get(i).getCityDeliveryInfo();
                    if (cityDeliveryInfo != null) {
                        if (StringUtils.isEmpty(cityDeliveryInfo.getCourierName())) {
                            tvInfo.setText("配送员正在为您配送");
                            tvCourierPhone.setVisibility(GONE);
                        } else {
                            tvCourierPhone.setVisibility(VISIBLE);
                            tvInfo.setText("配送员 " + cityDeliveryInfo.getCourierName() + " 正在为您配送");
                            mCourierPhone = cityDeliveryInfo.getCourierPhone();
                            mDeliveryId = cityDeliveryInfo.getDeliveryId();
                            mPositionPresenter.getPosition(cityDeliveryInfo.getDeliveryId());
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a HintDialog with the phone number as its message. "取消" only dismisses it, while "呼叫"
     * dismisses it and then starts a call through UIHelper. It relies on mActivity, which only the
     * two-argument constructor sets.
     */
    public void showDialog(final String phoneNum) {
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(mActivity, phoneNum, "", "取消", "呼叫", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                UIHelper.startToPhone(mActivity, phoneNum);
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();

    }

    /**
     * Sets the map container to half the screen height using integer division; for example,
     * heightPixels 1920 gives 960.
     */
    public void setLayout() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        ViewGroup.LayoutParams layoutParams = activityOrderRl.getLayoutParams();
        layoutParams.height = height / 2;
        activityOrderRl.setLayoutParams(layoutParams);
    }

    /**
     * aMap is fetched from the MapView only once and reused on later calls. The load listener
     * reads the orderDetails field, not a parameter, so the status it acts on is the one given to
     * the constructor.
     */
    public void initMapView(Bundle savedInstanceState, RecyclerView rv_order_details, PositionPresenter mPositionPresenter) {
        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //不显示定位按钮和缩放控件
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        setLayout();
        //地图加载完成事件回调
        aMap.setOnMapLoadedListener(() -> {
            if (orderDetails != null) {
                switch (orderDetails.getOrderStatus()) {
                    case 3:
                        if (orderDetails.getStore() != null) {
                            initMap(orderDetails.getStore().getLatitude(), orderDetails.getStore().getLongitude());
                        }
                        break;
                    case 5:
                        dealDelivery(orderDetails, mPositionPresenter);
                        break;
                }
            }
        });
        mLocationView = new LocationView(savedInstanceState, aMap, mapView, mActivity, rv_order_details, 3);
        mLocationView.setFirstLoc(false);
    }


    /**
     * Parses both strings before aMap is checked, so a null or non-numeric coordinate throws even
     * when there is no map. The camera target is (lat, lng) with zoom 15 and no tilt or bearing.
     */
    public void initMap(String lat, String lng) {
        double latitude = Double.parseDouble(lat);
        double longitude = Double.parseDouble(lng);
        if (aMap != null) {
            CameraPosition cameraPosition = new CameraPosition(new LatLng(latitude, longitude),
                    15f,
                    0f,
                    0f);
            CameraUpdate cU = CameraUpdateFactory.newCameraPosition(cameraPosition);
            aMap.moveCamera(cU);
            drawMarkers(lat, lng);
        }
    }

    public void onDestroy() {
        if (mLocationView != null) {
            mLocationView.onDestroy();
        }
    }

    /**
     * Builds the second marker's icon from custom_info_window. For any status other than 5, the
     * marker sits at the store's own coordinates, the lat/lng arguments are ignored, and the icon
     * is a business icon for 3 or a courier icon otherwise. For 5, the marker sits at lat/lng and
     * a distance label is shown.
     */
    public void drawMarkers(String lat, String lng) {
        View inflate1 = LayoutInflater.from(getContext()).inflate(R.layout.custom_info_window, null);
        LinearLayout linearLayout = (LinearLayout) inflate1.findViewById(R.id.ll);
        RelativeLayout ll_come = (RelativeLayout) inflate1.findViewById(R.id.ll_come);
        ImageView iv_come = (ImageView) inflate1.findViewById(R.id.iv_come);
        ImageView view = (ImageView) inflate1.findViewById(R.id.iv_mig);
        TextView tv_distance = (TextView) inflate1.findViewById(R.id.tv_distance);
        Double latitude;
        Double longitude;
        if (orderDetails.getOrderStatus() != 5) {
            latitude = Double.valueOf(orderDetails.getStore().getLatitude());
            longitude = Double.valueOf(orderDetails.getStore().getLongitude());
            linearLayout.setVisibility(View.VISIBLE);
            ll_come.setVisibility(View.GONE);
            if (orderDetails.getOrderStatus() == 3) {
                iv_come.setImageResource(R.drawable.icon_business_map);
            } else {
                iv_come.setImageResource(R.drawable.icon_courier_map);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
            ll_come.setVisibility(View.VISIBLE);
            LatLng addressLatLng = new LatLng(Double.valueOf(orderDetails.getAddress().getLatitude()), Double.valueOf(orderDetails.getAddress().getLongitude()));
            LatLng shopLatLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
            // This is the straight-line distance in metres from the delivery address to lat/lng.
            // Below 1000 it is truncated, so 850.7 shows as "850m". Otherwise it is divided by
            // 1000 and rounded up to one decimal, so 1234.5 shows as "1.3km".
            float distance = AMapUtils.calculateLineDistance(addressLatLng, shopLatLng);
            if ((int) distance < 1000) {
                tv_distance.setText((int) distance + "m");
            } else {
                BigDecimal b = new BigDecimal(distance);
                BigDecimal kilo = new BigDecimal(1000);
                tv_distance.setText(b.divide(kilo, 1, BigDecimal.ROUND_UP) + "km");
            }
            latitude = Double.valueOf(lat);
            longitude = Double.valueOf(lng);
        }
        // 构建 Marker 图标
        aMap.clear();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.custom_info, null);
        // The first marker always sits at the delivery address and uses the custom_info view as
        // its icon.
        MarkerOptions customterminalPnt = new MarkerOptions()
                .position(new LatLng(Double.valueOf(orderDetails.getAddress().getLatitude()), Double.valueOf(orderDetails.getAddress().getLongitude())))
                .icon(BitmapDescriptorFactory.fromView(inflate))
                .draggable(true);
        aMap.addMarker(customterminalPnt).showInfoWindow();
        MarkerOptions mqrkerOptions = new MarkerOptions();
        mqrkerOptions.position(new LatLng(latitude, longitude));
        mqrkerOptions.icon(BitmapDescriptorFactory.fromView(inflate1));
        mqrkerOptions.draggable(true);
        aMap.addMarker(mqrkerOptions)
                .showInfoWindow();
    }
}
