/*
 * Pairs an order's OrderDetailsBeanRequest with its DepositInfoBean so both can be passed around
 * as one object. It holds the two references as given and does not copy or check them. Either part
 * may be null until its setter is called.
 */
package app.zalletix.model.javabean.order;

import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;

/** An order's detail together with its deposit information, handed to the detail views. */
public class OrderDetailsDepositBean {
    private OrderDetailsBeanRequest detailsBean;
    private DepositInfoBean depositInfoBean;

    public OrderDetailsBeanRequest getDetailsBean() {
        return detailsBean;
    }

    public void setDetailsBean(OrderDetailsBeanRequest detailsBean) {
        this.detailsBean = detailsBean;
    }

    public DepositInfoBean getDepositInfoBean() {
        return depositInfoBean;
    }

    public void setDepositInfoBean(DepositInfoBean depositInfoBean) {
        this.depositInfoBean = depositInfoBean;
    }
}
