/*
 * A DoraemonKit tool entry whose click points the app at the BuildConfig.URL production server. If
 * Constants.URL already equals it, only a toast appears. Otherwise it rewrites the shared URL and
 * debug flag, rebuilds both ServerApi services and the HttpManager base URL, and sends the user to
 * LoginActivity.
 */
package app.zalletix.Kit;

import android.content.Context;
import android.content.Intent;

import app.zalletix.BuildConfig;
import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.remote.NetFactory;
import app.zalletix.remote.ServerApi;
import app.zalletix.zpage.login.LoginActivity;

import com.didichuxing.doraemonkit.kit.IKit;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

/**
 * Developer-tool entry that points the app back at the production server.
 */
public class UrlMasterKit implements IKit {
    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public int getName() {
        return R.string.change_url_master;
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
        String masterUrl = BuildConfig.URL;
        // BuildConfig.URL is the receiver, so a null Constants.URL compares as unequal instead of
        // throwing.
        if (masterUrl.equals(Constants.URL)) {
            ToastCenter.init().showCenter("当前在正式线，无需切换");
        } else {
            Constants.URL = masterUrl;
            Constants.isDebug = false;
            NetFactory.SERVICE_API = new NetFactory.ServiceRetrofit().getINSTANCE().create(ServerApi.class);
            NetFactory.SERVICE_API_2 = new NetFactory.ServiceRetrofit().getINSTANCE2().create(ServerApi.class);
            // initBaseUrl receives Constants.URL after it has been reassigned, so it gets the
            // production address.
            HttpManager.getInstance().initBaseUrl(Constants.URL);
            ToastCenter.init().showCenter("正式线切换成功，需要重新登陆保证正确性");
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets this start work from a non-activity context. CLEAR_TOP drops any
            // screens above an existing LoginActivity in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
