/*
 * Holds only the recharged amount as text; nothing here parses or checks it.
 */
package app.zalletix.entity.resulte;

/**
 * A redeemed prepaid recharge card: the amount added to the balance (yuan).
 */
public class UnitResult {
    private String rechargeCardAmount;

    public String getRechargeCardAmount() {
        return rechargeCardAmount;
    }
}
