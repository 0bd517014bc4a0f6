/*
 * Holds two values behind plain accessors: orderStatus is a raw int code stored without checks,
 * and the class is Serializable with no custom serialization hooks.
 */
package app.zalletix.model.javabean.order.orderdetails;

import java.io.Serializable;

/** Answer to cancelling an order: the order and its new status. */
public class OrderCancleBeanRequest implements Serializable {
    private String orderNo;
    private int orderStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
