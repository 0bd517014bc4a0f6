package app.zalletix.zpage.login;

import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.zpage.login.imagesafe.BlockPuzzles;
import app.zalletix.zpage.me.MeTestBase;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A5: WeChat sign-in, and binding a phone for a WeChat visitor.
 */
public class LoginWXActivityTest extends MeTestBase {

    @Test
    public void withoutWeChatInstalledTheUserIsToldSo() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.tv_login_activity_weChat).performClick();
        settle();

        assertTrue(ShadowToast.showedToast("请先安装微信"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A WeChat visitor (a WeChat login the shop knows no phone of) binds this phone with its code. */
    private void bindAsVisitor(String phone) {
        JsonObject visitor = new JsonObject();
        visitor.addProperty("customerId", "7001");
        visitor.addProperty("unionId", "wx-union-7001");
        visitor.addProperty("nickName", "微信用户");
        visitor.addProperty("isVisitor", true);
        server.state.list("users").add(visitor);
        Constants.cacheToken(server.state.issueToken("7001"));

        LoginWXActivity activity = Robolectric.buildActivity(LoginWXActivity.class).setup().get();
        settle();
        ((EditText) activity.findViewById(R.id.et_login_activity_bind_phone)).setText(phone);
        activity.findViewById(R.id.tv_login_activity_bind_getMsgCode).performClick();
        BlockPuzzles.solve();
        settle();
        JsonObject sms = server.state.list("smsCodes").get(0).getAsJsonObject();
        assertEquals("1", sms.get("flag").getAsString());
        ((EditText) activity.findViewById(R.id.et_login_activity_bind_msgCode)).setText(sms.get("code").getAsString());
        activity.findViewById(R.id.bt_login_activity_bind_next).performClick();
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVisitorBindsAPhoneWithACodeAndLogsIn() {
        bindAsVisitor("13800138000");

        assertEquals("wx-union-7001", server.state.find("users", "phone", "13800138000").get("unionId").getAsString());
        assertNull(server.state.find("users", "customerId", "7001"));
        assertEquals("5001", server.state.tokens.get(Constants.getToken()));
    }

    @Test
    public void aVisitorBindingANewPhoneBecomesACustomerByTheWeChatName() {
        bindAsVisitor("13900139000");

        JsonObject customer = server.state.find("users", "phone", "13900139000");
        assertEquals("7001", customer.get("customerId").getAsString());
        assertEquals("微信用户", customer.get("nickName").getAsString());
        MainActivity main = openMeTab();
        assertEquals("微信用户", ((TextView) main.findViewById(R.id.tv_include_mine_head_name)).getText().toString());
    }
}
