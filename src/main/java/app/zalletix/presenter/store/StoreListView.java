/*
 * Receives the nearby stores result, next to BaseView's own callbacks.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BaseView;
import app.zalletix.model.javabean.StoresBeanResult;

/**
 * 附近门店回调
 */
public interface StoreListView extends BaseView {
    void getStoreList(StoresBeanResult result);
}
