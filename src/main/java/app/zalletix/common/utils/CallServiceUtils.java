/*
 * Opens customer contact for an order, choosing the channel from the commercial string resource.
 * "0" starts an in-app chat and "1" shows a confirm dialog that dials a phone number; any other
 * value does nothing. Only the chat path shows or hides the supplied TextView. That path also
 * needs a template id and the customer info JSON stored in Constants.
 */
package app.zalletix.common.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.google.gson.Gson;

public class CallServiceUtils {
    public static CallServiceUtils callInstance = null;

    /**
     * Creates the instance on the first call and returns the stored one afterwards.
     */
    public static CallServiceUtils getInstance() {
        if (callInstance == null) {
            synchronized (CallServiceUtils.class) {
                callInstance = new CallServiceUtils();
            }
        }

        return callInstance;
    }

    public void callService(final Activity context, TextView tv_call, String orderNo) {
        if ("0".equals(context.getResources().getString(R.string.commercial))) {

            // When UIHelper reports that service is not shown, the view is hidden and no chat
            // starts.
            if (UIHelper.isShowService(context)) {
                tv_call.setVisibility(View.VISIBLE);
                // Without a template id, a centred toast says that online service is not open for
                // this store, and no chat starts.
                if (!StringUtils.isEmpty(Constants.getPlatFormTemplatedId())) {
                    LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(),
                            LoginResult.CustomerInfoBean.class);
                    ChatParamsBody chatParamsBody = new ChatParamsBody();
                    chatParamsBody.templateId = Constants.getPlatFormTemplatedId();
                    // Joins the customer id, fixed literals, the platform name, the app name, the
                    // phone, the channel id and the order number with underscores.
                    chatParamsBody.erpparam = customerInfoBean.getCustomerId() + "_" + "2" + "_" + "1.0" +
                            ".6" + "_Android_" + context.getResources().getString(R.string.app_name) + "_" +
                            customerInfoBean.getPhone() + "_" + Constants.getChannelId() + "_" + orderNo;
                    CustomerServiceChatUtils.getInstance().startChat(context, chatParamsBody);
                } else {
                    FToastUtils.init().setGrivity(Gravity.CENTER);
                    FToastUtils.init().show("当前门店暂未开通在线客服业务，请联系平台客服");
                }
            } else {
                tv_call.setVisibility(View.GONE);
            }
        } else if ("1".equals(context.getResources().getString(R.string.commercial))) {
            // This path skips the chat setup and leaves tv_call's visibility unchanged.
            final String phoneNum = "400-000-0000";
            showCallDialog(context, phoneNum);

        }
    }

    /**
     * The left button only dismisses the dialog. The right button dismisses it and passes the
     * number to UIHelper.startToPhone. The centre button does nothing.
     */
    public void showCallDialog(final Activity context, final String phoneNum) {
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(context,
                phoneNum,
                "",
                "取消",
                "呼叫",
                null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onCentreClickListener() {

            }

            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();

            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                UIHelper.startToPhone(context, phoneNum);

            }
        });
        hintDialog.show();
    }

}
