package app.zalletix.zpage.balance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.ShopTestBase;
import app.zalletix.shopserver.WalletArea;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * I3: the balance, and its detail by type.
 */
public class BalanceActivityTest extends ShopTestBase {

    @Test
    public void showsTheBalanceAndOpensItsDetail() {
        logIn("13800138000");
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        settle();
        assertEquals("200.00", ((TextView) activity.findViewById(R.id.balanceDetail)).getText().toString());

        withText(activity.getWindow().getDecorView(), "余额明细").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BalanceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("200.00", detail.getStringExtra("extra_balance"));
    }

    @Test
    public void thePayCodeShowsTheIssuedCodeAsBarAndQrCode() {
        logIn("13800138000");
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        settle();
        balance.findViewById(R.id.bt_balance_code).performClick();
        Intent started = shadowOf(balance).getNextStartedActivity();
        BalancePayActivity pay = Robolectric.buildActivity(BalancePayActivity.class, started).setup().get();
        settle();

        // the pictures the server drew of the code it issued (a 600×160 bar code, a 400×400 QR code)
        assertEquals(1, server.state.list("balanceCodes").size());
        Bitmap bar = shownPicture(pay.findViewById(R.id.iv_bar_code_member));
        Bitmap qr = shownPicture(pay.findViewById(R.id.iv_qr_code_member));
        assertEquals(600, bar.getWidth());
        assertEquals(160, bar.getHeight());
        assertEquals(400, qr.getWidth());
    }

    @Test
    public void theDetailListsTradesOfTheChosenType() {
        JsonObject user = logIn("13800138000");
        WalletArea.credit(server.state, user, new BigDecimal("50.00"), "1", "充值卡充值");
        WalletArea.credit(server.state, user, new BigDecimal("-12.50"), "2", "订单消费");
        BalanceDetailActivity activity = Robolectric.buildActivity(BalanceDetailActivity.class,
                new Intent().putExtra("extra_balance", "237.50")).setup().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.rv_balance_detail);
        assertEquals(2, list.getAdapter().getItemCount());

        activity.findViewById(R.id.tv_balance_detail_spend).performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("-12.50", ((TextView) list.getChildAt(0).findViewById(R.id.tv_balance_detail_amount)).getText().toString());
        assertEquals("237.50", server.state.find("users", "phone", "13800138000").get("balance").getAsString());
    }
}
