/*
 * Holds a bank and card details for a withdrawal. The setters fill the request, but only bank
 * number and name can be read back, so the other fields are reachable from outside only by
 * reflection or serialization.
 */
package app.zalletix.model.javabean;

/**
 * A bank a card can be bound to, and the bank-card withdrawal request built from it.
 */
public class BankVo {
    private String bankNo;
    private String bankName;
    private String bankBranch;
    private String bankCardNo;
    private String bankCardName;
    /**
     * Reads 0 if setApplyAmount is never called.
     */
    private int applyAmount;

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    public void setApplyAmount(int applyAmount) {
        this.applyAmount = applyAmount;
    }

    public String getBankNo() {
        return bankNo;
    }
}
