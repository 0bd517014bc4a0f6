/*
 * Exercises the settings reached from the me tab: logging out, a login the server drops during an
 * edit, the cache size and its clearing, and changing the login and pay passwords. Each test logs
 * in through MeTestBase, walks the screens by tapping labels, and checks the fake server's user
 * record, LoginManager, and which activities were started or are finishing. The tests rely on the
 * JsonObject that logIn returns being the server's own user record, so changes made by later
 * requests show up in it after settleAll().
 */
package app.zalletix.zpage.me;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.quanqiuwa.bussinessutils.utils.MD5Util;
import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.view.customeview.InputView;
import app.zalletix.zpage.me.activity.CommonSettingActivity;
import app.zalletix.zpage.me.activity.FindPayPasswordActivity;
import app.zalletix.zpage.me.activity.NickNameActivity;
import app.zalletix.zpage.me.activity.PayPasswordActivity;
import app.zalletix.zpage.me.activity.PersonInfoActivity;
import app.zalletix.zpage.me.activity.SettingLoginPasswordActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: login and pay passwords, cache, and logging out, or the login ending while the app runs. */
public class SettingsTest extends MeTestBase {

    /**
     * Goes from the me tab to the settings screen; every test here calls it only after logIn.
     */
    private CommonSettingActivity openSettings() {
        MainActivity main = openMeTab();
        tap(main, "设置");
        return next(main, CommonSettingActivity.class);
    }

    @Test
    public void loggingOutClearsTheLoginAndOpensLogin() {
        logIn(PHONE);
        CommonSettingActivity settings = openSettings();

        tap(settings, "退出登录");
        // The log-out tap shows a dialog, and clicking its tv_right view confirms it; settleAll()
        // then lets the log-out finish before the checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        settleAll();

        assertFalse(LoginManager.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aLoginTheServerEndsWhileTheAppRunsClosesTheScreensForLogin() {
        JsonObject user = logIn(PHONE);
        MainActivity main = openMeTab();
        main.findViewById(R.id.iv_include_mine_head_photo).performClick();
        PersonInfoActivity info = next(main, PersonInfoActivity.class);
        tap(info, "林小满");
        // PersonInfoActivity starts the nickname editor for a result, so the editor is built by
        // hand from that result intent rather than taken with next().
        NickNameActivity edit = Robolectric.buildActivity(NickNameActivity.class, shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
        // meanwhile the server has ended the login
        server.state.tokens.clear();
        ((EditText) edit.findViewById(R.id.ed_nick_name)).setText("小满同学");
        // Saving now sends a request with a token the server no longer knows; the asserts below
        // expect the app to drop the login and close every screen it had open.
        tap(edit, "保存");
        settleAll();

        // The nickname keeps its old value, so the refused save left the server's record
        // unchanged.
        assertEquals("林小满", user.get("nickName").getAsString());
        assertFalse(LoginManager.getInstance().isLogin());
        assertTrue(main.isFinishing() && info.isFinishing() && edit.isFinishing());
        // The start of the login screen is read from the application's shadow rather than from any
        // of the three closing screens.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCacheShowsItsSizeAndClearingItShowsNothingLeft() throws Exception {
        logIn(PHONE);
        // a picture of 1.5 MB the app keeps in its cache
        java.io.File picture = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "picture");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            // 1536 × 1024 bytes is 1,572,864 bytes, and dividing that by 1024 × 1024 gives 1.5,
            // which the screen shows with two decimals as "1.50MB".
            out.write(new byte[1536 * 1024]);
        }
        CommonSettingActivity settings = openSettings();
        // The file is written before the settings screen opens, so the size shown already includes
        // it.
        assertEquals("1.50MB", text(settings, R.id.tv_total_cache));

        tap(settings, "清理缓存");

        // After clearing, the label shows "0MB" without decimals, unlike the two-decimal size
        // above, and the file is gone from the cache directory.
        assertEquals("0MB", text(settings, R.id.tv_total_cache));
        assertFalse(picture.exists());
    }

    @Test
    public void theLoginPasswordChangesAfterTheOldOneIsChecked() {
        JsonObject user = logIn(PHONE);
        CommonSettingActivity settings = openSettings();
        tap(settings, "登录密码");
        SettingLoginPasswordActivity page = next(settings, SettingLoginPasswordActivity.class);

        ((EditText) page.findViewById(R.id.et_setting_login_password_former_paw)).setText("123456");
        // The old password is checked first, and only then are the new-password fields used; the
        // test expects "123456" to pass that check.
        tap(page, "下一步");
        settleAll();
        ((EditText) page.findViewById(R.id.et_setting_login_password)).setText("654321");
        ((EditText) page.findViewById(R.id.et_setting_login_password_que_ren)).setText("654321");
        tap(page, "确定");
        settleAll();

        // The server stores an MD5 hash of the new password; both sides are lower-cased so that a
        // difference in hex letter case cannot fail the match.
        assertEquals(MD5Util.encrypt("654321").toLowerCase(), user.get("password").getAsString().toLowerCase());
    }

    @Test
    public void aWrongOldPasswordOrTwoDifferentNewOnesChangeNothing() {
        JsonObject user = logIn(PHONE);
        // The stored hash is kept before any attempt, so a write by either failed step would show
        // as a difference.
        String before = user.get("password").getAsString();
        SettingLoginPasswordActivity page = Robolectric.buildActivity(SettingLoginPasswordActivity.class).setup().get();

        ((EditText) page.findViewById(R.id.et_setting_login_password_former_paw)).setText("000000");
        // "000000" is not the "123456" that passes below, so this step is expected to stop at the
        // old-password check.
        tap(page, "下一步");
        settleAll();
        // the new password is asked for only once the old one is right
        assertNull(withText(page.getWindow().getDecorView(), "请输入新密码"));
        // The stored hash is compared with its value from before the attempt, so any write at all
        // would show here.
        assertEquals(before, user.get("password").getAsString());

        ((EditText) page.findViewById(R.id.et_setting_login_password_former_paw)).setText("123456");
        tap(page, "下一步");
        settleAll();
        ((EditText) page.findViewById(R.id.et_setting_login_password)).setText("654321");
        ((EditText) page.findViewById(R.id.et_setting_login_password_que_ren)).setText("654322");
        // The two new entries differ only in their last digit, so they disagree and the change
        // must not go through.
        tap(page, "确定");
        settleAll();
        // The mismatch message shown in the error label is the pwd_different string resource.
        assertEquals(page.getString(R.string.pwd_different), text(page, R.id.tv_setting_login_password_errPwd));
        assertEquals(before, user.get("password").getAsString());
    }

    @Test
    public void thePayPasswordChangesWithTheOldOne() {
        JsonObject user = logIn(PHONE);
        CommonSettingActivity settings = openSettings();
        tap(settings, "支付密码");
        PayPasswordActivity passwords = next(settings, PayPasswordActivity.class);
        tap(passwords, "修改支付密码");
        // The three pay-password fields are InputView wrappers, so the text goes into each one's
        // inner EditText. "654321" is the old pay password, the same one the balance payment in
        // OrderScreensTest types.
        FindPayPasswordActivity change = next(passwords, FindPayPasswordActivity.class);

        ((InputView) change.findViewById(R.id.inputOldPayPassword)).getInputEditView().setText("654321");
        ((InputView) change.findViewById(R.id.inputNewPayPassword)).getInputEditView().setText("112233");
        ((InputView) change.findViewById(R.id.inputNewPayPasswordAgain)).getInputEditView().setText("112233");
        // Settles after typing into the three inputs and before the confirm tap.
        settleAll();
        tap(change, "确定");
        settleAll();

        // The pay password is compared as a lower-cased MD5 hash, the same way as the login
        // password above.
        assertEquals(MD5Util.encrypt("112233").toLowerCase(), user.get("payPassword").getAsString().toLowerCase());
        assertTrue(change.isFinishing());
    }
}
