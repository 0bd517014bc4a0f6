package app.zalletix.zpage.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.ShopTestBase;
import app.zalletix.common.App;
import app.zalletix.presenter.confirmorder.ConfirmSubmitOrderModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.PwdEditText;
import app.zalletix.zpage.order.activity.OrderListActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F3/F4: after paying, the success page or, for a group buy, the group's page. */
public class PayResultPagesTest extends ShopTestBase {

    @Before
    public void logInTheBuyer() {
        logIn("13800138000");
        App.getContext().storeId = "1001";
        App.getContext().addressId = "9001";
        app.zalletix.common.Constants.cacheStoreId("1001");
    }

    /** The order confirmation's submit of one SKU, as an order of the type. */
    private ConfirmSuccessBean submit(String commodityId, String orderType, String groupOrderNo) {
        ConfirmSubmitOrderModule module = new ConfirmSubmitOrderModule();
        module.setStoreId("1001");
        module.setOrderType(orderType);
        module.setAddressId("9001");
        module.setGroupOrderNo(groupOrderNo);
        ConfirmSubmitOrderModule.DeliveryBean delivery = new ConfirmSubmitOrderModule.DeliveryBean();
        delivery.setDeliveryType(2);
        module.setDelivery(delivery);
        ConfirmSubmitOrderModule.OrderItemsBean item = new ConfirmSubmitOrderModule.OrderItemsBean();
        item.setCommodityId(commodityId);
        item.setQuantity(1);
        module.setOrderItems(Collections.singletonList(item));
        List<ConfirmSubmitOrderModule> list = new ArrayList<>();
        list.add(module);
        List<ConfirmSuccessBean> answer = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        NetFactory.SERVICE_API.submitOrder(list).subscribe(answer::add, errors::add);
        settle();
        if (!errors.isEmpty()) throw new AssertionError(errors.get(0));
        return answer.get(0);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Pays the submitted order from the balance on the payment page; gives the page it goes on to. */
    private Intent payFromTheBalance(ConfirmSuccessBean bean) {
        PayActivity pay = open(PayActivity.class, new Intent().putExtra("successBean", bean));
        pay.findViewById(R.id.balanceLayout).performClick();
        settle();
        ((PwdEditText) pay.findViewById(R.id.balancePayPassword)).setText("654321");
        pay.findViewById(R.id.orderPayConfirm).performClick();
        settle();
        return shadowOf(pay).getNextStartedActivity();
    }

    private static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void aPaidOrderShowsTheSuccessPageWithItsCouponPackageAndGoodsForYou() {
        server.state.find("coupons", "couponNo", "CP200").addProperty("sharePackage", true);
        ConfirmSuccessBean bean = submit("4004", "1", null);
        Intent next = payFromTheBalance(bean);
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());

        PaySuccessActivity success = open(PaySuccessActivity.class, next);
        layOut(success);
        assertEquals("支付成功", ((TextView) success.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, success.findViewById(R.id.iv_move).getVisibility());
        assertTrue(shows(success.getWindow().getDecorView(), "赣南脐橙"));

        success.findViewById(R.id.tv_pay_success_activity_order).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaidGroupBuyOpensItsGroupPageWithTheBuyerAsLeader() throws Exception {
        ConfirmSuccessBean bean = submit("4001", "8", null);
        assertEquals("7.50", server.state.find("orders", "orderNo", bean.getOrderNo()).getAsJsonArray("commodityInfos").get(0).getAsJsonObject().get("finalPrice").getAsString());
        Intent next = payFromTheBalance(bean);
        assertEquals(PayGroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bean.getOrderGroupNo(), next.getStringExtra("orderGroupNo"));

        PayGroupActivity group = open(PayGroupActivity.class, next);
        Thread.sleep(3300);   // the page asks for the group three seconds after the payment
        settle();
        layOut(group);
        assertTrue(shows(group.getWindow().getDecorView(), "恭喜您开团成功啦！"));
        JsonObject record = server.state.find("groups", "groupOrderNo", bean.getOrderGroupNo());
        assertEquals(1, record.get("needPeopleNum").getAsInt());
        assertEquals("5001", record.getAsJsonArray("processGroupDetailVoList").get(0).getAsJsonObject().get("customerId").getAsString());
    }

    @Test
    public void aFullGroupOrOneTheBuyerIsInCannotBeJoined() {
        ConfirmSuccessBean own = submit("4001", "8", null);
        payFromTheBalance(own);
        assertEquals("990504", failsToJoin(own.getOrderGroupNo()));

        // the seeded group needs one more: the buyer fills it, and nobody else gets in
        ConfirmSuccessBean join = submit("4001", "8", "G9001");
        payFromTheBalance(join);
        JsonObject full = server.state.find("groups", "groupOrderNo", "G9001");
        assertEquals(0, full.get("needPeopleNum").getAsInt());
        assertEquals(1, server.state.find("orders", "orderNo", join.getOrderNo()).get("groupFinish").getAsInt());
        assertEquals("990503", failsToJoin("G9001"));
    }

    /** The failure code of joining the group, or null when it let the buyer in. */
    private String failsToJoin(String groupOrderNo) {
        try {
            submit("4001", "8", groupOrderNo);
            return null;
        } catch (AssertionError e) {
            return ((com.android.net.remote.HttpException) e.getCause()).getCode();
        }
    }
}
