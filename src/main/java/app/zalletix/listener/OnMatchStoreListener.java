/*
 * Result of matching a store: on success the matched store and address, on failure a message.
 */
package app.zalletix.listener;

import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.model.javabean.addressbean.AddressListBean;

public interface OnMatchStoreListener {

    void dealMatchStoreSuccess(HomePageEntity.MatchedStore matchedStore, AddressListBean matchedAddress);

    void dealMatchStoreFail(String message);
}
