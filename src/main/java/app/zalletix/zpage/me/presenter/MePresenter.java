/*
 * Fetches group orders, role application config and final-payment lists through
 * NetFactory.SERVICE_API, and hands each successful result straight to the view passed to the
 * constructor. Each request subscribes a BSuccessObserver built with this presenter. Only
 * onSuccess is overridden here, so failures are left to that observer's own base handling.
 */
package app.zalletix.zpage.me.presenter;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.model.javabean.FinalPayVo;
import app.zalletix.model.javabean.GroupBuyMeBean;
import app.zalletix.model.javabean.RoleConfigVo;
import app.zalletix.remote.NetFactory;

import java.util.List;

public class MePresenter extends BaseNPresenter implements MeContact.Presenter {

    /**
     * Receives every onSuccess result; it is set only in the constructor.
     */
    private MeContact.View mView;

    public MePresenter(MeContact.View view) {
        this.mView = view;
    }

    @Override
    public void getMyGroupOrder(int type) {
        // The type argument goes to the service call unchanged, and each call issues a fresh
        // request whose list is passed on as received.
        NetFactory.SERVICE_API.getMyGroupOrder(type).subscribe(new BSuccessObserver<List<GroupBuyMeBean>>(this) {
            @Override
            public void onSuccess(List<GroupBuyMeBean> model) {
                mView.showMyGroupOrder(model);
            }
        });
    }

    @Override
    public void getRoleApplyConfig(String channelId, String linkId) {
        NetFactory.SERVICE_API.getApplyImage(channelId, linkId).subscribe(new BSuccessObserver<RoleConfigVo>(this) {
            @Override
            public void onSuccess(RoleConfigVo model) {
                mView.onConfigSuccess(model);
            }
        });
    }

    @Override
    public void getFinalPayList() {
        NetFactory.SERVICE_API.getFinalPayList().subscribe(new BSuccessObserver<List<FinalPayVo>>(this) {
            @Override
            public void onSuccess(List<FinalPayVo> model) {
                mView.onFinalPayList(model);
            }
        });
    }
}
