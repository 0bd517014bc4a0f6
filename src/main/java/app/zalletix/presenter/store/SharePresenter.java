/*
 * Records a share by the logged-in customer. It reads the stored customer JSON, takes its customer
 * id as sharingCustomerId, posts that through the service API and passes the Boolean reply to the
 * view.
 */
package app.zalletix.presenter.store;

import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.remote.NetFactory;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 *  分享
 */
public class SharePresenter extends BaseNPresenter {

    private ShareView sharView;

    public SharePresenter(ShareView sharView){
        this.sharView = sharView;
    }

    /**
     *   记录用户分享
     * @param activity
     */
    public void userSharing(Activity activity){

        HashMap<String, Object> params = new HashMap<>();
        // Constants.getInfo() must hold customer JSON, because Gson returns null for null input
        // and the result is dereferenced on the next line.
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        params.put("sharingCustomerId",customerInfoBean.getCustomerId());

        NetFactory.SERVICE_API.userSharing(params)
                .subscribe(new BDialogObserver<Boolean>(this,activity) {
                    @Override
                    public void onSuccess(Boolean model) {
                        sharView.userSharing(model);
                    }
                });
    }


}
