/*
 * Callbacks of the store home page: the store itself, its frame page, its first-level categories,
 * one page of a category's goods, and an empty state. It does not extend BaseView, so loading and
 * error callbacks are not part of it.
 */
package app.zalletix.presenter.store;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.model.javabean.classifybean.StorePrimaryClassificationBean;
import app.zalletix.model.javabean.store.StoreHomeBeanResult;

import java.util.List;

/**
 * 门店主页回调
 */
public interface StoreHomeView {
    void getStoreHome(StoreHomeBeanResult result);

    void getMerHomeFramePage(MerHomeFramePageResult result);

    void getStoreCategoryList(List<StorePrimaryClassificationBean> list);

    void getAppCategoryCommodities(CategoryCommoditiesResult result);

    void showEmptyView();
}
