/*
 * Drives WeChat sign-in end to end from the login screen against the test shop server. Setting a
 * WeChat profile on UMShareAPI makes WeChat count as installed. For a union id the shop does not
 * know, the login screen opens LoginWXActivity, where the phone is bound with an SMS code behind
 * the slider check. The shared helper returns the visitor's customer id, so each test can check
 * the server's users and tokens to see whether the visitor was merged into an existing customer or
 * kept as a new one. Tests start with no profile, and the teardown puts that back.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.zpage.login.imagesafe.BlockPuzzles;
import app.zalletix.zpage.me.MeTestBase;

import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat sign-in from the login screen, and binding a phone for the WeChat visitor it makes.
 */
public class LoginWXActivityTest extends MeTestBase {

    @Test
    public void withoutWeChatInstalledTheUserIsToldSo() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.tv_login_activity_weChat).performClick();
        settle();

        assertTrue(ShadowToast.showedToast("请先安装微信"));
        // Nothing is launched, so the refusal leaves the user on the login screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @After
    public void weChatGone() {
        // The profile is static and only the helper sets it, so clearing it stops one test's
        // sign-in from making WeChat look installed in the next; the toast test depends on that.
        UMShareAPI.setWeChatProfile(null);
    }

    /**
     * Signs in with WeChat (a union id the shop doesn't know: a visitor) from the login screen and
     * binds this phone with its code on the screen the app opens; gives the visitor's customer id.
     */
    private String signInWithWeChatAndBind(String phone) {
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-open-7001");
        profile.put("unionid", "wx-union-7001");
        profile.put("name", "微信用户");
        UMShareAPI.setWeChatProfile(profile);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        login.findViewById(R.id.tv_login_activity_weChat).performClick();
        settle();
        // Read straight after the click: the server already holds a users row for the unknown
        // union id, and its customerId is what the tests later compare with.
        String visitorId = server.state.find("users", "unionId", "wx-union-7001").get("customerId").getAsString();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginWXActivity.class.getName(), next.getComponent().getClassName());

        LoginWXActivity activity = Robolectric.buildActivity(LoginWXActivity.class, next).setup().get();
        settle();
        ((EditText) activity.findViewById(R.id.et_login_activity_bind_phone)).setText(phone);
        activity.findViewById(R.id.tv_login_activity_bind_getMsgCode).performClick();
        // The code request waits on the slider check, which is solved before anything reaches the
        // server.
        BlockPuzzles.solve();
        settle();
        // get(0) takes the first code the server recorded, which is this one only while nothing
        // earlier in the test asked for a code.
        JsonObject sms = server.state.list("smsCodes").get(0).getAsJsonObject();
        assertEquals("1", sms.get("flag").getAsString());
        ((EditText) activity.findViewById(R.id.et_login_activity_bind_msgCode)).setText(sms.get("code").getAsString());
        activity.findViewById(R.id.bt_login_activity_bind_next).performClick();
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return visitorId;
    }

    @Test
    public void aVisitorBindsAPhoneWithACodeAndLogsIn() {
        String visitorId = signInWithWeChatAndBind("13800138000");

        // 13800138000 already belongs to customer 5001. Binding it moves the union id onto that
        // customer, removes the visitor's row, and the app's token now maps to 5001.
        assertEquals("wx-union-7001", server.state.find("users", "phone", "13800138000").get("unionId").getAsString());
        assertNull(server.state.find("users", "customerId", visitorId));
        assertEquals("5001", server.state.tokens.get(Constants.getToken()));
    }

    @Test
    public void aVisitorBindingANewPhoneBecomesACustomerByTheWeChatName() {
        String visitorId = signInWithWeChatAndBind("13900139000");

        // With a phone nobody holds, the visitor's own row keeps its customer id, takes the phone,
        // and uses the WeChat name as its nickname, which the me tab's header then shows.
        JsonObject customer = server.state.find("users", "phone", "13900139000");
        assertEquals(visitorId, customer.get("customerId").getAsString());
        assertEquals("微信用户", customer.get("nickName").getAsString());
        MainActivity main = openMeTab();
        assertEquals("微信用户", ((TextView) main.findViewById(R.id.tv_include_mine_head_name)).getText().toString());
    }
}
