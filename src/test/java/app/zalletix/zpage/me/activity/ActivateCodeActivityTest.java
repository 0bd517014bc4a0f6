/*
 * Checks that a wrong activation code for an entity card changes nothing. activate() logs in,
 * builds the activity on its own, fills in the card number and the code, taps the activate button
 * and settles. The test then reads the server's user and code records to confirm nothing moved.
 */
package app.zalletix.zpage.me.activity;

import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.ShopTestBase;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * An entity card's wrong activation code is refused (activating, then renewing:
 * RiseCardFragmentTest).
 */
public class ActivateCodeActivityTest extends ShopTestBase {

    private ActivateCodeActivity activate(String cardNo, String code) {
        logIn("13800138000");
        ActivateCodeActivity activity = Robolectric.buildActivity(ActivateCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_activity_code_account)).setText(cardNo);
        ((EditText) activity.findViewById(R.id.ed_activity_code_activation_code)).setText(code);
        tap(activity, "立即激活");
        settle();
        return activity;
    }

    @Test
    public void aWrongCodeIsRefused() {
        ActivateCodeActivity activity = activate("EC10001", "A7K2Q8");

        // On refusal no screen opens, the user's vipType stays 1 and the code record stays unused;
        // "A7K2Q8" is one character off the code that RiseCardFragmentTest activates with.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, server.state.find("users", "phone", "13800138000").getAsJsonObject("vipType").get("vipType").getAsInt());
        assertFalse(server.state.find("vipActivationCodes", "entityCardNo", "EC10001").get("used").getAsBoolean());
    }
}
