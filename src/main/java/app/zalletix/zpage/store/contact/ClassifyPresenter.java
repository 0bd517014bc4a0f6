/*
 * Fetches classification-page data through NetFactory.SERVICE_API and hands each result to the
 * ClassifyContact.View given at construction. Each of the three requests subscribes a
 * BSuccessObserver built with this presenter. That observer's onSuccess forwards the model to the
 * matching view callback. The calls do not depend on each other and may be made in any order. Only
 * the category-commodities request handles failure itself, by switching the view to its empty
 * state.
 */
package app.zalletix.zpage.store.contact;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.model.javabean.classifybean.StorePrimaryClassificationBean;
import app.zalletix.presenter.store.CategoryCommoditiesModule;
import app.zalletix.presenter.store.StoreCategoryModule;
import app.zalletix.remote.NetFactory;

import java.util.List;

public class ClassifyPresenter extends BaseNPresenter implements ClassifyContact.Presenter {

    /**
     * Set once in the constructor; every observer callback below calls into it when its response
     * arrives.
     */
    private ClassifyContact.View view;
    public ClassifyPresenter(ClassifyContact.View view) {
        this.view = view;
    }

    /**
     * 获取分类广告位图片
     */
    @Override
    public void getClassifyAdPic(String merchantId, String linkInfo) {
        // Sends the merchant ID and link info with the fixed value "20". Only onSuccess is
        // overridden, so a failure here is left to BSuccessObserver's own handling.
        NetFactory.SERVICE_API.getClassifyAdPic(merchantId, "20",linkInfo).
                subscribe(new BSuccessObserver<MerHomeFramePageResult>(this) {
                    @Override
                    public void onSuccess(MerHomeFramePageResult model) {
                        view.onAdPicSuccess(model);
                    }
                });
    }

    @Override
    public void getStoreCategoryList(StoreCategoryModule storeCategoryModule) {
        // Hands the category list to the view exactly as received; failures again fall to
        // BSuccessObserver.
        NetFactory.SERVICE_API.getStoreCategoryList(storeCategoryModule)
                .subscribe(new BSuccessObserver<List<StorePrimaryClassificationBean>>(this) {
                    @Override
                    public void onSuccess(List<StorePrimaryClassificationBean> model) {
                        view.getStoreCategoryList(model);
                    }
                });
    }

    @Override
    public void getAppCategoryCommodities(CategoryCommoditiesModule categoryCommoditiesModule) {
        NetFactory.SERVICE_API.getAppCategoryCommodities(categoryCommoditiesModule)
                .subscribe(new BSuccessObserver<CategoryCommoditiesResult>(this) {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult model) {
                        view.getAppCategoryCommodities(model);
                    }

                    // On failure the view shows its empty state instead of stale commodities. The
                    // false return goes back to BSuccessObserver, and what it does with it is
                    // decided there.
                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        view.showEmptyView();
                        return false;
                    }
                });
    }



}
