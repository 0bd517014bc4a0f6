/*
 * Builds a request map from a store id, commodity ids and paging numbers, and posts it through
 * HttpManager with the current token. The parsed CategoryCommoditiesResult, or the error message,
 * goes back to the view. The activity given to the constructor is handed to BaseApi together with
 * the listener.
 */
package app.zalletix.more;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpPostService;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Loads one page of the store commodities a decoration module lists.
 */
public class MoreProductPresenter extends BasePresenter {
    /**
     * Kept as the contract type so showData can be called; super receives the same object.
     */
    private MoreProductContract.View view;

    public MoreProductPresenter(MoreProductContract.View view, RxAppCompatActivity activity) {
        super(view, activity);
        this.view = view;
    }

    /** pageType is the module's style; the commodities are the same whichever it is. */
    public void loadData(String storeId, int pageIndex, int pageSize, String[] storeCommodityIds, int pageType) {
        // final so the anonymous BaseApi below can capture it when it builds the call.
        final HashMap<String, Object> productMap = new HashMap<>();
        productMap.put("storeId", storeId);
        // Arrays.asList wraps the array as a list; an empty array sends an empty list, and a null
        // array throws NullPointerException here before any request starts.
        productMap.put("storeCommodityIds", Arrays.asList(storeCommodityIds));
        // pageIndex and pageSize are sent exactly as given; no range check is made.
        productMap.put("pageIndex", pageIndex);
        productMap.put("pageSize", pageSize);
        // Both callbacks hand the outcome to the view; onError first runs the listener's default
        // handling.
        HttpOnNextListener<CategoryCommoditiesResult> listener = new HttpOnNextListener<CategoryCommoditiesResult>() {
            @Override
            public void onNext(CategoryCommoditiesResult result) {
                view.showData(result);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                view.onError(e);
            }
        };
        // getObservable is called with a Retrofit instance when HttpManager runs the request, and
        // posts productMap through HttpPostService.getCouponProduct.
        BaseApi<CategoryCommoditiesResult> baseApi = new BaseApi<CategoryCommoditiesResult>(listener, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getCouponProduct(productMap);
            }
        };
        // The token and a TokenErrorInterceptor go with this request.
        HttpManager.getInstance().doHttpDeal(baseApi, getToken(), new TokenErrorInterceptor());
    }
}
