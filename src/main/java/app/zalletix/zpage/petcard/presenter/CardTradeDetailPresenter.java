/*
 * Fetches one page of trade records for a card and passes the paged result to the view. The
 * request carries the card number, the user's channel number, the account phone, the requested
 * page index and a fixed page size. It runs through a dialog observer bound to the given activity.
 */
package app.zalletix.zpage.petcard.presenter;

import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PetCardTradeEntity;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.petcard.contact.CardTradeDetailContact;

import java.util.HashMap;

public class CardTradeDetailPresenter extends BaseNPresenter implements CardTradeDetailContact.Presenter {

    CardTradeDetailContact.View mView;

    public CardTradeDetailPresenter(CardTradeDetailContact.View mView) {
        this.mView = mView;
    }

    @Override
    public void getTradeList(String strCardNo,int pageIndex,Activity activity) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("strCardNo", strCardNo);
        map.put("channelNo", LoginManager.getInstance().getUserInfo().getChannelNo());
        map.put("account", Constants.getAccountPhone());
        map.put("pageIndex",pageIndex);
        // Page size is fixed at 20, so callers move through the history by changing pageIndex
        // only.
        map.put("pageSize",20);
        NetFactory.SERVICE_API.tradeList(map)
                .subscribe(new BDialogObserver<PageInationEntity<PetCardTradeEntity>>(this,activity) {
                    @Override
                    public void onSuccess(PageInationEntity<PetCardTradeEntity> model) {
                            mView.getTradeListSuccess(model);
                        }
                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        mView.onError(errorMsg);
                        return super.onFail(errorCode, errorMsg);
                    }
                });
    }
}
