/*
 * Adds a developer-panel entry that moves the app onto the test server. The server address lives
 * in the shared static Constants.URL, so a click first compares it with the test URL string
 * resource. If they differ, the click stores the new address, rebuilds both ServerApi instances
 * and the HttpManager base URL, and then sends the user to the login screen.
 */
package app.zalletix.Kit;

import android.content.Context;
import android.content.Intent;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.remote.NetFactory;
import app.zalletix.remote.ServerApi;
import app.zalletix.zpage.login.LoginActivity;

import com.didichuxing.doraemonkit.kit.IKit;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

public class UrlDevKit implements IKit {
    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public int getName() {
        return R.string.change_url_test;
    }

    @Override
    public int getIcon() {
        return R.drawable.nav_new;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public void onClick(Context context) {

        String testUrl = context.getResources().getString(R.string.SERVEL_URL_Test);

        // When the app already points at the test URL, only a toast is shown and no client is
        // rebuilt.
        if (testUrl.equals(Constants.URL)) {
            ToastCenter.init().showCenter("当前在测试线，无需切换");
        } else {
            // Assigned first, because HttpManager is handed Constants.URL a few lines below.
            Constants.URL = testUrl;
            Constants.isDebug = true;
            NetFactory.SERVICE_API = new NetFactory.ServiceRetrofit().getINSTANCE().create(ServerApi.class);
            NetFactory.SERVICE_API_2 = new NetFactory.ServiceRetrofit().getINSTANCE2().create(ServerApi.class);
            HttpManager.getInstance().initBaseUrl(Constants.URL);
            ToastCenter.init().showCenter("测试线切换成功，需要重新登陆保证正确性");
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK is needed because the supplied Context may not be an Activity; CLEAR_TOP
            // removes activities above an existing login screen in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

}
