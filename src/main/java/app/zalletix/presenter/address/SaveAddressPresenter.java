/*
 * Creates, edits and loads the details of a delivery address, forwarding each server reply to a
 * SaveAddressView. All three requests use a BDialogObserver tied to the activity, and none
 * overrides onFail, so errors are handled there.
 */
package app.zalletix.presenter.address;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

public class SaveAddressPresenter extends BaseNPresenter {
    private SaveAddressView mSaveAddressView;
    private Activity activity;

    public SaveAddressPresenter(BaseView mBaseView,Activity activity) {
        // The cast throws ClassCastException unless the view also implements SaveAddressView.
        this.mSaveAddressView = (SaveAddressView)mBaseView;
        this.activity=activity;
    }
    //新增地址
    public void  newAddress(SaveAddressModule mModule){
        NetFactory.SERVICE_API.saveAddress(mModule)
                .subscribe(new BDialogObserver<String>(this,activity) {
            @Override
            public void onSuccess(String s) {
                mSaveAddressView.saveAddressSuccess(s);
            }

        });
    }
    //编辑地址
    public void  editAddress(String addressId, SaveAddressModule mModule){
        NetFactory.SERVICE_API.setEditAddress(addressId,mModule)
                .subscribe(new BDialogObserver<String>(this,activity) {
            @Override
            public void onSuccess(String s) {
                mSaveAddressView.editAddressSuccess(s);
            }

        });
    }
    //初始化地址详情
    public void showAddressDetails(String addressId){
        // The details arrive as the same SaveAddressModule type that newAddress and editAddress
        // send, so the loaded form can be edited and submitted as is.
        NetFactory.SERVICE_API.showAddressDetails(addressId)
                .subscribe(new BDialogObserver<SaveAddressModule>(this,activity) {
            @Override
            public void onSuccess(SaveAddressModule saveAddressModule) {
                mSaveAddressView.showAddressDetails(saveAddressModule);
            }

        });
    }

}
