/*
 * Pairs a presenter that loads the commission overview with a BaseView that displays the resulting
 * CommissionBean.
 */
package app.zalletix.zpage.commission.contact;

import app.zalletix.common.base.BaseView;
import app.zalletix.model.javabean.CommissionBean;

/**
 * Commission overview.
 */
public interface CommissionContact {
    /**
     * Shows the overview.
     */
    interface View extends BaseView {
        /**
         * Receives the whole overview in a single bean.
         */
        void showCommissionInfo(CommissionBean commissionBean);
    }

    /**
     * Loads the overview.
     */
    interface Presenter {
        void getCommissionInfo();
    }
}
