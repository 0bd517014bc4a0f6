/*
 * Presenter for a platinum-membership screen. Each public method makes one remote call through
 * NetFactory's service APIs and, on success, hands the result to the PlatinumView given at
 * construction. The calls are independent and need no particular order. The presenter passes
 * itself to every observer, and the order submission also passes the calling Activity. Only
 * getPlatinumDay inspects the response itself; the other methods forward it unchanged.
 */
package app.zalletix.presenter.platinum;

import android.app.Activity;

import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.DistrictResult;
import app.zalletix.model.javabean.IntegralVo;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.remote.NetFactory;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.HashMap;
import java.util.List;

public class PlatinumPresenter extends BaseNPresenter {

    /**
     * Set once in the constructor and read by every success callback.
     */
    private PlatinumView mPlatinumView;

    public PlatinumPresenter(PlatinumView view) {
        mPlatinumView = view;
    }

    public void getDistrict(DistrictVipModule districtVipModule) {

        // Only onSuccess is overridden here, so this class sends no failure to the view.
        NetFactory.SERVICE_API.getDistrictVip(districtVipModule)
                .subscribe(new BSuccessObserver<DistrictResult>(this){
                    @Override
                    public void onSuccess(DistrictResult model) {
                        mPlatinumView.getPlatinum(model);
                    }
                });
    }

    public void getPlatinumDay(){
        // Uses SERVICE_API_2 and keeps the BaseResultEntity wrapper, so the code and message can
        // be checked here.
        NetFactory.SERVICE_API_2.getPlatinumDay()
                .subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<String> model) {
                        // Only a code equal to the string "0" passes the data to the view. Any
                        // other code, e.g. "1", shows the server's message as a centred toast, and
                        // the view gets nothing.
                        if (model.getCode().equals("0")) {
                            mPlatinumView.getPlatinumDay(model.getData());
                        } else {
                            ToastCenter.init().showCenter(model.getMsg());
                        }
                    }
                });
    }

    public void openPlatinumMember(List<PayPlatinumModule> platinumModule, Activity activity) {
        // The whole list of PayPlatinumModule entries goes in a single request.
        NetFactory.SERVICE_API.submitPlatinumOrder(platinumModule)
                .subscribe(new BDialogObserver<ConfirmSuccessBean>(this,activity) {
                    @Override
                    public void onSuccess(ConfirmSuccessBean confirmSuccessBean) {
                        mPlatinumView.getPayMsgSuccess(confirmSuccessBean);
                    }
                });
    }

    /**
     * 获取积分信息
     */
    public void getIntegralInfo() {
        HashMap<String, String> paramMap = new HashMap<>();
        // The city code is read from the application context's addressAdCode each time this method
        // is called.
        paramMap.put("cityCode", App.getContext().addressAdCode);
        NetFactory.SERVICE_API.getIntegralInfo(paramMap)
                .subscribe(new BSuccessObserver<IntegralVo>(this) {
                    @Override
                    public void onSuccess(IntegralVo model) {
                        mPlatinumView.showIntegral(model);
                    }
                });
    }

    /**
     * 获取信息
     */
    public void getInfo() {
        NetFactory.SERVICE_API.getCustomersInfo()
                .subscribe(new BSuccessObserver<CustomersInfoResult>(this) {
                    @Override
                    public void onSuccess(CustomersInfoResult model) {
                        mPlatinumView.showInfo(model);
                    }
                });
    }

}
