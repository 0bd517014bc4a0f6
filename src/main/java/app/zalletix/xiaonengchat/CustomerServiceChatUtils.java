/*
 * Connects the app's login state to the chat SDK. Either login result (LoginResult or
 * LoginWxResult) is reduced to a customer id and a nick name. hasLoginUt logs that pair in only
 * when the SDK does not already report it as logged in. startChat and utLogOut pass straight
 * through to the SDK singleton, so the chat session state lives in the SDK, not in this class.
 */
package app.zalletix.xiaonengchat;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.LoginWxResult;
import cn.lorrolor.api.Lorrolor;
import cn.lorrolor.manager.bean.ChatParamsBody;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;

/**
 * The app's entry to the customer-service chat: logs the shop's customer into the chat SDK
 * (customer id and nick name) and opens the chat window.
 */
public class CustomerServiceChatUtils {
    private static CustomerServiceChatUtils instance;

    /**
     * Creates the one shared instance on first use; synchronized so two threads calling at once
     * cannot each create their own.
     */
    public static synchronized CustomerServiceChatUtils getInstance() {
        if (instance == null) {
            instance = new CustomerServiceChatUtils();
        }
        return instance;
    }

    private static final LorrolorCoreCallback LOGIN_RESULT = new LorrolorCoreCallback() {
        @Override
        public void successed() {
        }

        @Override
        public void failed(int errorcode) {
        }
    };

    public void startChat(Context context, ChatParamsBody body) {
        Lorrolor.getInstance().startChat(context, body);
    }

    public void utLogin(LoginResult loginResult) {
        // A null result, or one without customer info, is ignored, and no SDK login happens.
        if (loginResult != null && loginResult.getCustomerInfo() != null) {
            LoginResult.CustomerInfoBean info = loginResult.getCustomerInfo();
            hasLoginUt(info.getCustomerId(), info.getNickName());
        }
    }

    public void utWxLogin(LoginWxResult loginResult) {
        if (loginResult != null) {
            hasLoginUt(loginResult.getCustomerId(), loginResult.getNickName());
        }
    }

    /**
     * Logs the customer in unless the chat SDK already has this user.
     */
    public void hasLoginUt(int customerId, String nickName) {
        // The SDK takes the user id as a string, so the int id becomes its decimal text, e.g. 1024
        // becomes "1024".
        String userId = String.valueOf(customerId);
        // Checking first means repeated calls with the same id and name log in only once.
        if (!Lorrolor.getInstance().hasLogin(userId, nickName)) {
            Lorrolor.getInstance().login(userId, nickName, LOGIN_RESULT);
        }
    }

    public void utLogOut() {
        Lorrolor.getInstance().logout();
    }
}
