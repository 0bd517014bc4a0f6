/*
 * Checks password login reached from the SMS login screen, whose phone field is filled before the
 * password link is pressed. The captured intent is built into the password screen, where logIn
 * types a password, ticks the agreement and presses login. Success starts MainActivity and leaves
 * the kept token mapped to user 5001 on the server. A wrong password shows the error text, starts
 * nothing and issues no token.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.ShopTestBase;
import app.zalletix.common.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with a phone and password, from the password link of the login screen.
 */
public class AccountPwdActivityTest extends ShopTestBase {

    private AccountPwdActivity fromLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        ((EditText) login.findViewById(R.id.et_login_activity_phone)).setText("13800138000");
        // The phone is typed on the login screen before the link is pressed, and the password
        // screen never has it typed again.
        login.findViewById(R.id.tv_login_activity_accountPwd).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(AccountPwdActivity.class.getName(), intent.getComponent().getClassName());
        AccountPwdActivity activity = Robolectric.buildActivity(AccountPwdActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private void logIn(AccountPwdActivity activity, String password) {
        ((EditText) activity.findViewById(R.id.et_pwd_login_activity_pwd)).setText(password);
        ((CheckBox) activity.findViewById(R.id.ck_login_activity_check)).setChecked(true);
        // The agreement box is ticked every time, so any failure here comes from the password
        // alone.
        activity.findViewById(R.id.bt_pwd_login_activity_login).performClick();
        settle();
    }

    @Test
    public void logsInWithThePassword() {
        AccountPwdActivity activity = fromLoginScreen();
        logIn(activity, "123456");

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Constants.getToken() is the token the app kept, and the server maps it to user 5001.
        assertEquals("5001", server.state.tokens.get(Constants.getToken()));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        AccountPwdActivity activity = fromLoginScreen();
        logIn(activity, "654321");

        assertEquals("手机号或密码错误", ((TextView) activity.findViewById(R.id.tv_pwd_login_activity_errMsg)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, server.state.tokens.size());
    }
}
