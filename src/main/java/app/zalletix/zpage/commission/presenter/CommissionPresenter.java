/*
 * Fetches the share-commission summary and passes the returned CommissionBean to the view's
 * showCommissionInfo. The view is given at construction, and the presenter itself is handed to the
 * observer.
 */
package app.zalletix.zpage.commission.presenter;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.model.javabean.CommissionBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.commission.contact.CommissionContact;

public class CommissionPresenter extends BaseNPresenter implements CommissionContact.Presenter {

    private CommissionContact.View mView;
    public CommissionPresenter(CommissionContact.View view){
        this.mView=view;
    }
    /**
     * 获取分享佣金信息
     */
    @Override
    public void getCommissionInfo() {
        // Only success is forwarded to the view; no other outcome is handled here.
        NetFactory.SERVICE_API
                .getCommissionInfo()
                .subscribe(new BSuccessObserver<CommissionBean>(this) {
                    @Override
                    public void onSuccess(CommissionBean model) {
                       mView.showCommissionInfo(model);
                    }
                });
    }
}
