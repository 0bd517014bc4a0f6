/*
 * Sends a card number and bind password to the card-bind endpoint, together with the logged-in
 * user's channel number, channel id and account phone. When the call succeeds, it tells the view
 * through bindSuccess.
 */
package app.zalletix.zpage.petcard.presenter;

import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.petcard.contact.BindPetCardContact;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.HashMap;

public class BindPetCardPresenter extends BaseNPresenter implements BindPetCardContact.Presenter {

    BindPetCardContact.View mView;

    public BindPetCardPresenter(BindPetCardContact.View mView) {
        this.mView = mView;
    }

    @Override
    public void bindPetCard(String code, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("strCardNo", code);
        map.put("strBindPassword", password);
        // Requires logged-in user info; a null from getUserInfo() throws here, before any request
        // is made.
        map.put("channelNo", LoginManager.getInstance().getUserInfo().getChannelNo());
        map.put("channelId", LoginManager.getInstance().getUserInfo().getChannelId());
        map.put("account", Constants.getAccountPhone());
        NetFactory.SERVICE_API.petCardBind(map)
                .subscribe(new BSuccessObserver<BaseResultEntity>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity model) {
                        mView.bindSuccess();
                    }
                    // Errors go only to the base observer's handling; the view is not notified
                    // from here and gets no bindSuccess call.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
