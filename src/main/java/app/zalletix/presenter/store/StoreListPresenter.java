/*
 * Requests the store list for a store picker. It shows the view's loading dialog, wraps the
 * HttpPostService getStoreList call in a BaseApi, and runs it through HttpManager with the token
 * and a TokenErrorInterceptor. Whichever listener callback ends the request (onNext, onError or
 * onCancel) closes the dialog before the view is told.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpPostService;
import app.zalletix.model.javabean.StoresBeanResult;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 选择门店
 */

public class StoreListPresenter extends BasePresenter {
    private StoreListView storeListView;

    /**
     * mView must implement StoreListView, or the cast fails with ClassCastException during
     * construction.
     */
    public StoreListPresenter(BaseView mView, RxAppCompatActivity mActivity) {
        super(mView, mActivity);
        storeListView = (StoreListView) mView;
    }

    /**
     * 获取门店列表
     *
     * @param storesModule
     */
    public void getStoreList(StoresModule storesModule) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<StoresBeanResult>() {
            @Override
            public void onNext(StoresBeanResult storeList) {
                storeListView.hintLoadingDialog();
                // There is no null check here, so the view receives whatever onNext gets.
                storeListView.getStoreList(storeList);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                storeListView.hintLoadingDialog();
                storeListView.onError(e);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                storeListView.hintLoadingDialog();
            }
        };
        storeListView.showLoadingDialog();
        // activity is the field inherited from BasePresenter, and the HttpPostService proxy is
        // only created when getObservable runs.
        BaseApi<StoresBeanResult> baseApi = new BaseApi<StoresBeanResult>(httpOnNextListener, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getStoreList(storesModule);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi, getToken(),new TokenErrorInterceptor());
    }


}
