/*
 * Carries only the number of the created recharge order, null until filled.
 */
package app.zalletix.entity.resulte;

/**
 * A balance recharge order created.
 */
public class ReChargeResult {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
