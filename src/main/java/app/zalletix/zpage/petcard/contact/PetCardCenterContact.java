/*
 * Pairs a presenter that loads the customer's bound pet cards for a given activity with a view
 * that receives them as a list of PetCardEntity.
 */
package app.zalletix.zpage.petcard.contact;

import android.app.Activity;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.PetCardEntity;
import java.util.List;

/**
 * The customer's pet cards.
 */
public interface PetCardCenterContact {
    /**
     * Shows the bound cards.
     */
    interface View extends BaseView {
        void getBindListSuccess(List<PetCardEntity> petCardBeanList);
    }

    /**
     * Loads the bound cards.
     */
    interface Presenter {
        void getBindList(Activity activity);
    }
}
