/*
 * Drives the phone-change screen against the test server, reaching it from the me tab and the
 * profile page or building it directly. SMS codes are read from the server's state rather than
 * from a phone. Every code request opens a slider check, so each step runs in a fixed order:
 * request the code, pass the puzzle, read the code with lastCode, type it, then submit. The first
 * test checks that the two steps swap and that the server's user record takes the new phone. The
 * second checks that a wrong code keeps step one on screen and leaves the stored phone alone.
 */
package app.zalletix.zpage.me;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.zpage.me.activity.AlterPhoneActivity;
import app.zalletix.zpage.me.activity.PersonInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Changing the bound phone: the current phone's SMS code first, then the new phone's. */
public class AlterPhoneTest extends MeTestBase {
    /**
     * The number bound in the second step; it differs from PHONE, so lastCode can tell the two
     * phones' codes apart.
     */
    private static final String NEW_PHONE = "13900139000";

    /** Solves the slider check the way a user drags it onto the gap. */
    private void solvePuzzle() {
        // The puzzle is the latest dialog, so this has to run right after the tap that requested a
        // code and before any other dialog opens.
        Dialog puzzle = ShadowDialog.getLatestDialog();
        View gapBefore = puzzle.findViewById(R.id.v_block_puzzle_gap_before);
        // The gap's position is read from the layout weight of the spacer before it, and the bar
        // is set to that value; for example, a weight of 3.0 becomes progress 3.
        int gap = (int) ((LinearLayout.LayoutParams) gapBefore.getLayoutParams()).weight;
        SeekBar bar = puzzle.findViewById(R.id.sb_block_puzzle);
        bar.setProgress(gap);
        // Setting the progress does not submit the check; it is judged when the drag ends, so the
        // stop-tracking callback is called by hand.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        settleAll();
    }

    private String lastCode(String phone) {
        String code = null;
        // Scans every code sent and overwrites on each match, so the result is the latest code for
        // that phone, or null if none was sent.
        for (JsonElement e : server.state.list("smsCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (phone.equals(c.get("phone").getAsString())) code = c.get("code").getAsString();
        }
        return code;
    }

    @Test
    public void theBoundPhoneChangesAfterBothCodes() {
        JsonObject user = logIn(PHONE);
        MainActivity main = openMeTab();
        main.findViewById(R.id.iv_include_mine_head_photo).performClick();
        PersonInfoActivity info = next(main, PersonInfoActivity.class);
        tap(info, "手机号");
        AlterPhoneActivity alter = next(info, AlterPhoneActivity.class);

        View step1 = alter.findViewById(R.id.step1);
        View step2 = alter.findViewById(R.id.step2);
        assertEquals(View.GONE, step2.getVisibility());   // the new phone is asked for once the current one is checked
        assertEquals(PHONE, ((TextView) step1.findViewById(R.id.tvPhone)).getText().toString());
        tap(alter, "获取验证码");
        solvePuzzle();
        ((EditText) step1.findViewById(R.id.et_login_activity_msgCode)).setText(lastCode(PHONE));
        tap(alter, "下一步");
        settleAll();
        assertEquals(View.GONE, step1.getVisibility());
        assertEquals(View.VISIBLE, step2.getVisibility());

        ((EditText) step2.findViewById(R.id.et_login_activity_phone)).setText(NEW_PHONE);
        tap(alter, "获取验证码");
        // The second code request goes out to the server for the new number, so its reply is let
        // through before the puzzle dialog is read.
        settleAll();
        solvePuzzle();
        ((EditText) step2.findViewById(R.id.et_login_activity_msgCode)).setText(lastCode(NEW_PHONE));
        tap(alter, "确定");
        settleAll();

        assertEquals("绑定成功", text(alter, R.id.tv_title));
        assertEquals(View.VISIBLE, alter.findViewById(R.id.llFinish).getVisibility());
        assertEquals(View.GONE, alter.findViewById(R.id.llNormal).getVisibility());
        assertEquals(NEW_PHONE, user.get("phone").getAsString());
    }

    @Test
    public void aWrongCodeForTheCurrentPhoneKeepsTheFirstStep() {
        JsonObject user = logIn(PHONE);
        // Built straight from the activity class without an intent; only the first step's check is
        // under test here.
        AlterPhoneActivity alter = Robolectric.buildActivity(AlterPhoneActivity.class).setup().get();
        View step1 = alter.findViewById(R.id.step1);
        tap(alter, "获取验证码");
        solvePuzzle();
        String code = lastCode(PHONE);
        ((EditText) step1.findViewById(R.id.et_login_activity_msgCode)).setText(code.equals("000000") ? "111111" : "000000");
        tap(alter, "下一步");
        settleAll();

        assertEquals(View.VISIBLE, step1.getVisibility());
        assertEquals("验证码错误", ((TextView) step1.findViewById(R.id.tvError)).getText().toString());
        assertEquals(PHONE, user.get("phone").getAsString());
    }
}
