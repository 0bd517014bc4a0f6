/*
 * Asks the server to switch the current store by sending a SwitchStoresModule through the PUT
 * service, then tells SwitchStoresView whether it succeeded or failed. The request goes through
 * HttpManager with the presenter's token and a TokenErrorInterceptor.
 */
package app.zalletix.presenter.shopcart;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpPutService;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

//切换超市
public class SwitchStoresPresenter extends BasePresenter {

    private SwitchStoresView mSwitchStoresView;

    public SwitchStoresPresenter(BaseView view, RxAppCompatActivity activity) {
        super(view, activity);
        mSwitchStoresView = (SwitchStoresView) view;
    }

    public void getSwitchStores(SwitchStoresModule switchStoresModule) {

        BaseApi baseApi = new BaseApi<String>(new HttpOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                // The String reply is not read; any successful response simply triggers the view's
                // getSwitchStores callback.
                mSwitchStoresView.getSwitchStores();
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                // The error text reaches the view after the listener's own onError has run.
                mSwitchStoresView.onError(e);
            }
        }, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPutService.class).getSwitchStores(switchStoresModule);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi, getToken(), new TokenErrorInterceptor());
    }

}
