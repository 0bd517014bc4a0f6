/*
 * Checks SMS-code login on the login screen against the fake server. The server records every code
 * it issues in smsCodes, with the phone, the code, an issuedAt time and a used flag. requestCode
 * types the phone, asks for a code and solves the slider puzzle before reading the code back;
 * logIn types a code, ticks the agreement and presses login. The tests cover a good login, an
 * unknown phone sent to registration, a missed slider, wrong, expired and reused codes, and an
 * unticked agreement.
 */
package app.zalletix.zpage.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.ShopTestBase;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.zpage.login.imagesafe.BlockPuzzles;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with a phone and an SMS code, from the login screen the start leads to.
 */
public class LoginActivityTest extends ShopTestBase {
    private static final String PHONE = "13800138000";

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the phone, asks for a code, solves the slider check; gives the code the server sent. */
    private String requestCode(LoginActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.et_login_activity_phone)).setText(phone);
        activity.findViewById(R.id.tv_sendsms).performClick();
        settle();
        BlockPuzzles.solve();
        settle();
        return lastCode(phone);
    }

    /**
     * Scans every issued code and keeps the last one for the phone, so a later code replaces an
     * earlier one. It gives null if no code was sent to that phone.
     */
    private String lastCode(String phone) {
        String code = null;
        for (JsonElement e : server.state.list("smsCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("phone").getAsString().equals(phone)) code = c.get("code").getAsString();
        }
        return code;
    }

    private void logIn(LoginActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_login_activity_msgCode)).setText(code);
        ((CheckBox) activity.findViewById(R.id.ck_login_activity_check)).setChecked(true);
        activity.findViewById(R.id.bt_login_activity_login).performClick();
        settle();
    }

    private String error(LoginActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_login_activity_errMsg)).getText().toString();
    }

    @Test
    public void logsInWithTheCodeSentByTheServer() {
        LoginActivity activity = start();
        String code = requestCode(activity, PHONE);
        // Codes are six characters long.
        assertEquals(6, code.length());
        logIn(activity, code);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(LoginManager.getInstance().isLogin());
        // The login is held both in the app's LoginManager and on the server, where the kept token
        // maps to user 5001.
        assertEquals("5001", server.state.tokens.get(Constants.getToken()));
    }

    @Test
    public void anUnregisteredPhoneGoesToRegistration() {
        LoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.et_login_activity_phone)).setText("13911112222");
        // A phone the seed has no user for.
        activity.findViewById(R.id.tv_sendsms).performClick();
        settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13911112222", next.getStringExtra("phone"));
        // Registration takes over before any code is sent, and the phone is carried in the intent.
        assertTrue(server.state.list("smsCodes").size() == 0);
    }

    @Test
    public void aMissedSliderSendsNoCodeAndShowsANewGap() {
        LoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.et_login_activity_phone)).setText(PHONE);
        activity.findViewById(R.id.tv_sendsms).performClick();
        settle();
        Dialog dialog = BlockPuzzles.showing();
        BlockPuzzles.drop(dialog, -8); // the gap starts at 20 or more: no clamp at the track's end
        settle();

        // A miss leaves the puzzle open with a retry message instead of closing it.
        assertTrue(dialog.isShowing());
        assertEquals("验证失败，请重试", ((TextView) dialog.findViewById(R.id.tv_block_puzzle_tips)).getText().toString());
        // No code is issued without a solved slider.
        assertEquals(0, server.state.list("smsCodes").size());
    }

    @Test
    public void wrongExpiredAndReusedCodesAreRefused() {
        LoginActivity activity = start();
        String code = requestCode(activity, PHONE);
        // Differs from the real code whatever that is.
        String wrong = code.equals("000000") ? "111111" : "000000";
        logIn(activity, wrong);
        assertEquals("验证码错误", error(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        JsonObject issued = server.state.list("smsCodes").get(0).getAsJsonObject();
        // Backdated by six minutes, the same code is now refused as expired.
        issued.addProperty("issuedAt", System.currentTimeMillis() - 6 * 60 * 1000);
        logIn(activity, code);
        assertEquals("验证码已过期", error(activity));

        // With the time set back to now, the same code logs in.
        issued.addProperty("issuedAt", System.currentTimeMillis());
        logIn(activity, code);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A new screen with the same phone and the same, already used code: it is reported as
        // wrong, not as a separate error.
        LoginActivity again = start();
        ((EditText) again.findViewById(R.id.et_login_activity_phone)).setText(PHONE);
        logIn(again, code);
        assertEquals("验证码错误", error(again));
    }

    @Test
    public void loginNeedsTheAgreementFirst() {
        LoginActivity activity = start();
        String code = requestCode(activity, PHONE);
        ((EditText) activity.findViewById(R.id.et_login_activity_msgCode)).setText(code);
        // The agreement box is left unticked here, unlike in logIn.
        activity.findViewById(R.id.bt_login_activity_login).performClick();
        settle();

        assertEquals("请先同意用户隐私协议及用户协议", error(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_login_activity_errMsg).getVisibility());
        // The refused login did not spend the code.
        assertFalse(server.state.list("smsCodes").get(0).getAsJsonObject().get("used").getAsBoolean());
    }
}
