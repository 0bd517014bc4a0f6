/*
 * onDeleteSuccess gets the id of the deleted address, while setDefaultAddress gets only a message
 * text and onError gets nothing.
 */
package app.zalletix.presenter.address;

import app.zalletix.model.javabean.addressbean.AddressListBean;
import java.util.List;

/**
 * 地址列表页面回调
 */
public interface AddressListView {
    void showAddressList(List<AddressListBean> list);

    void onDeleteSuccess(String addressId);

    void setDefaultAddress(String msg);

    void onError();
}
