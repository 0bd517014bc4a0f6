/*
 * Exercises RegisterActivity from the screen opened with a phone extra, through the SMS code, the
 * slider check and the submit button, and checks the result in the test server's users, referrals
 * and tokens. requestCode is the shared step: it taps for a code, solves the slider and reads back
 * the newest code the server recorded, so calling it twice still works. The seeded phones hold
 * zero, one or two member cards. Two cards make the screen start VipCardBindActivity for a result,
 * one card is taken without asking, and none leaves the user without a card. Already-registered
 * phones and wrong codes show an error line instead.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.ShopTestBase;
import app.zalletix.common.Constants;
import app.zalletix.zpage.login.imagesafe.BlockPuzzles;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering with an SMS code (which logs in), with the member card chosen when the phone
 * has several, and the referral recorded.
 */
public class RegisterActivityTest extends ShopTestBase {

    private RegisterActivity start(String phone) {
        // The screen reads the phone from this extra; a test that changes the number later types
        // it into the phone field.
        Intent intent = new Intent().putExtra("phone", phone);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private String requestCode(RegisterActivity activity, String phone) {
        activity.findViewById(R.id.tv_register_activity_getMsgCode).performClick();
        settle();
        BlockPuzzles.solve();
        settle();
        // Takes the newest entry, not the first, because after a corrected number the earlier code
        // is still in the list. The phone check catches a code sent to the wrong number.
        JsonObject last = server.state.list("smsCodes").get(server.state.list("smsCodes").size() - 1).getAsJsonObject();
        assertEquals(phone, last.get("phone").getAsString());
        return last.get("code").getAsString();
    }

    @Test
    public void registersWithTheChosenMemberCardAndRecordsTheReferrer() {
        // Caches 5001 as the sharer, which registration records as the referrer of the new
        // customer.
        Constants.cacheSharUsreId("5001");
        RegisterActivity activity = start("13900139000");
        ((EditText) activity.findViewById(R.id.et_register_activity_msgCode)).setText(requestCode(activity, "13900139000"));
        activity.findViewById(R.id.bt_register_activity_next).performClick();

        // The chooser is started for a result. The test builds that activity itself, so it must
        // hand the result back by hand below.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VipCardBindActivity.class.getName(), chooser.getComponent().getClassName());
        ActivityController<VipCardBindActivity> cards = Robolectric.buildActivity(VipCardBindActivity.class, chooser).setup();
        RecyclerView list = cards.get().findViewById(R.id.rv_card_list);
        // Measuring and laying out the list creates its row views; without this, getChildAt(1)
        // would find no row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the second of the two cards, MC900002, which the user record is then expected
        // to hold.
        list.getChildAt(1).performClick();
        cards.get().findViewById(R.id.bt_card_bind).performClick();
        // Activities built separately do not pass results to each other. So the card screen's
        // result code and intent are delivered to the register screen, which then finishes
        // registering.
        shadowOf(activity).receiveResult(chooser, shadowOf(cards.get()).getResultCode(), shadowOf(cards.get()).getResultIntent());
        settle();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = server.state.find("users", "phone", "13900139000");
        assertNotNull(user);
        assertEquals("MC900002", user.get("vipCard").getAsString());
        assertEquals(80, user.get("points").getAsInt());
        // The token the app now holds maps to the new customer, which shows that registering also
        // logged in.
        assertEquals(user.get("customerId").getAsString(), server.state.tokens.get(Constants.getToken()));
        JsonObject referral = server.state.find("referrals", "sharedCustomerId", user.get("customerId").getAsString());
        assertEquals("5001", referral.get("sharingCustomerId").getAsString());
    }

    @Test
    public void aPhoneWithOneCardRegistersWithIt() {
        // This phone has exactly one card, so there is no chooser and the screen goes straight to
        // the main screen.
        RegisterActivity activity = start("13700137000");
        ((EditText) activity.findViewById(R.id.et_register_activity_msgCode)).setText(requestCode(activity, "13700137000"));
        activity.findViewById(R.id.bt_register_activity_next).performClick();
        settle();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = server.state.find("users", "phone", "13700137000");
        assertEquals("MC700001", user.get("vipCard").getAsString());
        // an ordinary member: the member type the app prices by
        assertEquals(1, user.getAsJsonObject("vipType").get("vipType").getAsInt());
    }

    @Test
    public void aCorrectedPhoneRegistersWithoutTheFirstPhonesCard() throws InterruptedException {
        RegisterActivity activity = start("13700137000");
        requestCode(activity, "13700137000");
        // the number was mistyped: corrected once the code's countdown is over
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        Thread.sleep(1100);   // past the guard against double taps
        ((EditText) activity.findViewById(R.id.et_register_activity_phone)).setText("13911112222");
        ((EditText) activity.findViewById(R.id.et_register_activity_msgCode)).setText(requestCode(activity, "13911112222"));
        activity.findViewById(R.id.bt_register_activity_next).performClick();
        settle();

        JsonObject user = server.state.find("users", "phone", "13911112222");
        assertNotNull(user);
        // The card found for the first number is not carried over to the corrected one.
        assertNull(user.get("vipCard"));
    }

    @Test
    public void aRegisteredPhoneOrAWrongCodeIsRefused() {
        RegisterActivity activity = start("13800138000");
        String code = requestCode(activity, "13800138000");
        ((EditText) activity.findViewById(R.id.et_register_activity_msgCode)).setText(code);
        activity.findViewById(R.id.bt_register_activity_next).performClick();
        settle();
        // The code is valid, so the refusal is because the phone is already registered.
        assertEquals("该手机号已注册", ((TextView) activity.findViewById(R.id.tv_register_activity_errMsg)).getText().toString());

        RegisterActivity other = start("13911112222");
        requestCode(other, "13911112222");
        ((EditText) other.findViewById(R.id.et_register_activity_msgCode)).setText("999999x");
        other.findViewById(R.id.bt_register_activity_next).performClick();
        settle();
        assertEquals("验证码错误", ((TextView) other.findViewById(R.id.tv_register_activity_errMsg)).getText().toString());
        assertNull(server.state.find("users", "phone", "13911112222"));
    }
}
