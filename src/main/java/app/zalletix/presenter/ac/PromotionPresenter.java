/*
 * Runs the promotion requests and passes each result or error message to a PromotionView.
 * getPromotionList subscribes directly to the NetFactory service. The other two requests show a
 * loading dialog first, then go through HttpManager with the presenter's token and a
 * TokenErrorInterceptor. Every outcome hides the loading dialog, whether it succeeds, fails or is
 * cancelled. The only state is the view reference, which is cast once in the constructor.
 */
package app.zalletix.presenter.ac;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.HttpPostService;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.entity.resulte.PromotionResult;
import app.zalletix.remote.NetFactory;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class PromotionPresenter extends BasePresenter {

    private PromotionView mPromotionView;

    public PromotionPresenter(BaseView mBaseView, RxAppCompatActivity activity) {
        super(mBaseView, activity);
        // The cast throws ClassCastException unless the BaseView passed in also implements
        // PromotionView.
        mPromotionView = (PromotionView) mBaseView;
    }

    /**
     * Starts no dialog itself, but hides the loading dialog on both success and failure before
     * forwarding the result or the error message.
     */
    public void getPromotionList(PromotionModule promotionModule){
        NetFactory.SERVICE_API.getPromotionList(promotionModule)
                .subscribe(new SuccessObserver<PromotionResult>(){
                    @Override
                    public void onSuccess(PromotionResult promotionResults) {
                        mPromotionView.hintLoadingDialog();
                        mPromotionView.getPromotionList(promotionResults);
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        mPromotionView.hintLoadingDialog();
                        mPromotionView.onError(errorMsg);
                        return false;
                    }
                });
    }

    /**
     * The module is final because the anonymous BaseApi captures it. The observable is built from
     * getPromotionCommodityList with that module, and the result goes to the view's
     * getPromotionCutList.
     */
    public void getPromotionCutList(final PromotionListModule promotionListModule){
        HttpOnNextListener<PromotionListResult> onNextListener = new HttpOnNextListener<PromotionListResult>() {
            @Override
            public void onNext(PromotionListResult mResult) {
                mPromotionView.hintLoadingDialog();
                mPromotionView.getPromotionCutList(mResult);
            }

            @Override
            public void onError(String e) {
                mPromotionView.hintLoadingDialog();
                mPromotionView.onError(e);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                mPromotionView.hintLoadingDialog();
            }
        };

        mPromotionView.showLoadingDialog();
        // getObservable is handed the Retrofit instance and creates the HttpPostService from it,
        // so the request runs inside HttpManager's pipeline with the token passed below.
        BaseApi<PromotionResult> mBaseApi =  new BaseApi<PromotionResult>(onNextListener,activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class)
                        .getPromotionCommodityList(promotionListModule);
            }
        };
        HttpManager.getInstance().doHttpDeal(mBaseApi,getToken(),new TokenErrorInterceptor());
    }

    /**
     * Follows the same dialog, listener and HttpManager sequence as getPromotionCutList. It hands
     * the result to the view's getPromotionCommodityList.
     */
    public void getPromotionCommodityList(final PromotionListModule promotionListModule){
        HttpOnNextListener<PromotionListResult> onNextListener = new HttpOnNextListener<PromotionListResult>() {
            @Override
            public void onNext(PromotionListResult mResult) {
                mPromotionView.hintLoadingDialog();
                mPromotionView.getPromotionCommodityList(mResult);
            }

            @Override
            public void onError(String e) {
                mPromotionView.hintLoadingDialog();
                mPromotionView.onError(e);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                mPromotionView.hintLoadingDialog();
            }
        };

        mPromotionView.showLoadingDialog();
        BaseApi<PromotionResult> mBaseApi =  new BaseApi<PromotionResult>(onNextListener,activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class)
                        .getPromotionCommodityList(promotionListModule);
            }
        };
        HttpManager.getInstance().doHttpDeal(mBaseApi,getToken(),new TokenErrorInterceptor());
    }
}
