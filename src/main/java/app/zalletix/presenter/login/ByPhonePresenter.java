/*
 * Asks the server, by phone number plus a channel id read from string resources, for a Boolean
 * answer and hands any non-null answer to the view; getByPhone returns at once and the view hears
 * back when the response arrives.
 */
package app.zalletix.presenter.login;

import android.app.Activity;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

public class ByPhonePresenter extends BaseNPresenter {
    private ByPhoneView mByPhoneView;
    private String easy_channel_id;

    public ByPhonePresenter(ByPhoneView view) {
        this.easy_channel_id = App.getContext().getResources().getString(R.string.easy_channel_id);
        this.mByPhoneView = view;
    }
    public  void  getByPhone(String phone, Activity activity){
        NetFactory.SERVICE_API.getByPhone(phone,easy_channel_id).subscribe(new BDialogObserver<Boolean>(this,activity) {
            @Override
            public void onSuccess(Boolean model) {
                // A null body is dropped, so the view only ever hears true or false.
                if(model != null){
                    mByPhoneView.getByPhone(model);
                }
            }
        });
    }
}
