/*
 * Loads the user's coupon list and dispatches coupons, each in the same way: show the view's
 * loading dialog, build a BaseApi whose getObservable makes the Retrofit call, and run it through
 * the HttpManager singleton with the current token and a TokenErrorInterceptor. Each listener
 * callback that ends a request (onNext, onError, onCancel) hides the dialog before reporting to
 * the view.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpPostService;
import app.zalletix.entity.resulte.CardVoucherResult;
import app.zalletix.entity.resulte.DiscountCouponResult;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 优惠券管理
 */

public class DiscountCouponPresenter extends BasePresenter {
    private DiscountCouponView mDiscountCouponView;

    /**
     * The view passed in must also implement DiscountCouponView, or the cast below throws
     * ClassCastException while the presenter is being built.
     */
    public DiscountCouponPresenter(BaseView mView, RxAppCompatActivity mActivity) {
        super(mView, mActivity);
        mDiscountCouponView = (DiscountCouponView) mView;
    }

    /**
     * 获取用户优惠券
     *
     * @param cardVoucherModule
     */
    public void getCardVoucherList(CardVoucherModule cardVoucherModule) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<CardVoucherResult>() {
            @Override
            public void onNext(CardVoucherResult cardVoucherResult) {
                mDiscountCouponView.hintLoadingDialog();
                // A null result still closes the dialog but sends nothing to the view.
                if (cardVoucherResult != null)
                    mDiscountCouponView.getCardVoucherResult(cardVoucherResult);

            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mDiscountCouponView.hintLoadingDialog();
                mDiscountCouponView.onError(e);

            }

            @Override
            public void onCancel() {
                mDiscountCouponView.hintLoadingDialog();
            }
        };
        mDiscountCouponView.showLoadingDialog();
        // getObservable receives a Retrofit instance and creates the HttpPostService proxy from
        // it, so the call is only built when getObservable runs; activity is the field inherited
        // from BasePresenter.
        BaseApi<CardVoucherResult> baseApi = new BaseApi<CardVoucherResult>(httpOnNextListener, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                HttpPostService service = retrofit.create(HttpPostService.class);
                return service.getCardVoucherList(cardVoucherModule);
            }
        };
        HttpManager manager = HttpManager.getInstance();
        // getToken() is inherited from BasePresenter, and a new TokenErrorInterceptor is passed
        // with each request in this class.
        manager.doHttpDeal(baseApi, getToken(), new TokenErrorInterceptor());

    }

    /**
     * 派发优惠券
     *
     * @param cardVoucherModule
     */
    public void getCardVoucher(DiscountCouponModule cardVoucherModule) {
        // Sends a DiscountCouponModule and passes the DiscountCouponResult to the view's
        // getCardVoucher. Unlike getCardVoucherList, onNext does no null check, and onCancel calls
        // the base handler before closing the dialog.
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<DiscountCouponResult>() {
            @Override
            public void onNext(DiscountCouponResult discountCouponModule) {
                mDiscountCouponView.hintLoadingDialog();
                mDiscountCouponView.getCardVoucher(discountCouponModule);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mDiscountCouponView.hintLoadingDialog();
                mDiscountCouponView.onError(e);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                mDiscountCouponView.hintLoadingDialog();
            }
        };
        mDiscountCouponView.showLoadingDialog();
        BaseApi<DiscountCouponResult> baseApi = new BaseApi<DiscountCouponResult>(httpOnNextListener, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getCardVoucher(cardVoucherModule);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi, getToken(), new TokenErrorInterceptor());

    }
}
