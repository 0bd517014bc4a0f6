/*
 * Submits an express update through HttpManager. expressUpdate shows the loading dialog, builds a
 * BaseApi whose getObservable creates the Retrofit call, and runs it with the token and a
 * TokenErrorInterceptor. One listener serves every request and hides the dialog on success, error
 * and cancel.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpPostService;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class OrderExpressUpdatePresenter extends BasePresenter {
    private OrderExpressUpdateView orderExpressUpdateView;
    /**
     * Shared by all calls of expressUpdate. It relies on orderExpressUpdateView, which the
     * constructor sets before any request can run.
     */
    private HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String data) {
            orderExpressUpdateView.hintLoadingDialog();
            orderExpressUpdateView.orderExpressSuccess(data);
        }

        @Override
        public void onError(String e) {
            super.onError(e);
            orderExpressUpdateView.hintLoadingDialog();
            orderExpressUpdateView.onError(e);
        }

        @Override
        public void onCancel() {
            // Cancel hides the dialog but tells the view nothing else.
            super.onCancel();
            orderExpressUpdateView.hintLoadingDialog();
        }
    };

    public OrderExpressUpdatePresenter(BaseView view, RxAppCompatActivity activity){
       super(view,activity);
       this.orderExpressUpdateView =(OrderExpressUpdateView)view;
    }


    public void expressUpdate(final ExpressUpdateModel expressUpdateModel){
        orderExpressUpdateView.showLoadingDialog();
        BaseApi<String> accountMoudleBaseApi = new BaseApi<String>(httpOnNextListener, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                HttpPostService httpPostService = retrofit.create(HttpPostService.class);
                return httpPostService.expressUpdate(expressUpdateModel);
            }
        };
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(accountMoudleBaseApi,getToken(),new TokenErrorInterceptor());
    }
}
