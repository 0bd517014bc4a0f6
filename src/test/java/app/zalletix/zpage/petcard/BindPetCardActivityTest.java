/*
 * Tests binding a pet card by card number and password. The bind helper logs a customer in, opens
 * the bind screen, fills both fields and taps the bind button. Each test then checks two things:
 * which screen was started next, and the card's boundTo value in the server state that the test
 * base shares. The test base holds that state, so the card record shows whether the bind reached
 * the server or was refused there.
 */
package app.zalletix.zpage.petcard;

import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binding a pet card by its number and password.
 */
public class BindPetCardActivityTest extends ShopTestBase {

    private BindPetCardActivity bind(String cardNo, String password) {
        logIn("13800138000");
        BindPetCardActivity activity = Robolectric.buildActivity(BindPetCardActivity.class).setup().get();
        // Lets the screen's startup requests answer before the fields are filled, so that nothing
        // the screen loads later overwrites the typed values.
        settle();
        ((EditText) activity.findViewById(R.id.et_bind_petcard_code)).setText(cardNo);
        ((EditText) activity.findViewById(R.id.et_bind_petcard_password)).setText(password);
        // The button is found by its visible label rather than by id, so a change to that label
        // breaks both tests here.
        withText(activity.getWindow().getDecorView(), "绑定").performClick();
        settle();
        return activity;
    }

    @Test
    public void bindsTheCard() {
        BindPetCardActivity activity = bind("PC880002", "456456");

        assertEquals(BindPetCardSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The card record is looked up by strCardNo, and boundTo must hold the number that was
        // logged in.
        assertEquals("13800138000", server.state.find("petCards", "strCardNo", "PC880002").get("boundTo").getAsString());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        BindPetCardActivity activity = bind("PC880002", "000000");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", server.state.find("petCards", "strCardNo", "PC880002").get("boundTo").getAsString());
    }
}
