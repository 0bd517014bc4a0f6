package app.zalletix.presenter.store;

import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.model.javabean.store.StoreHomeBeanResult;

/**
 * 门店主页回调
 */
public interface StoreHomeView {
    void getStoreHome(StoreHomeBeanResult result);

    void getMerHomeFramePage(MerHomeFramePageResult result);
}
