/*
 * Carries the outcome of a balance request: an int status with its description, plus a balance and
 * barcode and QR code URLs when the matching constructor supplies them. Whatever a constructor
 * does not take stays null, and no constructor or setter shown here writes balanceCode.
 */
package app.zalletix.entity.resulte;

public class CurrentBalanceResult {
    private String balance, balanceCode, barCodeUrl, qrCodeUrl, statusDes;
    private int status;

    /**
     * Status-only form, so balance and both code URLs stay null.
     */
    public CurrentBalanceResult(int status, String statusDes) {
        this.status = status;
        this.statusDes = statusDes;
    }

    /**
     * Adds the balance but leaves barCodeUrl and qrCodeUrl null.
     */
    public CurrentBalanceResult(int status, String balance, String statusDes) {
        this.balance = balance;
        this.status = status;

        this.statusDes = statusDes;
    }

    public CurrentBalanceResult(int status,
                                String balance,
                                String barCodeUrl,
                                String qrCodeUrl,
                                String statusDes) {
        this.balance = balance;
        this.barCodeUrl = barCodeUrl;
        this.qrCodeUrl = qrCodeUrl;
        this.status = status;
        this.statusDes = statusDes;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public void setStatusDes(String statusDes) {
        this.statusDes = statusDes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalanceCode() {
        return balanceCode;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

}
