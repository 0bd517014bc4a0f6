/*
 * Contract for the list of orders an invoice can be applied for. The presenter fetches a page for
 * a numeric state by index and size. The view receives the page as an OrderBeanRequest, or learns
 * of a failure through onError.
 */
package app.zalletix.zpage.invoice.contact;

import app.zalletix.model.javabean.order.OrderBeanRequest;

/**
 * Orders an invoice can be applied for, by state.
 */
public interface InvoiceContact {
    /**
     * Shows a page of orders.
     */
    interface View {
        void dataListSuccess(OrderBeanRequest model);
        void onError();
    }

    /**
     * Loads a page of orders of a state.
     */
    interface Presenter {
        void getDataList(int state, int pageIndex, int pageSize);
    }
}
