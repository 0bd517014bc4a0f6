/*
 * Declares the view side of this page: showData receives one page of commodities, and errors reach
 * the view through BaseView's callbacks.
 */
package app.zalletix.more;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;

/**
 * The "more" page of a decoration commodity module: the module's commodities, page by page.
 */
public interface MoreProductContract {

    interface View extends BaseView {
        void showData(CategoryCommoditiesResult result);
    }
}
