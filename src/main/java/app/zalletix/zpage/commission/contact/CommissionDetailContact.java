/*
 * Pairs paged loads with display calls: each Presenter method has a matching View method that
 * takes a list of the corresponding bean.
 */
package app.zalletix.zpage.commission.contact;

import app.zalletix.model.javabean.CommissionDetailBean;
import app.zalletix.model.javabean.SaleDetailBean;
import java.util.List;

/**
 * Commission detail by order, and sales detail by period.
 */
public interface CommissionDetailContact {
    /**
     * Shows a page of either detail.
     */
    interface View {
        void showCommissionDetail(List<CommissionDetailBean> list);
        void showSaleDetail(List<SaleDetailBean> list);
    }

    /**
     * Loads a page of either detail, optionally searched, the sales detail also by period.
     */
    interface Presenter {
        void getCommissionDetail(int pageIndex, String keyWord);
        /**
         * The period is passed as startTime and endTime strings; CommissionDetailPresenter sends
         * all four values exactly as given.
         */
        void getSaleDetail(int pageIndex, String keyWord, String startTime, String endTime);
    }
}
