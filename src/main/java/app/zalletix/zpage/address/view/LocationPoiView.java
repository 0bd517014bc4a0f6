/*
 * Turns a keyword typed for one city into a list of places to pick from. setSearchApi queries the
 * address service, copies each result into a LocationInfoBean and refreshes the adapter. A tap on
 * a row either returns the place to the caller or makes it the app-wide delivery location. The
 * list is owned here and shared with the adapter, so every update clears and refills the same
 * instance. setCityName changes the city used by the next search.
 */
package app.zalletix.zpage.address.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.model.javabean.addressbean.LocationInfoBean;
import app.zalletix.model.javabean.addressbean.NewLocationResult;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.address.AddressSearchEvent;
import app.zalletix.zpage.address.adapter.LocationSearchListAdapter;
import app.zalletix.proxy.AddressProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 按城市和关键字搜地址：结果（带到当前位置的距离）列在搜索列表里。
 * 在地图选点页（AddressLocationActivity.FLAG_CODE）点一项带着地点返回；在选收货地址页点一项即切换收货位置。
 */
public class LocationPoiView {

    private final Activity activity;
    private String cityName;
    private final EditText input;
    /**
     * Compared with AddressLocationActivity.FLAG_CODE to choose between returning the place and
     * switching the global location.
     */
    private final int flag;
    /**
     * Only the value 1 is tested: with 1, the last two flags of the change event are false; with
     * anything else they are true.
     */
    private final int mark;
    private final List<LocationInfoBean> list = new ArrayList<>();
    private final LocationSearchListAdapter adapter;

    public LocationPoiView(Activity activity, String cityName, EditText input, RecyclerView recyclerView, int flag, int mark) {
        this.activity = activity;
        this.cityName = cityName;
        this.input = input;
        this.flag = flag;
        this.mark = mark;
        adapter = new LocationSearchListAdapter(R.layout.item_address_poi_search, list, activity);
        adapter.setOnItemClickListener((view, position, data) -> onItemClick(data));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /** 在当前城市里搜关键字 */
    public void setSearchApi(Activity activity, String keyword) {
        // An empty or null keyword clears the results at once without a request, so deleting the
        // text empties the list.
        if (TextUtils.isEmpty(keyword)) {
            list.clear();
            adapter.setDataList(list);
            return;
        }
        // cityName is read when the request is made, so setCityName affects the next search, not
        // one already sent.
        NetFactory.SERVICE_API.getAddressList(cityName, keyword).subscribe(new SuccessObserver<List<NewLocationResult>>() {
            @Override
            public void onSuccess(List<NewLocationResult> results) {
                list.clear();
                // Fields are copied one by one; getDistrictCode goes into adCode, which
                // LocationView.result later sends as districtCode.
                for (NewLocationResult r : results) {
                    LocationInfoBean bean = new LocationInfoBean();
                    bean.setTitle(r.getName());
                    bean.setAddress(r.getAddress());
                    bean.setProvince(r.getProvince());
                    bean.setProvinceCode(r.getProvinceCode());
                    bean.setCity(r.getCity());
                    bean.setCityCode(r.getCityCode());
                    bean.setDistrict(r.getDistrict());
                    bean.setAdCode(r.getDistrictCode());
                    bean.setLat(r.getLat());
                    bean.setLng(r.getLng());
                    list.add(bean);
                }
                adapter.setDataList(list);
            }
        });
    }

    private void onItemClick(LocationInfoBean bean) {
        // A tap on a row with no bean does nothing.
        if (bean == null) {
            return;
        }
        // Picker mode: the place goes back with the same result code and extras that LocationView
        // uses, so both lists answer the picking screen in the same form.
        if (flag == app.zalletix.zpage.address.AddressLocationActivity.FLAG_CODE) {
            activity.setResult(LocationView.RESULT_LOCATION, LocationView.result(bean));
            activity.finish();
            return;
        }
        // Otherwise the place becomes the customer location stored on App's context; addressId is
        // set to null so no saved address stays tied to the new point.
        App.getContext().customerLat = bean.getLat();
        App.getContext().customerLng = bean.getLng();
        App.getContext().address = bean.getTitle();
        App.getContext().addressDetails = bean.getAddress();
        App.getContext().customerCityType = bean.getCityCode();
        App.getContext().cityName = bean.getCity();
        App.getContext().addressAdCode = bean.getAdCode();
        App.getContext().addressId = null;
        // The change is broadcast before the screen finishes; with mark 1 the last two constructor
        // flags are false, and otherwise true.
        AddressProxy.getInstance().onAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, mark != 1, mark != 1));
        activity.finish();
    }
}
