/*
 * Checks the me tab's header after the home coupon is claimed, the member-code dialog opened from
 * the tab, and the group-leader application flow, all against the test server's seed. Screens are
 * reached by clicks through the MeTestBase helpers and followed with next, and server effects are
 * read from server.state.
 */
package app.zalletix.zpage.me;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;


import org.robolectric.shadows.ShadowDialog;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.ShopTestBase;
import app.zalletix.shopserver.ShopServer;
import app.zalletix.zpage.balance.BalancePayActivity;
import app.zalletix.view.customeview.dialog.MemberCodeDialog;
import app.zalletix.zpage.leader.ApplyLeaderActivity;
import app.zalletix.zpage.leader.ApplyResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, the member code and the group-leader application. */
public class MeTabTest extends MeTestBase {
    @Test
    public void meTabShowsTheCustomersCountersAndName() {
        logIn(PHONE);
        MainActivity main = claimTheHomeCouponAndOpenMeTab();

        assertEquals("林小满", text(main, R.id.tv_include_mine_head_name));
        // The coupon counter is 1 because claimTheHomeCouponAndOpenMeTab has just claimed one; the
        // other values come from the seeded customer.
        assertEquals("1", text(main, R.id.tv_fragment_mine_head_collect));
        assertEquals("1", text(main, R.id.tv_fragment_mine_head_my_coupon_red));
        assertEquals("1200", text(main, R.id.tv_fragment_mine_head_integral_goods));
        // the commission block is a group leader's or shopping guide's only
        assertEquals(View.GONE, main.findViewById(R.id.commission_layout).getVisibility());
    }

    @Test
    public void memberCodeShowsThePhoneAndBothCodes() {
        logIn(PHONE);
        MainActivity main = openMeTab();

        tap(main, "我的会员码");
        settleAll();

        MemberCodeDialog dialog = (MemberCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(PHONE, ((TextView) dialog.findViewById(R.id.tv_qr_code_phone)).getText().toString());
        // Non-null drawables show that both codes were rendered; their contents are not decoded.
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_qr_code_member)).getDrawable());
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_bar_code_member)).getDrawable());

        // the balance-pay entry under the codes opens the pay code
        tap(dialog.getWindow().getDecorView(), "余额付款");
        // The pay screen is only checked as the requested activity; it is not built.
        assertEquals(BalancePayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applyingToBeLeaderLeavesTheApplicationPending() {
        logIn(PHONE);
        MainActivity main = openMeTab();

        tap(main, "申请团长");
        ApplyLeaderActivity form = next(main, ApplyLeaderActivity.class);
        ((EditText) form.findViewById(R.id.et_realName)).setText("林小满");
        ((EditText) form.findViewById(R.id.et_phone)).setText(PHONE);
        form.findViewById(R.id.btn_submit).performClick();
        settleAll();

        ApplyResultActivity result = next(form, ApplyResultActivity.class);
        assertEquals("审核中", text(result, R.id.tv_status));
        // The stored record is checked as well as the screen, so a result page shown without a
        // saved request would fail.
        JsonObject application = server.state.find("roleApplications", "customerId", "5001");
        assertEquals(0, application.get("status").getAsInt());
        assertEquals(2, application.get("roleId").getAsInt());

        // from now on the me tab shows the application's state and opens it instead of the form
        main = openMeTab();
        assertEquals("审核中", text(main, R.id.tv_status));
        tap(main, "申请团长");
        assertEquals("审核中", text(next(main, ApplyResultActivity.class), R.id.tv_status));
        // There is still a single record, so the second tap opened the result without sending a
        // new application.
        assertEquals(1, server.state.list("roleApplications").size());
    }
}
