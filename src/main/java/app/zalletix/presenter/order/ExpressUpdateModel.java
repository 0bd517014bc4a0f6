/*
 * Mutable request body that ties parcel details to one after-sales record through orderBackNo.
 * Each field has a plain getter and setter.
 */
package app.zalletix.presenter.order;

import java.util.List;

/** Sends the return parcel of an after-sales record. */
public class ExpressUpdateModel {
    private String orderBackNo;
    private String postNo;
    /**
     * Held as a list, so one record can carry several parcels. The setter stores the caller's list
     * by reference and does not copy it.
     */
    private List<ExpressInfoBean> expressInfos;

    public String getOrderBackNo() {
        return orderBackNo;
    }

    public void setOrderBackNo(String orderBackNo) {
        this.orderBackNo = orderBackNo;
    }

    public String getPostNo() {
        return postNo;
    }

    public void setPostNo(String postNo) {
        this.postNo = postNo;
    }

    public List<ExpressInfoBean> getExpressInfos() {
        return expressInfos;
    }

    public void setExpressInfos(List<ExpressInfoBean> expressInfos) {
        this.expressInfos = expressInfos;
    }
}
