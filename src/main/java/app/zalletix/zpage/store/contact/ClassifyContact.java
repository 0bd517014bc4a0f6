/*
 * Declares the MVP pair for the store classification page: the Presenter starts three requests,
 * and the View receives each result.
 */
package app.zalletix.zpage.store.contact;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.model.javabean.classifybean.StorePrimaryClassificationBean;
import app.zalletix.presenter.store.CategoryCommoditiesModule;
import app.zalletix.presenter.store.StoreCategoryModule;

import java.util.List;

/**
 * 门店分类页：分类树、分类广告图和分类商品
 */
public interface ClassifyContact {

    /**
     * Result side, implemented by the page; each method receives the outcome of one Presenter
     * request.
     */
    interface View {
        void getStoreCategoryList(List<StorePrimaryClassificationBean> list);

        void getAppCategoryCommodities(CategoryCommoditiesResult result);

        void showEmptyView();

        void onAdPicSuccess(MerHomeFramePageResult result);
    }

    /**
     * Request side; the category and commodity queries arrive as module objects, while the ad
     * picture takes a merchant id and a link info string.
     */
    interface Presenter {
        void getClassifyAdPic(String merchantId, String linkInfo);

        void getStoreCategoryList(StoreCategoryModule storeCategoryModule);

        void getAppCategoryCommodities(CategoryCommoditiesModule categoryCommoditiesModule);
    }
}
