/*
 * The Presenter loads one page of orders for the tab at currentIndex, and the View gets the
 * OrderBeanRequest or an error message.
 */
package app.zalletix.zpage.order.group.net;

import app.zalletix.model.javabean.order.OrderBeanRequest;

/**
 * The group-buy order list of one tab.
 */
public interface GroupContact {
    interface Presenter {
        void requestOrderData(int currentIndex, int pageIndex, int pageSize);
    }

    interface View {
        void onOrderDataPrePare(OrderBeanRequest result);

        void onError(String msg);
    }
}
