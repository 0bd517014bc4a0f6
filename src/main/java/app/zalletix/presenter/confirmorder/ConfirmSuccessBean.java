/*
 * Serializable result of a submitted order: order number, amount as text, int order type, group
 * number, picture URL and delivery type. Every setter stores its argument unchanged.
 */
package app.zalletix.presenter.confirmorder;

import java.io.Serializable;

public class ConfirmSuccessBean implements Serializable {
    private String orderNo;
    /**
     * Kept as a String, so the amount is shown or passed on as received, with no numeric parsing.
     */
    private String amount;
    private int orderType;
    /**
     * Separate from orderNo; either stays null if nothing sets it.
     */
    private String orderGroupNo;
    private String picUrl;
    /**
     * 0 until set.
     */
    private int deliveryType;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderGroupNo() {
        return orderGroupNo;
    }

    public void setOrderGroupNo(String orderGroupNo) {
        this.orderGroupNo = orderGroupNo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }
}
