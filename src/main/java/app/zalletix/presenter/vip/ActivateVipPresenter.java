/*
 * Sends a VIP activation request. The view's loading dialog is shown, a BaseApi builds the
 * getActivateVip Retrofit call from HttpPostService, and HttpManager runs it with the current
 * token and a TokenErrorInterceptor. Each listener callback that ends the request closes the
 * dialog first, then reports the result or error to the view.
 */
package app.zalletix.presenter.vip;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpPostService;
import app.zalletix.entity.resulte.ActivateVipResult;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 激活会员卡
 */
public class ActivateVipPresenter extends BasePresenter {
    private ActivateVipView mActivateVipView;

    /**
     * The view must implement ActivateVipView, since it is cast on construction and a mismatch
     * throws ClassCastException.
     */
    public ActivateVipPresenter(BaseView mView, RxAppCompatActivity mActivity) {
        super(mView, mActivity);
        mActivateVipView = (ActivateVipView) mView;
    }

    /**
     * 激活会员卡
     *
     * @param activateVipModule
     */
    public void getActivateVip(ActivateVipModule activateVipModule) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<ActivateVipResult>() {
            @Override
            public void onNext(ActivateVipResult activateVipResults) {
                mActivateVipView.hintLoadingDialog();
                mActivateVipView.getActivateVip(activateVipResults);
            }

            @Override
            public void onError(String e) {
                // The base onError runs before the dialog closes, and the error text is then
                // forwarded to the view.
                super.onError(e);
                mActivateVipView.hintLoadingDialog();
                mActivateVipView.onError(e);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                mActivateVipView.hintLoadingDialog();
            }
        };
        mActivateVipView.showLoadingDialog();
        // activity is inherited from BasePresenter, and activateVipModule is captured by the
        // anonymous class and passed to getActivateVip when getObservable runs.
        BaseApi<ActivateVipResult> baseApi = new BaseApi<ActivateVipResult>(httpOnNextListener, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                HttpPostService service = retrofit.create(HttpPostService.class);
                return service.getActivateVip(activateVipModule);
            }
        };
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(baseApi, getToken(),new TokenErrorInterceptor());

    }
}
