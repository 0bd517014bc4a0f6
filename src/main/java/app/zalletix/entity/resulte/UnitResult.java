package app.zalletix.entity.resulte;

/**
 * A redeemed prepaid recharge card: the amount added to the balance (fen).
 */
public class UnitResult {
    private long rechargeCardAmount;

    public long getRechargeCardAmount() {
        return rechargeCardAmount;
    }
}
