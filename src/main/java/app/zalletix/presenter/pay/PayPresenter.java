/*
 * Tells a PayView whether the logged-in user has set a pay password. It asks the server through
 * NetFactory's service, sending the user's phone and channel number, and handles the reply with a
 * BDialogObserver.
 */
package app.zalletix.presenter.pay;

import android.app.Activity;

import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.remote.NetFactory;

public class PayPresenter extends BaseNPresenter{
    private PayView mPayView;
    public PayPresenter(PayView payView){
       this.mPayView = payView;
    }

    /**
     * 获取余额是否已经设置过支付密码
     */
    public void getIsPay(Activity activity) {
        LoginResult.CustomerInfoBean loginInfo = LoginManager.getInstance().getUserInfo();
        // With no user info, no request is made: the view gets false and its loading dialog is
        // hidden right away.
        if (loginInfo == null) {
            mPayView.getIsPay(false);
            mPayView.hintLoadingDialog();
        }else {
            NetFactory.SERVICE_API.isHavePay(loginInfo.getPhone(), loginInfo.getChannelNo())
                    .subscribe(new BDialogObserver<Object>(this,activity) {
                        @Override
                        public void onSuccess(Object model) {
                            // Any successful reply counts as a password being set; the model's
                            // content is not read.
                            mPayView.getIsPay(true);
                        }

                        @Override
                        protected boolean onFail(String errorCode, String errorMsg) {
                            // Any failure, whatever its code, is reported to the view as no
                            // password set.
                            mPayView.getIsPay(false);
                            return false;
                        }
                    });
        }
    }
}
