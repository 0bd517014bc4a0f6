/*
 * Pairs a presenter that loads one page of a card's transactions, from the card number, a page
 * index and the calling activity, with a view that receives that page as a PageInationEntity.
 */
package app.zalletix.zpage.petcard.contact;

import android.app.Activity;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PetCardTradeEntity;

/**
 * Transactions of a pet card.
 */
public interface CardTradeDetailContact {
    /**
     * Shows a page of transactions.
     */
    interface View extends BaseView {
        void getTradeListSuccess(PageInationEntity<PetCardTradeEntity> listBean);
    }

    /**
     * Loads a page of a card's transactions.
     */
    interface Presenter {
        void getTradeList(String strCardNo, int pageIndex, Activity activity);
    }
}
