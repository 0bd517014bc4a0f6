/*
 * Pairs a view that receives one page of points exchange records as an OrderBeanRequest with a
 * presenter that asks for a page by index and size.
 */
package app.zalletix.zpage.integral.contact;

import app.zalletix.model.javabean.order.OrderBeanRequest;

/**
 * Points exchange records.
 */
public interface ForRecordContact {
    /**
     * Shows a page of records.
     */
    interface View {
        void forRecordData(OrderBeanRequest model);
    }

    /**
     * Loads a page of records.
     */
    interface Presenter {
        void getForRecord(int pageIndex, int pageSize);
    }
}
