/*
 * Declares the card redemption flow: the presenter checks a card number and redeems it with its
 * password, while the view receives the card amount to confirm and the redemption result.
 */
package app.zalletix.zpage.balance;

import app.zalletix.entity.resulte.UnitResult;

/**
 * Redeeming a prepaid recharge card.
 */
public interface UnitCardContract {
    /**
     * Asks to confirm the card's amount, and shows the redeemed card.
     */
    interface View {
        void isSuccess(UnitResult result);
        void getCheckoutCard(String cardAmount);
    }

    /**
     * Checks a card, and redeems it with its password.
     */
    interface Presenter {
        void getUnitCard(String cardId, String cardIdPas);
        void getCheckoutCard(String cardId);
    }
}
