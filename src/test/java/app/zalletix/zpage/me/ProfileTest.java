package app.zalletix.zpage.me;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.zpage.me.activity.NickNameActivity;
import app.zalletix.zpage.me.activity.PersonInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile (H2): nickname and birthday, from the me tab. */
public class ProfileTest extends MeTestBase {

    private PersonInfoActivity openPersonInfo() {
        MainActivity main = openMeTab();
        main.findViewById(R.id.iv_include_mine_head_photo).performClick();
        return next(main, PersonInfoActivity.class);
    }

    @Test
    public void changingTheNicknameSavesItAndShowsItOnTheProfile() {
        JsonObject user = logIn(PHONE);
        PersonInfoActivity info = openPersonInfo();
        assertEquals("林小满", text(info, R.id.tv_personal_details_activity_nick_name));

        tap(info, "林小满");
        Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
        NickNameActivity edit = Robolectric.buildActivity(NickNameActivity.class, request).setup().get();
        ((EditText) edit.findViewById(R.id.ed_nick_name)).setText("小满同学");
        tap(edit, "保存");
        settleAll();

        assertEquals("小满同学", user.get("nickName").getAsString());
        assertTrue(edit.isFinishing());
        shadowOf(info).receiveResult(request, android.app.Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("小满同学", text(info, R.id.tv_personal_details_activity_nick_name));
    }

    @Test
    public void aBlankNicknameIsNotSent() {
        JsonObject user = logIn(PHONE);
        NickNameActivity edit = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.ed_nick_name)).setText("   ");
        tap(edit, "保存");
        settleAll();

        assertEquals("林小满", user.get("nickName").getAsString());
        assertTrue(!edit.isFinishing());
        assertNull(shadowOf(edit).getResultIntent());
    }

    @Test
    public void pickingABirthdaySavesIt() {
        JsonObject user = logIn(PHONE);
        PersonInfoActivity info = openPersonInfo();

        tap(info, "出生日期");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1995, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleAll();

        assertEquals("1995-05-20", text(info, R.id.tv_personal_details_activity_birthday));
        assertEquals("1995-05-20", user.get("birthday").getAsString());
    }
}
