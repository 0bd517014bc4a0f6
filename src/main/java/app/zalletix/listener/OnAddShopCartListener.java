/*
 * Callback for adding to the cart: success carries the request that was added, failure carries
 * nothing.
 */
package app.zalletix.listener;

import app.zalletix.model.javabean.shopcart.AddShopBeanRequest;

public interface OnAddShopCartListener {

    void onSuccess(AddShopBeanRequest shopBeanRequest);

    void onFail();
}
