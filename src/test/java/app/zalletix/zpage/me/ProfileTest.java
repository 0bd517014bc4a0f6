/*
 * Edits the profile through PersonInfoActivity and checks both the screen and the customer record
 * on the test server. The nickname goes through an editor started for a result, whose result is
 * handed back by hand with receiveResult. The avatar test answers the album request with a real
 * PNG file and compares it with what the server stored. The birthday test drives the date picker
 * dialog.
 */
package app.zalletix.zpage.me;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.zpage.me.activity.NickNameActivity;
import app.zalletix.zpage.me.activity.PersonInfoActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile: avatar, nickname and birthday, from the me tab. */
public class ProfileTest extends MeTestBase {

    private PersonInfoActivity openPersonInfo() {
        MainActivity main = openMeTab();
        // The profile is opened by tapping the head photo on the me tab, then followed with next.
        main.findViewById(R.id.iv_include_mine_head_photo).performClick();
        return next(main, PersonInfoActivity.class);
    }

    @Test
    public void changingTheNicknameSavesItAndShowsItOnTheProfile() {
        JsonObject user = logIn(PHONE);
        PersonInfoActivity info = openPersonInfo();
        assertEquals("林小满", text(info, R.id.tv_personal_details_activity_nick_name));

        tap(info, "林小满");
        // The editor is started for a result; the request is kept so the same intent builds the
        // editor and later carries its result back.
        Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
        NickNameActivity edit = Robolectric.buildActivity(NickNameActivity.class, request).setup().get();
        ((EditText) edit.findViewById(R.id.ed_nick_name)).setText("小满同学");
        tap(edit, "保存");
        settleAll();

        assertEquals("小满同学", user.get("nickName").getAsString());
        assertTrue(edit.isFinishing());
        // The result is not delivered on its own in the test, so the editor's result intent is
        // passed back to the profile, which then shows the new name.
        shadowOf(info).receiveResult(request, android.app.Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("小满同学", text(info, R.id.tv_personal_details_activity_nick_name));
    }

    @Test
    public void aBlankNicknameIsNotSent() {
        JsonObject user = logIn(PHONE);
        // Built without an intent; only the check on the typed text is under test.
        NickNameActivity edit = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.ed_nick_name)).setText("   ");
        tap(edit, "保存");
        settleAll();

        assertEquals("林小满", user.get("nickName").getAsString());
        assertTrue(!edit.isFinishing());
        assertNull(shadowOf(edit).getResultIntent());
    }

    @Test
    public void aPictureFromTheAlbumBecomesTheAvatar() throws Exception {
        JsonObject user = logIn(PHONE);
        // Both permissions are granted first so that the pick does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonInfoActivity info = openPersonInfo();
        info.findViewById(R.id.iv_personal_details_activity_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_dialog_pic).performClick();
        // A real 64 by 48 PNG is written so the upload carries real bytes and the height of the
        // shown picture can be checked.
        File picture = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // The album's answer is faked as a successful result whose data is the file's URI.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settleAll();

        // the server keeps the picture and serves it under the URL that became the avatar
        JsonObject image = server.state.list("images").get(0).getAsJsonObject();
        assertEquals(image.get("url").getAsString(), user.get("avatarUrl").getAsString());
        // The server keeps the upload as base64, and decoding it has to give exactly the file's
        // bytes.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Base64.getDecoder().decode(image.get("data").getAsString()));
        // A height of 48 shows that the displayed bitmap is the picked picture.
        assertEquals(48, shownPicture(info.findViewById(R.id.iv_personal_details_activity_photo)).getHeight());
    }

    @Test
    public void pickingABirthdaySavesIt() {
        JsonObject user = logIn(PHONE);
        PersonInfoActivity info = openPersonInfo();

        tap(info, "出生日期");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so month 4 is saved and shown as 05.
        picker.updateDate(1995, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleAll();

        assertEquals("1995-05-20", text(info, R.id.tv_personal_details_activity_birthday));
        assertEquals("1995-05-20", user.get("birthday").getAsString());
    }
}
