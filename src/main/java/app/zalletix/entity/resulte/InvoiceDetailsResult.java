/*
 * Read-only, with no setters, so every value stays as parsed. invoiceFee is a long count of fen;
 * divide it by 100 to show yuan, so 1250 shows as 12.50.
 */
package app.zalletix.entity.resulte;

/**
 * An invoice applied for: title, tax number, content, amount (fen), where it goes and its status.
 */
public class InvoiceDetailsResult {
    /**
     * invoiceType, deliveryType and status are int codes with no meanings defined here, and each
     * reads 0 when absent.
     */
    private int invoiceType;
    private String invoiceTitle;
    private String taxpayerId;
    private String invoiceContent;
    private long invoiceFee;
    private int deliveryType;
    /**
     * Email and phone are both stored, whatever the delivery type, and either may be null.
     */
    private String applicationEmail;
    private String applicationPhone;
    /**
     * Both times are strings that are never parsed; billingTime may be null before an invoice is
     * issued.
     */
    private String createTime;
    private String billingTime;
    private int status;
    /**
     * An int that defaults to 0 when absent.
     */
    private int backInvoiceSize;

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public long getInvoiceFee() {
        return invoiceFee;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getApplicationEmail() {
        return applicationEmail;
    }

    public String getApplicationPhone() {
        return applicationPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getBillingTime() {
        return billingTime;
    }

    public int getStatus() {
        return status;
    }

    public int getBackInvoiceSize() {
        return backInvoiceSize;
    }
}
