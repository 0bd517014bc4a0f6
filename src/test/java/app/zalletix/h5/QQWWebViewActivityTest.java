package app.zalletix.h5;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.MainActivity;
import app.zalletix.common.Constants;
import app.zalletix.h5.bean.WebPageBean;
import app.zalletix.h5.presenter.AndroidClickJsHandler;
import app.zalletix.h5.presenter.WebSourceJsHandler;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.balance.BalanceActivity;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.me.MeTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's H5 pages (agreements, help, explanations) open in the web screen, which takes
 * the page's title and its JS calls (phone call); a page of another site gets no bridge.
 */
public class QQWWebViewActivityTest extends MeTestBase {

    @Test
    public void theMemberAgreementOpensFromLoginAndShowsThePageTitle() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_activity_member).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(QQWWebViewActivity.class.getName(), intent.getComponent().getClassName());

        QQWWebViewActivity web = Robolectric.buildActivity(QQWWebViewActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        assertEquals(Constants.USER_DETAIL, shadowOf(webView).getLastLoadedUrl());

        // the page reports its title through the "local_obj" bridge
        WebSourceJsHandler bridge = (WebSourceJsHandler) shadowOf(webView).getJavascriptInterface("local_obj");
        bridge.showSource(1, "会员协议");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("会员协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());

        // a page's "call" button asks before dialling the number it gives
        AndroidClickJsHandler clicks = (AndroidClickJsHandler) shadowOf(webView).getJavascriptInterface("android");
        clicks.clickOnAndroid(2, "0351-1234567");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // no page history: back closes the screen
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }

    /** The member agreement, opened from the login screen as the app does. */
    private static WebView memberAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_activity_member).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(QQWWebViewActivity.class, intent).setup().get().findViewById(R.id.webview);
    }

    @Test
    public void aPageCallingFromTheWebViewsOwnThreadStillGetsTheCallDialog() throws InterruptedException {
        WebView webView = memberAgreement();
        AndroidClickJsHandler clicks = (AndroidClickJsHandler) shadowOf(webView).getJavascriptInterface("android");
        // the web view runs the page's bridge calls on a thread of its own; a call that throws
        // fails in the page only
        Thread bridgeThread = new Thread(() -> {
            try {
                clicks.clickOnAndroid(2, "0351-1234567");
            } catch (RuntimeException failedInThePage) {
            }
        }, "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HintDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aLinkToAnotherSiteOpensWithoutTheAppsBridges() {
        WebView webView = memberAgreement();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // a link in the page to a site elsewhere: it opens, without the app's bridges
        client.shouldOverrideUrlLoading(webView, "https://elsewhere.example/page");
        assertEquals("https://elsewhere.example/page", shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(webView).getJavascriptInterface("local_obj"));
        assertNull(shadowOf(webView).getJavascriptInterface("android"));

        // a link on to the shop's own help page has them again
        client.shouldOverrideUrlLoading(webView, Constants.PROBLEM_DETAIL);
        assertEquals(Constants.PROBLEM_DETAIL, shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getJavascriptInterface("local_obj"));
        assertNotNull(shadowOf(webView).getJavascriptInterface("android"));
    }

    /** The web page the screen opened last, as the web screen is handed it. */
    private static String pageOpenedFrom(android.app.Activity screen) {
        Intent web = shadowOf(screen).getNextStartedActivity();
        while (web.getComponent() == null) web = shadowOf(screen).getNextStartedActivity(); // the system's (permission) screens
        assertEquals(QQWWebViewActivity.class.getName(), web.getComponent().getClassName());
        return ((WebPageBean) web.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
    }

    @Test
    public void aPageOfTheUsersOwnDataIsToldWhoTheUserIs() {
        logIn("13800138000");
        MainActivity main = openMeTab();
        tap(main, "常见问题");
        assertEquals(Constants.PROBLEM_DETAIL, pageOpenedFrom(main));

        tap(main, "余额");
        BalanceActivity balance = next(main, BalanceActivity.class);
        tap(balance, "余额说明");
        Uri url = Uri.parse(pageOpenedFrom(balance));
        assertEquals("5001", url.getQueryParameter("customerId"));
        assertEquals(Constants.getToken(), url.getQueryParameter("token"));
    }
}
