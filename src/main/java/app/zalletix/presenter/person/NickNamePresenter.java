/*
 * Sends a nickname change for a NickNameView. updateNickName shows the loading dialog, wraps
 * HttpPostService.updateNickName in a BaseApi and runs it through HttpManager's singleton with the
 * token from getToken and a TokenErrorInterceptor. The listener hides the dialog on a result, an
 * error or a cancel, then passes the response string to getNickNameView or the message to onError.
 */
package app.zalletix.presenter.person;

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

public class NickNamePresenter extends BasePresenter {

    private NickNameView mNickNameView;

    public NickNamePresenter(BaseView mBaseView, RxAppCompatActivity activity) {
        super(mBaseView, activity);
        // The cast throws ClassCastException unless the constructor receives a NickNameView.
        this.mNickNameView = (NickNameView) mBaseView;
    }

    public void updateNickName(final NickNameModule nickNameModule) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @Override
            public void onNext(String response) {
                mNickNameView.hintLoadingDialog();
                mNickNameView.getNickNameView(response);
            }

            @Override
            public void onError(String msg) {
                // The superclass runs its onError first; only then is the dialog hidden and the
                // view told.
                super.onError(msg);
                mNickNameView.hintLoadingDialog();
                mNickNameView.onError(msg);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                mNickNameView.hintLoadingDialog();
            }
        };

        this.mNickNameView.showLoadingDialog();

        // The module reaches the Retrofit call only inside getObservable, which HttpManager calls
        // later, so the parameter is final. No HttpPostService is cached between calls.
        BaseApi baseApi = new BaseApi<String>(onNextListener, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                HttpPostService httpPostService = retrofit.create(HttpPostService.class);
                return httpPostService.updateNickName(nickNameModule);
            }
        };

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(baseApi, this.getToken(), new TokenErrorInterceptor());
    }
}
