/*
 * Loads the stored-value cards bound to the current account phone and hands the whole list to the
 * view's getBindListSuccess without splitting it. The view does the sorting into usable and
 * unusable cards.
 */
package app.zalletix.zpage.petcard.presenter;

import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.petcard.contact.PetCardCenterContact;

import java.util.List;

public class PetCardCenterPresenter extends BaseNPresenter implements PetCardCenterContact.Presenter {

    PetCardCenterContact.View mView;

    public PetCardCenterPresenter(PetCardCenterContact.View mView) {
        this.mView = mView;
    }

    @Override
    public void getBindList(Activity activity) {
        NetFactory.SERVICE_API.getCanPayPetCardList(Constants.getAccountPhone())
                .subscribe(new BDialogObserver<List<PetCardEntity>>(this,activity,true) {
                    @Override
                    public void onSuccess(List<PetCardEntity> model) {
                            mView.getBindListSuccess(model);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
