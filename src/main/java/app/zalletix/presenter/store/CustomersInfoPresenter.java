/*
 * Fetches the current customer's info through the shared service API and passes the result to the
 * view. BDialogObserver is given both this presenter and the caller's activity, and only a
 * successful response reaches the view.
 */
package app.zalletix.presenter.store;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.remote.NetFactory;

/**
 * 用户信息
 */

public class CustomersInfoPresenter extends BaseNPresenter {
    private CustomersInfoView mCustomersInfoView;

    public CustomersInfoPresenter(CustomersInfoView mCustomersInfoView) {
        this.mCustomersInfoView = mCustomersInfoView;
    }

    public void getCustomersInfo(Activity activity) {
        // Each call starts a new subscription, so repeated calls send separate requests.
        NetFactory.SERVICE_API.getCustomersInfo().subscribe(new BDialogObserver<CustomersInfoResult>(this, activity) {
            @Override
            public void onSuccess(CustomersInfoResult model) {
                mCustomersInfoView.getCustomersInfo(model);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                return super.onFail(errorCode, errorMsg);
            }
        });
    }
}
