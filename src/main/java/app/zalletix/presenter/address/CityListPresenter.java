/*
 * Loads the full city list, searches cities by name and loads hot cities, passing each list to a
 * CityListView. The first two requests use a BDialogObserver tied to the activity. Every failure
 * calls the view's onError with no message, so the view cannot tell which request failed.
 */
package app.zalletix.presenter.address;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.CityBean;
import app.zalletix.model.javabean.CityListBean;
import app.zalletix.remote.NetFactory;

import java.util.List;

public class CityListPresenter extends BaseNPresenter {

    private CityListView mCityListView;
    private Activity activity;

    public CityListPresenter(CityListView mView,Activity activity) {
        this.mCityListView = mView;
        this.activity=activity;
    }

    //获取城市列表
    public void getCityList(){
        NetFactory.SERVICE_API.getCityList()
                .subscribe(new BDialogObserver<List<CityBean>>(this,activity) {
                    @Override
                    public void onSuccess(List<CityBean> list) {
                        mCityListView.getCityList(list);
                    }
                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        mCityListView.onError();
                        return false;
                    }
                });
    }
    //获取城市搜索列表
    public void getCitySearchList(String name){

        NetFactory.SERVICE_API.getCitySearchList(name)
                .subscribe(new BDialogObserver<List<CityListBean>>(this,activity) {
                    @Override
                    public void onSuccess(List<CityListBean> list) {
                        mCityListView.getCitySearchList(list);
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        mCityListView.onError();
                        return false;
                    }
                });

    }
    //获取热门城市列表
    public void getHotCitys() {
        // Uses SuccessObserver rather than BDialogObserver and passes no activity, so this request
        // runs without the dialog observer's handling.
        NetFactory.SERVICE_API.getHotCitys()
                .subscribe(new SuccessObserver<List<CityListBean>>() {

                    @Override
                    public void onSuccess(List<CityListBean> model) {
                        mCityListView.showHotDataList(model);
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        mCityListView.onError();
                        return false;
                    }
                });
    }

}
