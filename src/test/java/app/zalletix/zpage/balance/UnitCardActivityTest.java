/*
 * Robolectric tests that a recharge card which can't be redeemed leaves the account as it was. The
 * redeem helper logs in, fills the card number and password and submits. confirm checks that the
 * dialog names the logged-in phone before accepting it. After a wrong password the finish panel
 * stays hidden and the card stays unused. A used card never reaches the confirmation dialog, so
 * the dialog count and the balance stay unchanged.
 */
package app.zalletix.zpage.balance;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A wrong password or a used card redeems nothing (a card redeemed from the balance page:
 * BalanceActivityTest).
 */
public class UnitCardActivityTest extends ShopTestBase {

    private UnitCardActivity redeem(String cardNo, String password) {
        logIn("13800138000");
        UnitCardActivity activity = Robolectric.buildActivity(UnitCardActivity.class).setup().get();
        settle();
        ((EditText) activity.findViewById(R.id.cardId)).setText(cardNo);
        ((EditText) activity.findViewById(R.id.cardIdPas)).setText(password);
        activity.findViewById(R.id.btnUp).performClick();
        settle();
        return activity;
    }

    private void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation must name the logged-in account's phone before it is accepted.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("13800138000"));
        dialog.findViewById(R.id.tv_right).performClick();
        settle();
    }

    @Test
    public void aWrongPasswordOrAUsedCardIsRefused() {
        UnitCardActivity activity = redeem("RC20260001", "000000");
        confirm();
        assertEquals(View.GONE, activity.findViewById(R.id.llFinish).getVisibility());
        assertFalse(server.state.find("rechargeCards", "cardNo", "RC20260001").get("used").getAsBoolean());

        int dialogs = ShadowDialog.getShownDialogs().size();
        redeem("RC20250099", "100200");
        // An unchanged count of shown dialogs proves the used card was refused before any
        // confirmation opened.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("200.00", server.state.find("users", "phone", "13800138000").get("balance").getAsString());
    }
}
