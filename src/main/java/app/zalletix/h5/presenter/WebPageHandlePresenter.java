/*
 * Builds the page address, adding the user's id and token when asked, and starts
 * QQWWebViewActivity with it wrapped in a WebPageBean under the "WEB_PAGE_BEAN" extra. The
 * one-argument form opens it without user data.
 */
package app.zalletix.h5.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.h5.QQWWebViewActivity;
import app.zalletix.h5.bean.WebPageBean;

/**
 * Opens a web page of the shop (agreements, help, explanations) in the app's web screen.
 */
public class WebPageHandlePresenter {
    private final Context context;

    public WebPageHandlePresenter(Context context) {
        this.context = context;
    }

    public void startPage(String url) {
        startPage(url, false);
    }

    /**
     * withUser: the page shows the logged-in user's own data, so it is told who the user is
     * (customerId and token as query parameters).
     */
    public void startPage(String url, boolean withUser) {
        // For a null or empty address nothing opens and no error is raised.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String pageUrl = url;
        LoginResult.CustomerInfoBean user = LoginManager.getInstance().getUserInfo();
        // With no logged-in user the page opens without the parameters instead of failing; with
        // one, an address ending "?a=1" for customer 42 ends "?a=1&customerId=42&token=<token>".
        if (withUser && user != null) {
            pageUrl = Uri.parse(url).buildUpon()
                    .appendQueryParameter("customerId", String.valueOf(user.getCustomerId()))
                    .appendQueryParameter("token", Constants.getToken())
                    .build().toString();
        }
        Intent intent = new Intent(context, QQWWebViewActivity.class);
        intent.putExtra("WEB_PAGE_BEAN", new WebPageBean(pageUrl));
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
