/*
 * Sends pay-password requests for a PayFindView: recovering the password, resetting a setting,
 * setting a new password and changing an existing one. Each public method shows the view's loading
 * dialog, builds a BaseApi whose getObservable picks the Retrofit call, and hands it with the
 * token from getToken to HttpManager's singleton. The listener then sends results to dealResult
 * and error messages to onError. The first two methods go through HttpPostService with a
 * TokenErrorInterceptor; the last two go through one HttpPutService kept in a field, and they put
 * passwords in the request map only after running them through MD5Util and RsaCenter.
 */
package app.zalletix.presenter.pay;

import app.zalletix.center.RsaCenter;
import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpPostService;
import app.zalletix.entity.HttpPutService;
import app.zalletix.presenter.forget.ForgetModule;
import app.quanqiuwa.bussinessutils.utils.MD5Util;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;

import rx.Observable;

public class PayFindPresenter extends BasePresenter {

    /**
     * Holds the constructor's view cast to PayFindView, so passing a view of any other type fails
     * with ClassCastException at construction.
     */
    private PayFindView mPayFindView;
    /**
     * Created lazily by the first password request's getObservable and then reused, so
     * setPayPassWord and modifyPayPassWord share one instance.
     */
    private HttpPutService httpPutService;

    public PayFindPresenter(BaseView mBaseView, RxAppCompatActivity activity) {
        super(mBaseView, activity);
        this.mPayFindView = (PayFindView) mBaseView;
    }

    /**
     * Sends forgetModule through getPayPassword. On a result, an error or a cancel, the loading
     * dialog is hidden before the view is told anything else.
     */
    public void getPayPassword(final ForgetModule forgetModule) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<BaseResultEntity>() {
            @Override
            public void onNext(BaseResultEntity response) {
                mPayFindView.hintLoadingDialog();
                mPayFindView.dealResult(response);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mPayFindView.hintLoadingDialog();
                mPayFindView.onError(msg);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                mPayFindView.hintLoadingDialog();
            }
        };

        // The dialog is shown before the request is queued, so whichever callback arrives has a
        // dialog to hide.
        this.mPayFindView.showLoadingDialog();

        BaseApi baseApi = new BaseApi<BaseResultEntity>(onNextListener, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                HttpPostService httpPostService = retrofit.create(HttpPostService.class);
                // forgetModule is captured as a final parameter because getObservable runs only
                // later, when HttpManager asks for the call.
                return httpPostService.getPayPassword(forgetModule);
            }
        };

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(baseApi, this.getToken(), new TokenErrorInterceptor());
    }

    /**
     * Follows the same flow as getPayPassword, passing flag and settingResetModule to
     * setSettingReset. This onError does not call the superclass onError, unlike the other
     * listeners in this class.
     */
    public void setSettingReset(final String flag, final SettingResetModule settingResetModule) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<BaseResultEntity>() {
            @Override
            public void onNext(BaseResultEntity response) {
                mPayFindView.hintLoadingDialog();
                mPayFindView.dealResult(response);
            }

            @Override
            public void onError(String msg) {
                mPayFindView.hintLoadingDialog();
                mPayFindView.onError(msg);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                mPayFindView.hintLoadingDialog();
            }
        };

        this.mPayFindView.showLoadingDialog();

        BaseApi baseApi = new BaseApi<BaseResultEntity>(onNextListener, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                HttpPostService httpPostService = retrofit.create(HttpPostService.class);
                return httpPostService.setSettingReset(flag, settingResetModule);
            }
        };

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(baseApi, this.getToken(), new TokenErrorInterceptor());
    }

    /**
     * 设置Pay密码
     */
    public void setPayPassWord(String phone, String channelNo, String validCode, String password) {
        mPayFindView.showLoadingDialog();
        // The map is final so the anonymous BaseApi can read it when getObservable runs after this
        // method returns.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("account", phone);
        params.put("channelNo", channelNo);
        // The password goes through MD5Util.encrypt, and that output goes through
        // RsaCenter.encryptByPublicKey. Only the final result is stored in the map.
        params.put("password", RsaCenter. encryptByPublicKey(MD5Util.encrypt(password)));
        params.put("validCode", validCode);
        BaseApi netCall = new BaseApi<BaseResultEntity>(
                new HttpOnNextListener<BaseResultEntity>() {
                    @Override
                    public void onNext(BaseResultEntity result) {
                        // In this listener only onCancel calls hintLoadingDialog. onNext and
                        // onError pass the outcome straight to the view.
                        mPayFindView.dealResult(result);
                    }
                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);

                        mPayFindView.onError(errorMsg);
                    }
                    @Override
                    public void onCancel() {
                        super.onCancel();

                        mPayFindView.hintLoadingDialog();
                    }
                }, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // The service is built from the first Retrofit passed in. Later calls from either
                // password method reuse it, even if HttpManager supplies a different Retrofit.
                if (httpPutService == null)
                    httpPutService = retrofit.create(HttpPutService.class);
                return httpPutService.setPayPassWord(params);
            }
        };
        // Uses the doHttpDeal overload that takes false where the other methods pass a
        // TokenErrorInterceptor; modifyPayPassWord does the same.
        HttpManager.getInstance().doHttpDeal(netCall, getToken(), false);
    }

    /**
     * 修改Pay密码
     */
    public void modifyPayPassWord(String phone, String channelNo, String newPassWord, String oldPassWord) {
        mPayFindView.showLoadingDialog();
        final HashMap<String, Object> params = new HashMap<>();
        params.put("account", phone);
        params.put("channelNo", channelNo);
        params.put("password", RsaCenter. encryptByPublicKey(MD5Util.encrypt(newPassWord)));
        // The old password goes through the same MD5Util and RsaCenter steps as the new one and is
        // sent under originalBalancePassword.
        params.put("originalBalancePassword", RsaCenter. encryptByPublicKey(MD5Util.encrypt(oldPassWord)));
        BaseApi netCall = new BaseApi<BaseResultEntity>(
                new HttpOnNextListener<BaseResultEntity>() {
                    @Override
                    public void onNext(BaseResultEntity result) {
                        mPayFindView.dealResult(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);

                        mPayFindView.onError(errorMsg);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();

                        mPayFindView.hintLoadingDialog();
                    }
                }, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                if (httpPutService == null)
                    httpPutService = retrofit.create(HttpPutService.class);
                // Uses the same cached HttpPutService as setPayPassWord but calls
                // updatePayPassWord.
                return httpPutService.updatePayPassWord(params);
            }
        };
        HttpManager.getInstance().doHttpDeal(netCall, getToken(), false);
    }

}
