package app.zalletix.zpage.confirmorder;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.ShopTestBase;
import app.zalletix.common.App;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.view.customeview.PwdEditText;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.pay.PaySuccessActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** F1/F2: the order confirmation submits the order; the payment page pays it from the balance. */
public class ConfirmOrderActivityTest extends ShopTestBase {
    private JsonObject user;

    @Before
    public void logInTheBuyer() {
        user = logIn("13800138000");
        App.getContext().storeId = "1001";
        App.getContext().addressId = "9001";
    }

    /** Buy now on the orange's page, as the program reaches the order confirmation. */
    private ConfirmOrderActivity confirmOneOrange() throws Exception {
        Intent intent = new Intent().putExtra("storeCommodityId", "3003");
        ProDetailsActivity detail = Robolectric.buildActivity(ProDetailsActivity.class, intent).setup().get();
        settle();
        detail.findViewById(R.id.pro_bottom_layout).findViewById(R.id.buy_now).performClick();
        java.lang.reflect.Field field = ProDetailsActivity.class.getDeclaredField("skuPop");
        field.setAccessible(true);
        ((PopupWindow) field.get(detail)).getContentView().findViewById(R.id.buy_now).performClick();
        settle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        settle();
        return confirm;
    }

    private PayActivity submit(ConfirmOrderActivity confirm) {
        confirm.findViewById(R.id.tv_confirm_order_activity_commit).performClick();
        settle();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        settle();
        return pay;
    }

    private JsonObject lastOrder() {
        return server.state.list("orders").get(server.state.list("orders").size() - 1).getAsJsonObject();
    }

    @Test
    public void submittingCreatesTheOrderWithTheFreightAndOpensThePayment() throws Exception {
        ConfirmOrderActivity confirm = confirmOneOrange();
        assertEquals("¥11.50", ((TextView) confirm.findViewById(R.id.tv_confirm_order_activity_total)).getText().toString());

        PayActivity pay = submit(confirm);

        JsonObject order = lastOrder();
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals("11.50", order.get("orderAmount").getAsString());
        ConfirmSuccessBean bean = (ConfirmSuccessBean) pay.getIntent().getSerializableExtra("successBean");
        assertEquals(order.get("orderNo").getAsString(), bean.getOrderNo());
        assertEquals(39, server.state.find("products", "commodityId", "2002").getAsJsonArray("skus").get(0).getAsJsonObject().get("stock").getAsInt());
    }

    @Test
    public void theOrdersDetailShowsWhoPicksTheGoodsUp() throws Exception {
        ConfirmOrderActivity confirm = confirmOneOrange();
        confirm.findViewById(R.id.storePick).performClick();
        settle();
        ((android.widget.EditText) confirm.findViewById(R.id.et_confirm_order_activity_address_pickUp_name)).setText("林小满");
        ((android.widget.EditText) confirm.findViewById(R.id.et_confirm_order_activity_address_pickUp_phone)).setText("13800138000");
        PayActivity pay = submit(confirm);
        assertEquals(3, lastOrder().get("deliveryType").getAsInt());

        OrderDetailsReachActivity detail = leavePaymentForTheDetail(pay, OrderDetailsReachActivity.class);
        assertNotNull(withText(detail.getWindow().getDecorView(), "林小满 13800138000"));
    }

    @Test
    public void theBalancePaysTheOrderOnlyWithTheRightPayPassword() throws Exception {
        PayActivity pay = submit(confirmOneOrange());
        pay.findViewById(R.id.balanceLayout).performClick();
        settle();

        ((PwdEditText) pay.findViewById(R.id.balancePayPassword)).setText("111111");
        pay.findViewById(R.id.orderPayConfirm).performClick();
        settle();
        assertEquals(1, lastOrder().get("orderStatus").getAsInt());
        assertEquals("200.00", user.get("balance").getAsString());

        ((PwdEditText) pay.findViewById(R.id.balancePayPassword)).setText("654321");
        pay.findViewById(R.id.orderPayConfirm).performClick();
        settle();
        assertEquals(3, lastOrder().get("orderStatus").getAsInt());
        assertEquals("188.50", user.get("balance").getAsString());
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
    }
}
