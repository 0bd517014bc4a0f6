/*
 * Loads a store's coupon list and requests card vouchers through the BaseApi/HttpManager stack,
 * forwarding the results to StoreCouponView. Only getCardVoucher shows a loading dialog, and each
 * of its listener callbacks hides it. Both requests send the token from getToken() and a
 * TokenErrorInterceptor.
 */
package app.zalletix.presenter.coupon;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpPostService;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.presenter.store.DiscountCouponModule;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class StoreCouponPresenter extends BasePresenter {


    private StoreCouponView mView;

    public StoreCouponPresenter(BaseView view, RxAppCompatActivity activity) {
        super(view, activity);
        // A view that does not implement StoreCouponView makes this cast throw when the presenter
        // is built.
        this.mView = (StoreCouponView) view;
    }

    public void getStoreCouponList(final StoreCouponModule module) {

        // This request shows no loading dialog, so none of its callbacks touch one.
        BaseApi<List<StoreCouponReceiveBean>> baseApi = new BaseApi<List<StoreCouponReceiveBean>>(new HttpOnNextListener<List<StoreCouponReceiveBean>>() {
            @Override
            public void onNext(List<StoreCouponReceiveBean> o) {
                mView.showStoreCouponList(o);
            }

            @Override
            public void onError(String msg) {
                // The base listener handles the error before the message is passed to the view.
                super.onError(msg);
                mView.onError(msg);
            }
        }, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getStoreCouponList(module);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi, getToken(), new TokenErrorInterceptor());
    }

    public void getCardVoucher(final DiscountCouponModule discountCouponModule) {

        HttpOnNextListener<DiscountCouponResult> listener = new HttpOnNextListener<DiscountCouponResult>() {
            @Override
            public void onNext(DiscountCouponResult discountCouponModule) {
                mView.hintLoadingDialog();
                mView.getCardVoucher(discountCouponModule);
            }

            // Unlike onCancel, this override does not call super, so only the dialog is hidden and
            // the view is told.
            @Override
            public void onError(String e) {
                mView.hintLoadingDialog();
                mView.onError(e);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                mView.hintLoadingDialog();
            }

        };
        // The dialog opens after the listener exists but before the request starts. It is closed
        // in onNext, onError and onCancel.
        mView.showLoadingDialog();

        BaseApi baseApi = new BaseApi<DiscountCouponResult>(listener, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getCardVoucher(discountCouponModule);
            }
        };
        // Sends the request with the current token; token errors go through the interceptor rather
        // than this listener.
        HttpManager.getInstance().doHttpDeal(baseApi, getToken(), new TokenErrorInterceptor());
    }

}
