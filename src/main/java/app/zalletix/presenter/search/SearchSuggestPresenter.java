/*
 * Fetches search suggestions for a keyword module and gives the resulting list to the
 * SearchSuggestView. The loading dialog is shown before HttpManager dispatches the request with
 * the token and a TokenErrorInterceptor. Data, error and cancel all hide the dialog, so it cannot
 * stay open after any of the three outcomes.
 */
package app.zalletix.presenter.search;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpPostService;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

/*搜索主页 联想搜索推荐*/
public class SearchSuggestPresenter extends BasePresenter {
    private SearchSuggestView searchSuggestView;

    public SearchSuggestPresenter(BaseView view, RxAppCompatActivity activity) {
        super(view, activity);
        searchSuggestView = (SearchSuggestView) view;
    }

    public void getSuggestSearch(GoodSearchKeyWordModule goodSearchKeyWordModule) {

        HttpOnNextListener<List<SearchSuggestResult>> listner = new HttpOnNextListener<List<SearchSuggestResult>>() {

            @Override
            public void onNext(List<SearchSuggestResult> data) {
                searchSuggestView.hintLoadingDialog();
                searchSuggestView.getSuggestListSuccess(data);
            }

            @Override
            public void onError(String e) {
                // The dialog is hidden before the error is passed on, so the view receives the
                // error with no dialog open.
                super.onError(e);
                searchSuggestView.hintLoadingDialog();
                searchSuggestView.onError(e);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                searchSuggestView.hintLoadingDialog();
            }
        };
        // The dialog is shown before the BaseApi is built and dispatched, so it is already up
        // before any callback can hide it.
        searchSuggestView.showLoadingDialog();
        BaseApi<List<SearchSuggestResult>> baseApi = new BaseApi<List<SearchSuggestResult>>(listner, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // The keyword module is captured and sent unchanged when the library asks for the
                // Observable.
                return retrofit.create(HttpPostService.class).getSuggestSearch(goodSearchKeyWordModule);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi,getToken(),new TokenErrorInterceptor());
    }

}
