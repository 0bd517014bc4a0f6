/*
 * Loads, deletes and sets the default for saved addresses, and matches a store to a location. Each
 * request subscribes with a BDialogObserver built from this presenter and the stored activity.
 * Results go to an AddressListView, except store matching, whose results go to a listener supplied
 * by the caller.
 */
package app.zalletix.presenter.address;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.listener.OnMatchStoreListener;
import app.zalletix.model.javabean.addressbean.AddressListBean;
import app.zalletix.remote.NetFactory;

import java.util.List;

public class AddressListPresenter extends BaseNPresenter {
    private AddressListView mView;
    private Activity activity;

    public AddressListPresenter(AddressListView mView,Activity activity) {
        this.mView = mView;
        this.activity=activity;

    }

    //获取已保存地址
    public void requestAddressList(String lat){
        NetFactory.SERVICE_API.showAddressList(lat)
                .subscribe(new BDialogObserver<List<AddressListBean>>(this,activity) {
            @Override
            public void onSuccess(List<AddressListBean> addressListBeans) {
                mView.showAddressList(addressListBeans);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                mView.onError();
                return false;
            }
        });
    }
    //删除地址
    public void deleteAddress(String addressId){
        NetFactory.SERVICE_API.deleteAddress(addressId)
                .subscribe(new BDialogObserver<String>(this,activity) {
            @Override
            public void onSuccess(String s) {
                mView.onDeleteSuccess(s);
            }
        });
    }
    //设置默认地址
    public void setDefaultAddress(String addressId){
        NetFactory.SERVICE_API.setDefaultAddress(addressId)
                .subscribe(new BDialogObserver<String>(this,activity) {
            @Override
            public void onSuccess(String s) {
                mView.setDefaultAddress(s);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                mView.onError();
                return false;
            }
        });
    }
    /**
     * isShowLoadingDialog lets the caller choose whether the observer shows a dialog. The bean is
     * passed back with the matched store so the listener knows which address was matched. A null
     * result or a null listener drops the success silently, and a null listener also drops the
     * failure.
     */
    public void matchStore(String lat, String lng, AddressListBean bean, boolean isShowLoadingDialog, OnMatchStoreListener listener) {
        NetFactory.SERVICE_API.matchStore( lat, lng)
                .subscribe(new BDialogObserver<HomePageEntity.MatchedStore>(this, activity,isShowLoadingDialog) {
                    @Override
                    public void onSuccess(HomePageEntity.MatchedStore result) {
                        if(result != null && listener != null) {
                            listener.dealMatchStoreSuccess(result,bean);
                        }
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        if(listener != null) {
                            listener.dealMatchStoreFail(errorMsg);
                        }
                        return false;
                    }
                });
    }


}
