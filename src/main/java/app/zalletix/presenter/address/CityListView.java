/*
 * Delivers the full city list as CityBean, while search results and hot cities arrive as
 * CityListBean; onError carries no detail.
 */
package app.zalletix.presenter.address;

import app.zalletix.entity.resulte.CityBean;
import app.zalletix.model.javabean.CityListBean;
import java.util.List;

/**
 * 城市列表回调
 */
public interface CityListView {
    void getCityList(List<CityBean> list);

    void getCitySearchList(List<CityListBean> list);

    void showHotDataList(List<CityListBean> list);

    void onError();
}
