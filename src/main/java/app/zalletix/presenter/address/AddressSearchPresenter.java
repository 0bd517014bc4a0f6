/*
 * Searches addresses by city and keyword and passes the matching locations to an
 * AddressSearchView. The request uses a BDialogObserver tied to the activity that was passed in.
 * No failure override is given, so errors go through that observer's own handling.
 */
package app.zalletix.presenter.address;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.model.javabean.addressbean.NewLocationResult;
import app.zalletix.remote.NetFactory;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

public class AddressSearchPresenter extends BaseNPresenter {
    private AddressSearchView mAddressSearchView;
    private Activity activity;

    /**
     * Takes an RxAppCompatActivity but keeps it only as an Activity for the dialog observer.
     */
    public AddressSearchPresenter(AddressSearchView mAddressSearchView, RxAppCompatActivity mActivity) {
        this.mAddressSearchView = mAddressSearchView;
        this.activity=mActivity;
    }

    public void getAddressList(String city,String key){
        NetFactory.SERVICE_API.getAddressList(city,key)
                .subscribe(new BDialogObserver<List<NewLocationResult>>(this,activity) {
                    @Override
                    public void onSuccess(List<NewLocationResult> list) {
                        mAddressSearchView.getAddressList(list);
                    }
                });
    }
}
