/*
 * Shows a map with service-area outlines, an address list below it, and a search box that looks up
 * addresses within a chosen city. initView asks the scope presenter for area outlines, which come
 * back through dealResult and are drawn as orange polygons on the AMap. LocationView drives the
 * map and the list under it, while LocationPoiView runs keyword searches. Typing, clearing the
 * box, focusing it, or picking a city from the dialog built in getCityList each rewrite the
 * visibility of mRelativeLayout, mRecycleView, mRecyclerViewSearch and llEmpty together, so only
 * one panel shows at a time.
 */
package app.zalletix.zpage.address;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CityBean;
import app.zalletix.model.javabean.CityListBean;
import app.zalletix.presenter.address.CityListPresenter;
import app.zalletix.presenter.address.CityListView;
import app.zalletix.presenter.points.ScopeContract;
import app.zalletix.presenter.points.ScopePresnter;
import app.zalletix.view.customeview.dialog.CityListDialog;
import app.zalletix.zpage.address.view.LocationPoiView;
import app.zalletix.zpage.address.view.LocationView;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.location.DPoint;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.PolygonOptions;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * @Description 选择定位，城市选择以及输入框地址
 */

public class AddressLocationActivity extends BaseActivity implements ScopeContract.View, CityListView,TextView.OnEditorActionListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_address_search_activity_input)
    EditText mSearchContent;
    @BindView(R.id.iv_address_location_activity_location)
    ImageView ivLocation;
    @BindView(R.id.mv_address_location_activity_map)
    MapView mMapView;
    @BindView(R.id.rv_address_location_activity_addressList)
    RecyclerView mRecycleView;
    @BindView(R.id.activity_address_rl)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.activity_address_search_recycler)
    RecyclerView mRecyclerViewSearch;
    @BindView(R.id.tv_address_search_activity_city)
    TextView tvCity;
    @BindView(R.id.iv_address_search_activity_clear)
    ImageView ivAddressClear;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvSelectCity)
    TextView tvSelectCity;
    private AMap aMap;
    private Bundle savedInstanceState;
    private LocationView mLocationView;
    private LocationPoiView mLocationPoiView;
    private String searchAddressName;
    private ScopePresnter mScopePresnter;
    private CityListPresenter mCityListPresenter;
    /**
     * Points of the ring currently being turned into a polygon in dealResult; it is replaced by a
     * new list for every ring.
     */
    private List<LatLng> latLnglist;
    private List<DPoint> points;
    public static final int RESULT_CODE_ADDRESS = 111;
    /**
     * 0x04 << 8 is 1024; passed to LocationPoiView as its flag argument.
     */
    public static final int FLAG_CODE = 0X04 << 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_address_location, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("定位");
        // The presenter is reused if it already exists, so calling initView again does not create
        // a second one.
        if (mScopePresnter == null) {
            mScopePresnter = new ScopePresnter(this, this);
        }
        mCityListPresenter = new CityListPresenter(this, this);
        // The answer arrives in dealResult, which draws onto aMap.
        mScopePresnter.getScopeList(getString(R.string.easy_channel_no));
        // The map is fetched once. The built-in location button and zoom controls are hidden, and
        // recentering is left to the ivLocation click in OnClick.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        mLocationView = new LocationView(savedInstanceState, aMap, mMapView, this, mRecycleView,0);
        if (mLocationPoiView == null) {
            mLocationPoiView = new LocationPoiView(this, "", mSearchContent, mRecyclerViewSearch, FLAG_CODE,0);
        }
        // Focusing the box shows the city prompt panel through dealSelectCity before anything is
        // typed.
        mSearchContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
               dealSelectCity();
            }
        });
        // The label starts as the app's current city; OnTextChanged compares against this value
        // when the box is emptied.
        tvCity.setText(App.getContext().cityName);
        mSearchContent.setOnEditorActionListener(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnTextChanged(value = R.id.et_address_search_activity_input,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void OnTextChanged(Editable s) {
        searchAddressName = s.toString();
        // Non-empty text hides the map panel and address list and shows the search results and the
        // clear icon. The label's city is pushed to LocationPoiView so results stay within it.
        if (!StringUtils.isEmpty(searchAddressName)) {
            mRelativeLayout.setVisibility(View.GONE);
            ivAddressClear.setVisibility(View.VISIBLE);
            mRecyclerViewSearch.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            mLocationPoiView.setCityName(tvCity.getText().toString());
        } else {
            // Empty text with a city other than the app's city shows the city prompt. For example,
            // if the app city is Shanghai and Hangzhou was picked, clearing the box shows
            // “Hangzhou” instead of the map. Otherwise the map panel and list come back.
            if (!tvCity.getText().toString().equals(App.getContext().cityName)) {
                dealSelectCity();
            }else{
                mRecyclerViewSearch.setVisibility(View.GONE);
                mRecycleView.setVisibility(View.VISIBLE);
                mRelativeLayout.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            }
            // The clear icon is hidden in both empty-text cases.
            ivAddressClear.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ibt_back, R.id.ll_address_search_activity_location, R.id.ll_address_search_activity_input,
            R.id.iv_address_search_activity_clear, R.id.iv_address_location_activity_location,R.id.et_address_search_activity_input})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.ll_address_search_activity_location://选择城市
                // Rapid repeat taps are dropped so one tap starts only one city request; the list
                // arrives in getCityList.
                if (!fastClickAvoider.isFastClick()) {
                    mCityListPresenter.getCityList();
                }
                break;
            case R.id.ll_address_search_activity_input://搜索框
            case R.id.et_address_search_activity_input:
                // Focusing fires the focus listener above, and the current label city is handed to
                // the search view.
                mSearchContent.requestFocus();
                mLocationPoiView.setCityName(tvCity.getText().toString());
                break;
            case R.id.iv_address_search_activity_clear://清除
                // Setting empty text fires OnTextChanged, which restores the panels for the empty
                // case.
                mSearchContent.setText("");
                break;
            case R.id.iv_address_location_activity_location:
                // A new LocationView is built on each tap. changeLatLng then moves only the camera
                // centre to its position and keeps the current zoom.
                mLocationView = new LocationView(savedInstanceState, aMap, mMapView, this, mRecycleView,0);
                mLocationView.getAMap().moveCamera(CameraUpdateFactory.changeLatLng(mLocationView.getLatLng()));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationView != null || mLocationPoiView != null) {
            mLocationView.onDestroy();
            mLocationView=null;
            mLocationPoiView=null;
        }
    }

    @Override
    public void dealResult(Map<String, List<List<String>>> scopeResult) {
        for (String key : scopeResult.keySet()) {
            List<List<String>> lists = scopeResult.get(key);
            for (int i = 0; i < lists.size(); i++) {
                latLnglist=new ArrayList<>();
                List<String> stringList = lists.get(i);
                if(!ListUtils.isEmpty(stringList)) {
                    for (int j = 0; j < stringList.size(); j++) {
                        String[] split = stringList.get(j).split(",");
                        latLnglist.add(new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0])));
                    }
                    // Stroke is opaque #ff5400; the fill is the same colour with alpha 0x59, about
                    // 89/255 or 35 percent.
                    addPolygon(Color.parseColor("#ff5400"),Color.parseColor("#59ff5400"), latLnglist);
                }
            }
        }
    }

    private void addPolygon(int strokeColor,int fillColor, List<LatLng> latLnglist ) {
        PolygonOptions polygonOptions = new PolygonOptions();
        // Points keep the order they arrived in, which sets the outline's path; the stroke is 10
        // pixels wide.
        for (LatLng latLng : latLnglist) {
            polygonOptions.add(latLng);
        }
        polygonOptions.strokeColor(strokeColor);
        polygonOptions.strokeWidth(10);
        polygonOptions.fillColor(fillColor);
        aMap.addPolygon(polygonOptions);
    }

    @Override
    public void getCityList(List<CityBean> cityListBeans) {
        List<CityListBean> listBeans = new ArrayList<>();
        for (int i = 0; i < cityListBeans.size(); i++) {
            CityListBean cityListBean = new CityListBean();
            String s = Pinyin.toPinyin(cityListBeans.get(i).getName(), "");
            cityListBean.setInitial(s.substring(0, 1));
            cityListBean.setName(cityListBeans.get(i).getName());
            cityListBean.setAdcode(cityListBeans.get(i).getAdcode());
            listBeans.add(cityListBean);
            List<CityBean.DistrictsEntity> districts = cityListBeans.get(i).getDistricts();
            for (CityBean.DistrictsEntity district : districts) {
                CityListBean bean = new CityListBean();
                String totring = Pinyin.toPinyin(cityListBeans.get(i).getName(), "");
                bean.setInitial(totring.substring(0, 1));
                bean.setName(district.getName());
                bean.setAdcode(district.getAdcode());
                listBeans.add(bean);
            }

        }
        // Sorting looks at the initial only. Collections.sort is stable, so within one letter each
        // city stays ahead of its own districts.
        Collections.sort(listBeans, (cityListBean1, t1) -> cityListBean1.getInitial().compareTo(t1.getInitial()));
        CityListDialog cityListDialog = DialogUtils.getInstance().getCityListDialog(AddressLocationActivity.this, listBeans);
        // The dialog comes from the DialogUtils instance and is shown only if not already visible.
        if (!cityListDialog.isShowing()) {
            cityListDialog.show();
        }
        // A pick updates the label and the search city, then switches to the city prompt panel.
        cityListDialog.setOnUpdateListener(cityBeen -> {
            tvCity.setText(cityBeen.getName());
            mLocationPoiView.setCityName(cityBeen.getName());
            dealSelectCity();
        });
    }

    private void dealSelectCity() {
        // Hides every other panel and shows the empty panel with the chosen city in Chinese
        // quotes.
        mRelativeLayout.setVisibility(View.GONE);
        mRecycleView.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        mRecyclerViewSearch.setVisibility(View.GONE);
        tvSelectCity.setText("“"+tvCity.getText().toString()+"”");
    }

    /**
     * These CityListView callbacks are left empty here.
     */
    @Override
    public void getCitySearchList(List<CityListBean> cityListBeans) {

    }

    @Override
    public void showHotDataList(List<CityListBean> cityListBeans) {

    }

    @Override
    public void onError() {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH. The search runs on the box's text in the label's city
        // and the key event is consumed; any other action returns false so default handling
        // continues.
        if (actionId == 3) {
            mLocationPoiView.setCityName(tvCity.getText().toString());
            mLocationPoiView.setSearchApi(this,mSearchContent.getText().toString());
            return true;
        }
        return false;
    }
}
