/*
 * Screen callback handed the SMSBean once an SMS code has been requested successfully.
 */
package app.zalletix.presenter.msgcode;

import app.zalletix.common.base.BaseView;
import app.zalletix.model.javabean.SMSBean;

/**
 * View of an SMS code request.
 */
public interface GetMsgCodeView extends BaseView {
    void smsCodeSuccess(SMSBean smsBean);
}
