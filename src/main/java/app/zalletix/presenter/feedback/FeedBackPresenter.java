/*
 * Sends a user's feedback through the retrofit_rx HttpManager. setFeedback shows a loading dialog
 * and wraps the PUT-service call in an anonymous BaseApi. It hands that BaseApi to HttpManager
 * with the presenter's token and a TokenErrorInterceptor. The HttpOnNextListener then tells the
 * view that the feedback succeeded or, on error, hides the dialog and passes on the message.
 */
package app.zalletix.presenter.feedback;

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

public class FeedBackPresenter extends BasePresenter {

    private FeedBackView mView;

    public FeedBackPresenter(BaseView view, RxAppCompatActivity activity) {
        super(view, activity);
        // The view must be a FeedBackView; any other BaseView makes this cast throw
        // ClassCastException when the presenter is built.
        mView= (FeedBackView) view;
    }

    public void setFeedback(final FeedBackModule data){
        HttpOnNextListener onNextListener=new HttpOnNextListener<String>() {
            @Override
            public void onNext(String res) {
                mView.setFeedBackSuccuss();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                mView.hintLoadingDialog();
                mView.onError(message);
            }
        };
        mView.showLoadingDialog();
        BaseApi baseApi = new BaseApi(onNextListener, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPutService.class).setFeedback(data);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi,
                getToken(),
                new TokenErrorInterceptor());
    }
}
