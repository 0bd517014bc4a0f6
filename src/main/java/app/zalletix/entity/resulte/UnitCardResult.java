/*
 * Holds only the card's amount as text, null until filled.
 */
package app.zalletix.entity.resulte;

/**
 * A prepaid recharge card checked before it is redeemed.
 */
public class UnitCardResult {
    private String cardAmount;

    public String getCardAmount() {
        return cardAmount;
    }
}
