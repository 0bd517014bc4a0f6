/*
 * Submits a new bank card through the BaseApi/HttpManager stack and reports the outcome to the
 * view. A loading dialog opens before the request, and each listener path (success, error, cancel)
 * closes it, so every outcome leaves the dialog hidden.
 */
package app.zalletix.presenter.commission;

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

public class AddBankCardPresenter extends BasePresenter {
    AddBankCardView addBankView;

    public AddBankCardPresenter(BaseView view, RxAppCompatActivity activity) {
        super(view, activity);
        // The view must implement AddBankCardView; any other BaseView makes this cast throw
        // ClassCastException when the presenter is built.
        addBankView = (AddBankCardView) view;
    }

    public void addBankCard(final AddBankCardModel addBankModel) {
        // The dialog opens before the listener and request are created, so it is already showing
        // when HttpManager starts the call.
        addBankView.showLoadingDialog();

        HttpOnNextListener<String> listener = new HttpOnNextListener<String>() {
            @Override
            public void onNext(String msg) {
                addBankView.hintLoadingDialog();
                addBankView.addBankSuccess(msg);
            }

            @Override
            public void onError(String e) {
                // The base listener's error handling runs before the dialog is hidden and the
                // message is handed to the view.
                super.onError(e);
                addBankView.hintLoadingDialog();
                addBankView.onError(e);

            }

            @Override
            public void onCancel() {
                super.onCancel();
                addBankView.hintLoadingDialog();

            }
        };
        BaseApi baseApi = new BaseApi<String>(listener,activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).addBankCard(addBankModel);
            }
        };
        // The token from getToken() and a new TokenErrorInterceptor go with the request, so token
        // errors are handled by that interceptor.
        HttpManager.getInstance().doHttpDeal(baseApi,getToken(),new TokenErrorInterceptor());
    }
}
