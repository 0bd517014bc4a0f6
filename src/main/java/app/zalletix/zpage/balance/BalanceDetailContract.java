/*
 * Declares the two sides of the balance detail page: the presenter loads a page for a type and
 * page number, and hands it back through the view's dealResult.
 */
package app.zalletix.zpage.balance;

import android.app.Activity;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.model.javabean.BalanceDetailsBean;

/**
 * Balance detail, paged, by type.
 */
public interface BalanceDetailContract {
    /**
     * Shows a page of the detail.
     */
    interface View extends BaseView {
        void dealResult(PageInationEntity<BalanceDetailsBean> model);
    }

    /**
     * Loads a page of the detail of a type.
     */
    interface Presenter {
        void getBalanceDetail(int type, int pageNum, Activity activity);
    }
}
