/*
 * Runs the two goods-search requests for the SearchContact view. The goods list for a search
 * module is observed with a dialog observer tied to the caller's activity. The filter options for
 * a commodity name are fetched for the current store. Successful results go straight to the view.
 */
package app.zalletix.presenter.search;

import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.model.javabean.FilterBean;
import app.zalletix.remote.NetFactory;

import java.util.HashMap;
import java.util.List;

public class SearchPresenter extends BaseNPresenter implements SearchContact.Presenter {

    private SearchContact.View mView;

    public SearchPresenter(SearchContact.View view) {
        mView = view;
    }

    @Override
    public void getGoodsList(GoodsSearchModule searchModule, Activity activity) {
        NetFactory.SERVICE_API.getSearchGoodsList(searchModule).subscribe(new BDialogObserver<CategoryCommoditiesResult>(this, activity) {
            @Override
            public void onSuccess(CategoryCommoditiesResult model) {
                mView.onGoodsListSuccess(model);
            }

            // Returns false without touching the view, so a failed goods search produces no view
            // callback here.
            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                return false;
            }
        });
    }

    @Override
    public void getFilter(String commondityName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("storeId", Constants.getStoreId());
        // The commondityName parameter is sent under the key commodityName, together with the
        // store id from Constants.
        map.put("commodityName", commondityName);
        NetFactory.SERVICE_API.getFilter(map).subscribe(new BSuccessObserver<List<FilterBean>>(this) {
            @Override
            public void onSuccess(List<FilterBean> model) {
                mView.onFilterSuccess(model);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                // The same no-op failure handling as the goods list, so a failed filter request
                // leaves the view unchanged.
                return false;
            }
        });
    }
}
