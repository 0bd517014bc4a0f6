/*
 * Requests a message code. getMsgCode assembles an SMSBody from the phone, flag, captcha and a
 * message sign taken from string resources, posts it, and hands the returned SMSBean to the view.
 */
package app.zalletix.presenter.msgcode;

import android.app.Activity;

import app.zalletix.R;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.model.javabean.SMSBean;
import app.zalletix.model.javabean.SMSBody;
import app.zalletix.remote.NetFactory;

public class GetMsgCodePresenter extends BaseNPresenter {
    private GetMsgCodeView mView;

    public GetMsgCodePresenter(GetMsgCodeView view){
        this.mView = view;
    }
    public void getMsgCode(String phone, int flag, SMSBody.CaptchaBean captchaBean, Activity activity){
        SMSBody smsBody = new SMSBody();
        smsBody.setPhone(phone);
        smsBody.setFlag(flag);
        // The sign is read from the passed activity's resources, so the activity must be non-null
        // before the request is even sent.
        smsBody.setMessageSign(activity.getResources().getString(R.string.msg_name));
        smsBody.setCaptcha(captchaBean);
        NetFactory.SERVICE_API.getMsgCodeNew(smsBody).subscribe(new BDialogObserver<SMSBean>(this,activity){
            @Override
            public void onSuccess(SMSBean model) {
                mView.smsCodeSuccess(model);
            }
        });
    }
}
