/*
 * Backs the integral goods detail screen with three independent requests: the detail lookup by
 * commodity and store, an H5 content fetch, and checkout. Each success is forwarded to a matching
 * view method. The detail and checkout calls give the activity to BDialogObserver, while the H5
 * fetch uses BSuccessObserver and the second service API.
 */
package app.zalletix.zpage.integral.presenter;

import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.model.javabean.ProIntegralDetailVo;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.integral.contact.ProIntegralContact;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.List;

//积分商城详情presenter
public class ProIntegralPresenter extends BaseNPresenter implements ProIntegralContact.Presenter{

    private ProIntegralContact.View mProView;

    public ProIntegralPresenter(ProIntegralContact.View proView) {
        mProView=proView;
    }

    @Override
    public void getGoodsDetails(String CommodityId,String storeId,Activity activity) {
        // The channel id comes from Constants rather than from the caller.
        NetFactory.SERVICE_API
                .getGoodsIntegralDetails(Constants.getChannelId(),CommodityId,storeId)
                .subscribe(new BDialogObserver<ProIntegralDetailVo>(this,activity) {
                    @Override
                    public void onSuccess(ProIntegralDetailVo model) {
                        mProView.showProIntegral(model);
                    }
                });
    }

    @Override
    public void getH5(String storeCommodityId) {
        NetFactory.SERVICE_API_2.getH5(storeCommodityId).subscribe(new BSuccessObserver<BaseResultEntity<String>>(this){
            @Override
            public void onSuccess(BaseResultEntity<String> model) {
                // Only a result code of "0" reaches the view; any other code is dropped without a
                // callback.
                if(model.getCode().equals("0")){
                    mProView.onH5Success(model.getData());
                }
            }
        });
    }

    //积分商城结算
    @Override
    public void checkout(BuyShopNowModule shopNowModule, Activity activity) {
        NetFactory.SERVICE_API_2.checkout(shopNowModule)
                .subscribe(new BDialogObserver<BaseResultEntity<List<ConfirmShopBean>>>(this,activity) {

                    @Override
                    public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> resultEntity) {
                        // The view receives the original request module together with the returned
                        // item list.
                        mProView.onCheckoutSuccess(shopNowModule,resultEntity.getData());
                    }

                });
    }

}
