/*
 * Receives calls from H5 pages through a single JavascriptInterface method, clickOnAndroid, which
 * chooses an action by an integer function type. Type 1 opens an online customer-service chat
 * built from stored login data, or shows a toast when no chat template is set. Type 2 posts to the
 * main thread and shows a call confirmation dialog for the phone number passed as the argument.
 * Any other type does nothing, and every call returns 0.
 */
package app.zalletix.h5.presenter;

import android.os.Handler;
import android.view.Gravity;
import android.webkit.JavascriptInterface;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

public class AndroidClickJsHandler {
    private BaseActivity baseActivity;
    /**
     * Bound to the looper of the thread that constructs this object.
     */
    private Handler mHandler = new Handler();

    public AndroidClickJsHandler(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @JavascriptInterface
    public int clickOnAndroid(final int functionType, final String params) {

        switch (functionType) {
            //在线客服
            case 1:
                // With an empty template id, the user sees a toast and no chat is started.
                if (!StringUtils.isEmpty(Constants.getPlatFormTemplatedId())){
                    // Constants.getInfo is parsed by Gson into the stored customer's details; the
                    // customer id and the phone number are read from it.
                    LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                    ChatParamsBody body = new ChatParamsBody();
                    body.templateId = Constants.getPlatFormTemplatedId();
                    // This builds customerId + "_1_1.0.6_Android_" + app name + "_" + phone + "_"
                    // + channelId, so an id "7" and phone "P" give "7_1_1.0.6_Android_<app
                    // name>_P_<channel>".
                    body.erpparam = customerInfoBean.getCustomerId() + "_1_"+ "1.0.6_Android_"+ App.getContext().getString(R.string.app_name)
                            + "_" + customerInfoBean.getPhone() + "_"+ Constants.getChannelId();
                    // Unlike case 2, the chat is started directly on the bridge's thread.
                    CustomerServiceChatUtils.getInstance().startChat(baseActivity,body);
                    ZhugeSDK.getInstance().track(baseActivity, "service_online_click");

                }else {
                    FToastUtils.init().setGrivity(Gravity.CENTER);
                    FToastUtils.init().show("暂未开通，敬请期待~");
                }
                break;
            //电话
            case 2:
                // the page calls in on the bridge's own thread; the dialog is made on the main thread
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(params);
                    }
                });
                break;
            //链接
            case 3:
                break;

        }
        // The return value is 0 for every function type, so the page gets no result from it.
        return 0;
    }
    private void showDialog(final String phoneNum){
        // Left button "取消" only dismisses the dialog; right button "呼叫" dismisses it and hands the
        // number to UIHelper.startToPhone.
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(baseActivity, phoneNum, "", "取消", "呼叫", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                UIHelper.startToPhone(baseActivity,phoneNum);
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }
}
