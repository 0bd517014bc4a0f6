/*
 * Loads data for a store home screen and for a merchant home frame page. Each request subscribes a
 * BSuccessObserver bound to this presenter to a service API call and forwards the model to the
 * matching view method. Unlike the dialog-based presenters here, neither request is tied to an
 * activity.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.model.javabean.store.StoreHomeBeanResult;
import app.zalletix.remote.NetFactory;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 门店主页
 */
public class StoreHomePresenter extends BaseNPresenter {

    private StoreHomeView storeHomeView;

    public StoreHomePresenter(StoreHomeView storeHomeView , RxAppCompatActivity activity) {
        this.storeHomeView = storeHomeView;
    }

    /**
     * 获取门店首页
     *
     * @param storeHomeModule
     */
    public void getStoreHome(String storeId,StoreHomeModule storeHomeModule) {
        // The store id is passed separately from the StoreHomeModule, and each call starts a new
        // subscription with no dialog shown.
        NetFactory.SERVICE_API.getStoreHome(storeId,storeHomeModule)
                .subscribe(new BSuccessObserver<StoreHomeBeanResult>(this) {
                    @Override
                    public void onSuccess(StoreHomeBeanResult model) {
                        storeHomeView.getStoreHome(model);
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        // Both error overrides return false for every code and message, and
                        // neither calls storeHomeView, so failures are not passed to the view.
                        return false;
                    }
                });
    }

    /**
     *   获取商户首页框架页面
     * @param merchantId
     */
    public void getMerHomeFramePage(String merchantId){
        NetFactory.SERVICE_API.getMerHomeFramePage(merchantId)
                .subscribe(new BSuccessObserver<MerHomeFramePageResult>(this) {
                    @Override
                    public void onSuccess(MerHomeFramePageResult model) {
                        storeHomeView.getMerHomeFramePage(model);
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        return false;
                    }
                });
    }

}
