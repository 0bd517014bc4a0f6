/*
 * Walks the forgotten-password path for the seed user, who is logged in on the device while the
 * server's tokens are cleared. The start screen leads to the login screen, then to password login,
 * then to this screen. A code is requested and the slider check solved, then the code is checked.
 * Only after that does the modify section appear, taking two matching passwords. The server's
 * users record holds the stored password, which the tests compare with the expected hashes.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.AppStartActivity;
import app.zalletix.R;
import app.zalletix.ShopTestBase;
import app.zalletix.common.Constants;
import app.zalletix.zpage.login.imagesafe.BlockPuzzles;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Resetting a forgotten login password after a log-out: the code is sent to the phone the
 * screen shows, checked, then two matching passwords.
 */
public class ForgetPassWordActivityTest extends ShopTestBase {
    /**
     * The stored form expected for the password abc123 after a reset.
     */
    private static final String MD5_ABC123 = "e99a18c428cb38d5f260853678922e03";

    /**
     * The seed user, logged out at start because the server no longer knows the token, goes from
     * the login screen to password login and on to 忘记密码.
     */
    private ForgetPassWordActivity fromPasswordLogin() {
        Constants.cacheIsFirstLoad(false);
        logIn("13800138000");
        // The server now refuses the token the device holds, which is why the start screen leads
        // to login below.
        server.state.tokens.clear();
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        settle();
        // Pressing the timer gives the start screen's next started activity, the login screen.
        start.findViewById(R.id.timer).performClick();
        settle();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.tv_login_activity_accountPwd).performClick();
        AccountPwdActivity pwd = Robolectric.buildActivity(AccountPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        settle();
        pwd.findViewById(R.id.tv_pwd_login_activity_forgetPwd).performClick();
        Intent intent = shadowOf(pwd).getNextStartedActivity();
        assertEquals(ForgetPassWordActivity.class.getName(), intent.getComponent().getClassName());
        ForgetPassWordActivity activity = Robolectric.buildActivity(ForgetPassWordActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private void checkCode(ForgetPassWordActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_forget_pwd_activity_msgCode)).setText(code);
        activity.findViewById(R.id.bt_forget_pwd_activity_next).performClick();
        settle();
    }

    /**
     * Reads the first smsCodes entry; each test sends exactly one code, so it is this one.
     */
    private String sentCode(ForgetPassWordActivity activity) {
        activity.findViewById(R.id.tv_forget_pwd_activity_getMsgCode).performClick();
        settle();
        BlockPuzzles.solve();
        settle();
        return server.state.list("smsCodes").get(0).getAsJsonObject().get("code").getAsString();
    }

    private void commit(ForgetPassWordActivity activity, String pwd, String again) {
        ((EditText) activity.findViewById(R.id.et_forget_pwd_activity_pwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.et_forget_pwd_activity_again)).setText(again);
        activity.findViewById(R.id.bt_forget_pwd_activity_commit).performClick();
        settle();
    }

    @Test
    public void resetsThePasswordAfterTheCodeIsChecked() {
        ForgetPassWordActivity activity = fromPasswordLogin();
        // The screen shows the phone masked, while the code still goes to the full number.
        assertEquals("138****8000", ((TextView) activity.findViewById(R.id.et_phone)).getText().toString());
        checkCode(activity, sentCode(activity));
        assertEquals("13800138000", server.state.list("smsCodes").get(0).getAsJsonObject().get("phone").getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_forget_pwd_activity_modify).getVisibility());

        commit(activity, "abc123", "abc123");

        assertEquals(MD5_ABC123, server.state.find("users", "phone", "13800138000").get("password").getAsString());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeOrDifferentPasswordsChangeNothing() {
        ForgetPassWordActivity activity = fromPasswordLogin();
        String code = sentCode(activity);
        // Any code other than the one sent: 000000, unless that was the real one.
        checkCode(activity, code.equals("000000") ? "111111" : "000000");
        assertTrue(ShadowToast.showedToast("验证码错误"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_forget_pwd_activity_modify).getVisibility());

        // The right code then opens the modify section, so the mismatched passwords are the only
        // failure left.
        checkCode(activity, code);
        commit(activity, "abc123", "abc124");

        assertEquals("两次输入的密码不一致", ((TextView) activity.findViewById(R.id.tv_forget_pwd_activity_errPwd)).getText().toString());
        // Still the seeded hash, so neither failure changed the password.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", server.state.find("users", "phone", "13800138000").get("password").getAsString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
