/*
 * Loads one page of balance transactions for the logged-in user and hands either the page or the
 * error message to its view. getBalanceDetail reads the phone and channel number from
 * LoginManager. It sends the type as a string with a fixed page size of 10, and a dialog observer
 * bound to this presenter and the calling activity handles the response.
 */
package app.zalletix.zpage.balance;

import android.app.Activity;

import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.model.javabean.BalanceDetailsBean;
import app.zalletix.remote.NetFactory;

public class BalanceDetailPresenter extends BaseNPresenter implements BalanceDetailContract.Presenter {
    private BalanceDetailContract.View view;

    public BalanceDetailPresenter(BalanceDetailContract.View view) {
        this.view = view;
    }


    @Override
    public void getBalanceDetail(int type, int pageNum, Activity activity) {
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        // userInfo must be non-null here, otherwise getPhone throws a NullPointerException; type 2
        // is sent as "2" and each page holds up to 10 items.
        NetFactory.SERVICE_API.getBalanceDetail(userInfo.getPhone(), userInfo.getChannelNo(), type + "", 10, pageNum)
                .subscribe(new BDialogObserver<PageInationEntity<BalanceDetailsBean>>(this, activity) {
                    @Override
                    public void onSuccess(PageInationEntity<BalanceDetailsBean> model) {
                        view.dealResult(model);
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        view.onError(errorMsg);
                        // The view is told first, then the base observer's failure handling runs
                        // and its boolean result is returned unchanged.
                        return super.onFail(errorCode, errorMsg);
                    }
                });
    }

}
