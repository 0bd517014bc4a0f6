/*
 * Pairs a presenter that binds a pet card from its code and password with a view that hears of
 * success through bindSuccess.
 */
package app.zalletix.zpage.petcard.contact;

import app.zalletix.common.base.BaseView;

/**
 * Binding a pet card.
 */
public interface BindPetCardContact {
    /**
     * Told the card is bound.
     */
    interface View extends BaseView {
        void bindSuccess();
    }

    /**
     * Binds a card by its code and password.
     */
    interface Presenter {
        void bindPetCard(String code, String password);
    }
}
