/*
 * Reports to the server that one customer registered through another customer's sharing, and
 * passes the boolean reply to the share view. Both customer ids go into a map that the anonymous
 * BaseApi sends through HttpPostService. HttpManager dispatches the request with the presenter's
 * token and a TokenErrorInterceptor. The listener hides the loading dialog on both success and
 * error.
 */
package app.zalletix.presenter.register;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpPostService;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;

import rx.Observable;

/*用户注册分销*/
public class ShareUserPresenter extends BasePresenter {
    private ShareUserView sharUserView;
    public ShareUserPresenter(BaseView view, RxAppCompatActivity activity) {
        super(view, activity);
        // The same view given to the superclass is cast once so the callbacks can reach
        // share-specific methods; a view that is not a ShareUserView throws ClassCastException
        // here.
        sharUserView =(ShareUserView)view;
    }

    public void userRegisterSharing(String sharingCustomerId, String sharedCustomerId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("sharingCustomerId",sharingCustomerId);
        map.put("sharedCustomerId",sharedCustomerId);

        BaseApi baseApi = new BaseApi<Boolean>(new HttpOnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean o) {
                sharUserView.hintLoadingDialog();
                sharUserView.shareUser(o);
            }

            @Override
            public void onError(String e) {
                sharUserView.onError(e);
                sharUserView.hintLoadingDialog();
            }
        }, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).userRegisterSharing(map);
            }
        };

        HttpManager.getInstance().doHttpDeal(baseApi,getToken(),new TokenErrorInterceptor());
    }
}
