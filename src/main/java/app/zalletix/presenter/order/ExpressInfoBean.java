/*
 * Mutable Serializable bean holding one return parcel in six string fields, each with a plain
 * getter and setter. No serialVersionUID is declared, so adding or renaming fields changes the
 * computed stream version.
 */
package app.zalletix.presenter.order;

import java.io.Serializable;

/** The return parcel: courier, tracking number and who receives it. */
public class ExpressInfoBean implements Serializable {
    /**
     * Courier code, kept alongside the display name in expressCompany.
     */
    private String expressCompanyNo;
    private String expressCompany;
    /**
     * Tracking number of the parcel itself, distinct from the courier fields above.
     */
    private String expressNo;
    /**
     * The three receiver fields are stored independently, and nothing here checks that they are
     * filled.
     */
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;

    public String getExpressCompanyNo() {
        return expressCompanyNo;
    }

    public void setExpressCompanyNo(String expressCompanyNo) {
        this.expressCompanyNo = expressCompanyNo;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }
}
