/*
 * Wraps one lazily created WeChat API handle. The constructor creates the handle and registers it
 * with the app id. sendReq checks that WeChat is installed before handing the request over, and
 * onResp later maps WeChat's result code to the callback. The callback is one shared field, so
 * each registration replaces the one before and every outcome goes to the latest registrant.
 */
package app.zalletix.sdk;

import app.zalletix.common.App;
import app.zalletix.common.Constants;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends share requests to WeChat and tells the registered callback how the share ended.
 */
public class WXProxy {
    private static WXProxy instance;
    private final IWXAPI api;
    private ShareResponseCallBack callBack;

    private WXProxy() {
        api = WXAPIFactory.createWXAPI(App.getContext(), Constants.getWxAppId(), true);
        api.registerApp(Constants.getWxAppId());
    }

    /**
     * Synchronized so that two threads calling at once cannot both create and register an API
     * handle.
     */
    public static synchronized WXProxy getInstance() {
        if (instance == null) {
            instance = new WXProxy();
        }
        return instance;
    }

    /** The screen that sent the share (the latest one) hears how it ended. */
    public void registerShareResponseCallBack(ShareResponseCallBack callBack) {
        this.callBack = callBack;
    }

    public void sendReq(SendMessageToWX.Req req) {
        if (!api.isWXAppInstalled()) {
            if (callBack != null) {
                callBack.onFail("未安装微信");
            }
            return;
        }
        // A false return means the request never reached WeChat, so failure is reported at once;
        // on true the outcome arrives later through onResp.
        if (!api.sendReq(req) && callBack != null) {
            callBack.onFail("分享失败");
        }
    }

    /** WeChat's answer to a share (delivered to the app's WeChat entry screen). */
    public void onResp(BaseResp resp) {
        // With no callback registered, WeChat's answer is dropped.
        if (callBack == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            callBack.onSuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callBack.onCancel();
        } else {
            callBack.onFail(resp.errStr);
        }
    }
}
