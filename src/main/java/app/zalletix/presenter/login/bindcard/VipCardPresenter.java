/*
 * Loads the member card list through the HttpManager pipeline. getVipCardList shows the loading
 * dialog, wraps the request in a BaseApi whose getObservable builds the Retrofit call, and hands
 * it to HttpManager with the base presenter's token. The listener then hides the dialog and passes
 * either the card list or the error text to the view.
 */
package app.zalletix.presenter.login.bindcard;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.HttpPostService;
import app.zalletix.model.javabean.VipCardBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Retrofit;

import rx.Observable;

public class VipCardPresenter extends BasePresenter {
    private VipCardView mView;

    /**
     * Casting to VipCardView means a view of another type fails here with ClassCastException.
     */
    public VipCardPresenter(BaseView view, RxAppCompatActivity activity) {
        super(view, activity);
        this.mView = (VipCardView) view;
    }
    public void getVipCardList(final HashMap<String,String> map){
        mView.showLoadingDialog();
        BaseApi<ArrayList<VipCardBean>> baseApi = new BaseApi<ArrayList<VipCardBean>>(new HttpOnNextListener<ArrayList<VipCardBean>>() {
            @Override
            public void onNext(ArrayList<VipCardBean> s) {
                mView.hintLoadingDialog();
                mView.onCardListSuccess(s);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onError(e);
                // The dialog is hidden after the error is reported, the reverse of the order used
                // on success.
                mView.hintLoadingDialog();
            }
        },activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getCardList(map);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi,getToken());
    }
}
