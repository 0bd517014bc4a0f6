/*
 * Pairs the view and presenter of a search landing page: hot-search data by merchant and page
 * type, a check on a custom page by id, and pages of the frequently bought list, each answered by
 * its view callback.
 */
package app.zalletix.presenter.search;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;

/**
 * 热搜词、自定义页面和常购清单
 */
public interface HotSearchContract {

    interface View {
        void dealResult(MerHomeFramePageResult result);

        void pageInfo(PageInfoResult result);

        void pageInfoError();

        void dealCommonShop(CategoryCommoditiesResult result);
    }

    interface Presenter {
        void getHotDataList(String merchantId, String pageType);

        void hasPageInfo(String pageId);

        void getCommonShop(int pageIndex, int pageSize);
    }
}
