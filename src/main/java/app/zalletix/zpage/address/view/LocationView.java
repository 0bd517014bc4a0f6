/*
 * Runs one location fix per construction and turns it into a LocationInfoBean that recenters the
 * map and fills a one-row list. If the fix fails, the last position cached in Constants is rebuilt
 * into a bean instead, and each successful fix refreshes that cache. Every callback checks
 * isStopped first, so after stopLocation or destroyLocation a late fix changes nothing. mark
 * decides whether a list is built and what a tapped row does; the location-only constructor uses
 * -1.
 */
package app.zalletix.zpage.address.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.model.javabean.addressbean.LocationInfoBean;
import app.zalletix.zpage.address.adapter.LocationListAdapter;

import app.quanqiuwa.bussinessutils.utils.BaseParser;
import app.quanqiuwa.maplocation.BaseMapLocation;
import app.quanqiuwa.maplocation.LocationCenter;
import app.quanqiuwa.maplocation.OnceLocationBusiness;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位并列出当前位置：一次定位（失败时用缓存的上次位置），地图移到定位点，列表里是定位到的地点。
 * mark 0: 地图选点页，点一项带着地点返回（结果码 111）；1: 选收货地址页，点一项交给 OnItemClickListener；
 * 3: 只显示地图。
 */
public class LocationView {

    /**
     * Receives the whole list and the tapped index, so the caller reads the chosen bean itself.
     */
    public interface OnItemClickListener {
        void onItemClick(List<LocationInfoBean> list, int position);
    }

    /** 地图选点的结果码 */
    public static final int RESULT_LOCATION = 111;

    private Activity activity;
    private AMap aMap;
    private MapView mapView;
    private RecyclerView recyclerView;
    private int mark;
    /**
     * show moves the map camera only while this is true; if it is cleared before the fix arrives,
     * the camera stays where it is.
     */
    private boolean isFirstLoc = true;
    /**
     * Set by stopLocation and destroyLocation and never cleared, so once stopped, every later
     * callback is ignored.
     */
    private boolean isStopped;
    /**
     * Starts at 0,0 and holds the last point shown; getLatLng returns 0,0 until a fix or the
     * cached fallback arrives.
     */
    private LatLng latLng = new LatLng(0, 0);
    private final List<LocationInfoBean> list = new ArrayList<>();
    private LocationListAdapter adapter;
    private OnItemClickListener onItemClickListener;

    /**
     * Starts no location request: getLatLng returns 0,0 and getAMap returns null.
     */
    public LocationView() {
    }

    /** 只定位：记下当前位置供首页使用 */
    public LocationView(Activity activity) {
        this.activity = activity;
        // mark -1 matches neither click branch and no adapter is made, so a fix only updates the
        // Constants cache and latLng.
        this.mark = -1;
        startLocation();
    }

    public LocationView(Bundle savedInstanceState, AMap aMap, MapView mapView, Activity activity, RecyclerView recyclerView, int mark) {
        this.activity = activity;
        this.mapView = mapView;
        // A passed AMap wins; otherwise it is taken from the MapView, and with neither, show skips
        // the camera step.
        this.aMap = aMap != null ? aMap : (mapView != null ? mapView.getMap() : null);
        this.recyclerView = recyclerView;
        this.mark = mark;
        // mark 3 shows only the map, so no adapter is made and show leaves the list alone; the
        // adapter's own mark is 1 for mark 1 and 0 for every other value.
        if (recyclerView != null && mark != 3) {
            adapter = new LocationListAdapter(R.layout.item_address_poi, list, activity);
            adapter.setMark(mark == 1 ? 1 : 0);
            adapter.setOnItemClickListener((view, position) -> onItemClick(position));
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
        }
        startLocation();
    }

    /** 系统定位服务是否打开；没打开时提示 */
    public boolean isOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider counts as on; a missing LocationManager counts as
        // off.
        boolean open = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (!open) {
            ToastCenter.init().showCenter("请打开手机定位服务");
        }
        return open;
    }

    public void setFirstLoc(boolean firstLoc) {
        isFirstLoc = firstLoc;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public AMap getAMap() {
        return aMap;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    private void startLocation() {
        // An activity is needed to request the location, so without one nothing happens and latLng
        // stays 0,0.
        if (activity == null) {
            return;
        }
        LocationCenter.getCenter().getLocation(activity, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(BaseMapLocation location) {
                if (isStopped) return;
                LocationInfoBean bean = new LocationInfoBean();
                // The place name is preferred as the title; an empty one falls back to the full
                // address.
                bean.setTitle(TextUtils.isEmpty(location.getAddressName()) ? location.getAddress() : location.getAddressName());
                bean.setAddress(location.getAddress());
                bean.setProvince(location.getProvince());
                bean.setCity(location.getCity());
                bean.setCityCode(location.getCityType());
                bean.setDistrict(location.getRegionName());
                bean.setAdCode(location.getAdCode());
                bean.setLat(location.getLatitude());
                bean.setLng(location.getLongitude());
                // setFailAction reads this back as text split on a comma, with the first part as
                // latitude and the second as longitude.
                Constants.cacheLocationData(location.getLatitude(), location.getLongitude());
                Constants.cacheAddress(bean.getTitle());
                Constants.cacheCityName(location.getCity());
                Constants.cacheCityType(location.getCityType());
                show(bean);
            }

            @Override
            public void needOpenGps() {
                if (!isStopped) ToastCenter.init().showCenter("请打开手机定位服务");
            }

            @Override
            public void setFailAction() {
                if (isStopped) return;
                // 定位失败：用上次缓存的位置
                String cache = Constants.getCacheLocation();
                // An empty cache or the exact text "0,0" means there is no usable earlier fix, so
                // nothing is shown. Otherwise, e.g. "31.2,121.5" becomes latitude 31.2 and
                // longitude 121.5. Province and district stay unset, and adCode comes from App's
                // current address.
                if (!TextUtils.isEmpty(cache) && !"0,0".equals(cache)) {
                    String[] split = Constants.getCacheLocation().split(",");
                    LocationInfoBean bean = new LocationInfoBean();
                    bean.setTitle(Constants.getCacheAddress());
                    bean.setAddress(Constants.getCacheAddress());
                    bean.setCity(Constants.getCacheCityName());
                    bean.setCityCode(Constants.getCacheCityType());
                    bean.setAdCode(App.getContext().addressAdCode);
                    bean.setLat(BaseParser.parseDouble(split[0]));
                    bean.setLng(BaseParser.parseDouble(split[1]));
                    show(bean);
                }
            }
        });
    }

    private void show(LocationInfoBean bean) {
        // latLng is updated even with no map and no list, which is all the location-only mode
        // uses.
        latLng = new LatLng(bean.getLat(), bean.getLng());
        if (aMap != null && isFirstLoc) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
        if (adapter != null) {
            // The list always holds only the latest point: it is cleared before the one bean is
            // added.
            list.clear();
            list.add(bean);
            adapter.setDataList(list);
        }
    }

    private void onItemClick(int position) {
        // Out-of-range positions are dropped instead of throwing.
        if (position < 0 || position >= list.size()) {
            return;
        }
        // mark 1 passes the choice to the listener, which may be unset; mark 0 returns it to the
        // caller while an activity is held; mark 3 and -1 do nothing.
        if (mark == 1) {
            if (onItemClickListener != null) onItemClickListener.onItemClick(list, position);
        } else if (mark == 0 && activity != null) {
            activity.setResult(RESULT_LOCATION, result(list.get(position)));
            activity.finish();
        }
    }

    /** 地图选点返回给新建地址页的数据 */
    static Intent result(LocationInfoBean bean) {
        Intent intent = new Intent();
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("address", bean.getAddress());
        intent.putExtra("province", bean.getProvince());
        intent.putExtra("provinceCode", bean.getProvinceCode());
        intent.putExtra("city", bean.getCity());
        intent.putExtra("cityCode", bean.getCityCode());
        intent.putExtra("district", bean.getDistrict());
        intent.putExtra("districtCode", bean.getAdCode());
        intent.putExtra("lat", bean.getLat());
        intent.putExtra("lng", bean.getLng());
        return intent;
    }

    public void stopLocation() {
        // Only sets the flag: a pending fix can still arrive, but its callbacks return at once.
        isStopped = true;
    }

    public void destroyLocation() {
        // Also drops the activity, after which onItemClick skips the mark 0 return.
        isStopped = true;
        activity = null;
    }

    public void onDestroy() {
        // Stops callbacks before destroying the MapView, so a late fix cannot move the camera of a
        // destroyed map.
        destroyLocation();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
