/*
 * Request for creating a recharge order, filled through setters only, with phone and amount
 * carried in a nested object fixed when it is built.
 */
package app.zalletix.entity.resulte;

/**
 * A balance recharge order to create: the amount goes in fen.
 */
public class ReChargeRequest {
    private int orderSource;
    private String storeId;
    private int orderType;
    private BalanceAccountRecharge balanceAccountRecharge;

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setBalanceAccountRecharge(BalanceAccountRecharge balanceAccountRecharge) {
        this.balanceAccountRecharge = balanceAccountRecharge;
    }

    /**
     * No setters, so changing phone or amount means building a new instance.
     */
    public static class BalanceAccountRecharge {
        private String phone;
        /**
         * In fen as text: 50 yuan goes as "5000".
         */
        private String amount;

        public BalanceAccountRecharge(String phone, String amount) {
            this.phone = phone;
            this.amount = amount;
        }
    }
}
