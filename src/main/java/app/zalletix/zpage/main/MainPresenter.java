/*
 * Issues the main screen's remote requests and passes each successful result to the view given at
 * construction. Every method subscribes once to a call on NetFactory.SERVICE_API. The Rong token
 * and live config calls use a BSuccessObserver tied to this presenter; the other two use a plain
 * SuccessObserver. Each failure handler returns false and does nothing else, so no error reaches
 * the view from here.
 */
package app.zalletix.zpage.main;

import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.model.javabean.ConfigVo;
import app.zalletix.model.javabean.LiveConfigBean;
import app.zalletix.model.javabean.RongUserVo;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.main.contact.MainContact;

public class MainPresenter extends BaseNPresenter implements MainContact.Presenter {

    private MainContact.View mView;

    public MainPresenter( MainContact.View view) {
        mView = view;
    }

    @Override
    public void getRongToken() {
        NetFactory.SERVICE_API.getRongToken().subscribe(new BSuccessObserver<String>(this) {
            @Override
            public void onSuccess(String model) {
                mView.onRongTokenSuccess(model);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                return false;
            }
        });
    }



    @Override
    public void getLiveConfig() {
        NetFactory.SERVICE_API.getLiveConfig().subscribe(new BSuccessObserver<LiveConfigBean>(this) {
            @Override
            public void onSuccess(LiveConfigBean model) {
                mView.onLiveConfigSuccess(model);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                return false;
            }
        });
    }

    @Override
    public void getRongUserInfo(String custermorId) {
        // The customer id goes straight into the request, and the result reaches the view
        // unchanged.
        NetFactory.SERVICE_API.getRongUSerInfo(custermorId).subscribe(new SuccessObserver<RongUserVo>() {
            @Override
            public void onSuccess(RongUserVo model) {
                mView.onRongUserInfoSuccess(model);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                return false;
            }
        });
    }

    @Override
    public void getGeneralConfig() {
        NetFactory.SERVICE_API.getGeneralConfig().subscribe(new SuccessObserver<ConfigVo>() {
            @Override
            public void onSuccess(ConfigVo model) {
                // The flag saved is whether the value is above zero: 3 saves true and 0 saves
                // false. It is stored before the view is notified, so anything the view then reads
                // from SpManager already sees it.
                SpManager.getInstance().keepisSelfPickOrderCancelDays(model.isSelfPickOrderCancelDays()>0);
                mView.onConfigSuccess(model);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                return false;
            }
        });
    }
}
