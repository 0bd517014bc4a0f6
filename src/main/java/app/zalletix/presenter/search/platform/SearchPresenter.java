/*
 * Requests the platform search list for a SearchModule and passes the SearchBeanRequest reply to
 * the SearchView. The loading dialog is shown first. A BaseApi is then dispatched through
 * HttpManager with the token and a TokenErrorInterceptor. The listener hides the dialog on
 * success, error and cancel alike before notifying the view.
 */
package app.zalletix.presenter.search.platform;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpPostService;
import app.zalletix.model.javabean.search.platform.SearchBeanRequest;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class SearchPresenter extends BasePresenter {
    private SearchView searchView;
    public SearchPresenter(BaseView view, RxAppCompatActivity activity) {
        super(view, activity);
        // Casting the shared view here means a view that is not a SearchView fails at construction
        // with ClassCastException rather than at the first callback.
        searchView =(SearchView)view;
    }

    public  void getSearchList(SearchModule searchModule){

        HttpOnNextListener<SearchBeanRequest> listner= new HttpOnNextListener<SearchBeanRequest>() {

            @Override
            public void onNext(SearchBeanRequest searchBeanRequest) {
                searchView.hintLoadingDialog();
                searchView.getSearchListSuccess(searchBeanRequest);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                searchView.hintLoadingDialog();
                searchView.onError(e);
            }

            @Override
            public void onCancel() {
                // A cancelled request only hides the dialog; the view gets neither a result nor an
                // error call.
                super.onCancel();
                searchView.hintLoadingDialog();
            }
        };
        searchView.showLoadingDialog();
        BaseApi baseApi = new BaseApi<SearchBeanRequest>(listner, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // searchModule is captured and sent unchanged when the library asks for the
                // Observable.
                return retrofit.create(HttpPostService.class).getSearchList(searchModule);
            }
        };

        HttpManager.getInstance().doHttpDeal(baseApi,getToken(),new TokenErrorInterceptor());
    }

}
