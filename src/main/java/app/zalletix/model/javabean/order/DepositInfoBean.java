/*
 * Holds a presale order's two-stage payment: the deposit and final amounts, a reduction, the
 * deposit time, the window for paying the rest, and a flag for each stage. It only stores and
 * returns values, and nothing here checks them against each other. OrderDetailsDepositBean pairs
 * it with an order's details.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;

/** A presale order's deposit and final payment. */
public class DepositInfoBean implements Serializable {
    /**
     * Amounts are kept as text exactly as set, so no rounding or arithmetic happens here. A caller
     * that adds or compares them must parse them first.
     */
    private String depositMoney;
    private String finalMoney;
    private String reduceMoney;
    private String preSale;
    /**
     * Times are plain strings too, and their format is whatever the setter was given.
     */
    private String depositPayTime;
    private String finalPayStartTime;
    private String finalPayEndTime;
    /**
     * Both flags start false until they are set, so an unfilled bean reads as neither stage paid.
     */
    private boolean depositPay;
    private boolean finalPay;

    public String getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
    }

    public String getFinalMoney() {
        return finalMoney;
    }

    public void setFinalMoney(String finalMoney) {
        this.finalMoney = finalMoney;
    }

    public String getReduceMoney() {
        return reduceMoney;
    }

    public void setReduceMoney(String reduceMoney) {
        this.reduceMoney = reduceMoney;
    }

    public String getPreSale() {
        return preSale;
    }

    public void setPreSale(String preSale) {
        this.preSale = preSale;
    }

    public String getDepositPayTime() {
        return depositPayTime;
    }

    public void setDepositPayTime(String depositPayTime) {
        this.depositPayTime = depositPayTime;
    }

    public String getFinalPayStartTime() {
        return finalPayStartTime;
    }

    public void setFinalPayStartTime(String finalPayStartTime) {
        this.finalPayStartTime = finalPayStartTime;
    }

    public String getFinalPayEndTime() {
        return finalPayEndTime;
    }

    public void setFinalPayEndTime(String finalPayEndTime) {
        this.finalPayEndTime = finalPayEndTime;
    }

    public boolean isDepositPay() {
        return depositPay;
    }

    public void setDepositPay(boolean depositPay) {
        this.depositPay = depositPay;
    }

    public boolean isFinalPay() {
        return finalPay;
    }

    public void setFinalPay(boolean finalPay) {
        this.finalPay = finalPay;
    }
}
