/*
 * saveAddressSuccess gets the new address id, while editAddressSuccess gets only a message.
 */
package app.zalletix.presenter.address;

/**
 * 新建/编辑收货地址回调
 */
public interface SaveAddressView {
    void saveAddressSuccess(String addressId);

    void editAddressSuccess(String msg);

    void showAddressDetails(SaveAddressModule module);
}
