/*
 * Fetches the start-screen ad list for a channel and checks the login state, reporting each
 * outcome to a StartAdView. Both requests subscribe with a BSuccessObserver that is given this
 * presenter.
 */
package app.zalletix.presenter.ad;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.remote.NetFactory;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.List;

public class StartAdPresenter extends BaseNPresenter {


    private StartAdView mStartAdView;

    public StartAdPresenter(StartAdView mStartAdView) {
        this.mStartAdView = mStartAdView;
    }

    public void getStartADPage(String channel) {
        NetFactory.SERVICE_API_2.getStartADPage(channel)
                .subscribe(new BSuccessObserver<BaseResultEntity<List<StartADModule>>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<StartADModule>> listBaseResultEntity) {
                        // The data is forwarded only when the response is non-null and its code is
                        // "0". Any other code reaches neither view callback, so the view gets no
                        // signal for it.
                        if (listBaseResultEntity!=null&&listBaseResultEntity.getCode().equals("0")) {
                            mStartAdView.AdSuccess(listBaseResultEntity.getData());
                        }

                    }
                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        mStartAdView.onAdError(errorMsg);
                        return false;
                    }
                });
    }

    public void getLoginCheck() {
        NetFactory.SERVICE_API.getLoginCheck()
                .subscribe(new BSuccessObserver<LoginResult>(this) {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                       // The whole LoginResult is passed on. A failure goes to onCheckTokenError
                       // with the message instead.
                       mStartAdView.getLoginCheck(loginResult);

                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        mStartAdView.onCheckTokenError(errorMsg);
                        return false;
                    }
                });
    }
}
