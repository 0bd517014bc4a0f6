package app.zalletix.zpage.pay;

import app.zalletix.ShopTestBase;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitOrderModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.remote.NetFactory;

import com.android.net.remote.HttpException;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** F2/F5 rules of paying an order: channels, cards, points, coupons and the time to pay. */
public class OrderPaymentRulesTest extends ShopTestBase {
    private JsonObject user;

    @Before
    public void logInTheBuyer() {
        user = logIn("13800138000");
    }

    /** Submits an order of the SKU through the app's API, delivered to the user's address. */
    private ConfirmSuccessBean submit(String commodityId, int quantity, String orderType, String couponDetailNo) {
        ConfirmSubmitOrderModule module = new ConfirmSubmitOrderModule();
        module.setStoreId("1001");
        module.setOrderType(orderType);
        module.setAddressId("9001");
        ConfirmSubmitOrderModule.DeliveryBean delivery = new ConfirmSubmitOrderModule.DeliveryBean();
        delivery.setDeliveryType(2);
        module.setDelivery(delivery);
        ConfirmSubmitOrderModule.OrderItemsBean item = new ConfirmSubmitOrderModule.OrderItemsBean();
        item.setCommodityId(commodityId);
        item.setQuantity(quantity);
        module.setOrderItems(Collections.singletonList(item));
        ConfirmSubmitOrderModule.DiscountsBean discount = new ConfirmSubmitOrderModule.DiscountsBean();
        discount.setDiscountType("1");
        discount.setDiscountNo(couponDetailNo);
        module.setDiscounts(Collections.singletonList(discount));
        List<ConfirmSubmitOrderModule> list = new ArrayList<>();
        list.add(module);
        return call(NetFactory.SERVICE_API.submitOrder(list));
    }

    /** Runs an API call as the app does (its answer arrives on the main thread) and gives the answer. */
    private <T> T call(io.reactivex.Observable<T> observable) {
        List<T> values = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        observable.subscribe(values::add, errors::add);
        settle();
        if (!errors.isEmpty()) {
            Throwable e = errors.get(0);
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
        return values.get(0);
    }

    private JsonObject order(String orderNo) {
        return server.state.find("orders", "orderNo", orderNo);
    }

    private static String failureCode(Runnable call) {
        try {
            call.run();
        } catch (HttpException e) {
            return e.getCode();
        }
        fail("the server accepted it");
        return null;
    }

    private static HashMap<String, Object> channel(String payChannel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("payChannel", payChannel);
        return map;
    }

    @Test
    public void aThirdPartyChannelOnlyGetsATradeNumberAndTheOrderStaysUnpaid() {
        ConfirmSuccessBean bean = submit("4001", 1, "1", null);
        assertNotNull(call(NetFactory.SERVICE_API.orderPayContainWx(channel("WXPAY"), bean.getOrderNo())).getTradeNo());
        assertNotNull(call(NetFactory.SERVICE_API.orderPayContainAli(channel("BALANCE_ALIPAY"), bean.getOrderNo())).getTradeNo());
        assertEquals(1, order(bean.getOrderNo()).get("orderStatus").getAsInt());
    }

    @Test
    public void thePetCardPaysWhenItsDepositCoversTheOrder() {
        ConfirmSuccessBean small = submit("4001", 1, "1", null);
        HashMap<String, Object> map = channel("CARD_PAY");
        map.put("cardNo", "PC880001");
        call(NetFactory.SERVICE_API.orderPayByBalance(map, small.getOrderNo()));
        assertEquals(3, order(small.getOrderNo()).get("orderStatus").getAsInt());
        assertEquals("285.10", server.state.find("petCards", "strCardNo", "PC880001").get("decDeposit").getAsString());

        ConfirmSuccessBean big = submit("4002", 7, "1", null);
        assertEquals("MS084002", failureCode(() -> call(NetFactory.SERVICE_API.orderPayByBalance(map, big.getOrderNo()))));
        HashMap<String, Object> notMine = channel("CARD_PAY");
        notMine.put("cardNo", "PC880002");
        assertEquals("MS084001", failureCode(() -> call(NetFactory.SERVICE_API.orderPayByBalance(notMine, big.getOrderNo()))));
    }

    @Test
    public void aPointsOrderIsPaidWithPointsWhileThereAreEnough() {
        server.state.find("products", "commodityId", "2002").addProperty("integral", 500);
        ConfirmSuccessBean bean = submit("4003", 2, "2", null);
        assertEquals("0.00", bean.getAmount());
        call(NetFactory.SERVICE_API.getPayIntegral(bean.getOrderNo(), new PayModule("INTEGRAL")));
        assertEquals(200, user.get("points").getAsInt());

        ConfirmSuccessBean second = submit("4003", 1, "2", null);
        assertEquals("MS084006", failureCode(() -> call(NetFactory.SERVICE_API.getPayIntegral(second.getOrderNo(), new PayModule("INTEGRAL")))));
    }

    @Test
    public void aCouponTakesItsDiscountOnceAndOnlyAboveItsThreshold() {
        JsonObject held = new JsonObject();
        held.addProperty("customerId", "5001");
        held.addProperty("couponNo", "CP100");
        held.addProperty("couponDetailNo", "CP100-0009");
        held.addProperty("used", false);
        server.state.list("customerCoupons").add(held);

        assertEquals("MS082004", failureCode(() -> submit("4001", 1, "1", "CP100-0009")));
        ConfirmSuccessBean bean = submit("4002", 2, "1", "CP100-0009");
        assertEquals("80.00", bean.getAmount());
        assertEquals("MS082004", failureCode(() -> submit("4002", 2, "1", "CP100-0009")));
    }

    @Test
    public void aFullReductionComesOffAnOrderOnlyOnceItsGoodsReachTheThreshold() {
        server.state.find("promotions", "promotionId", "503").addProperty("status", 2);
        ConfirmSuccessBean below = submit("4001", 5, "1", null);
        assertEquals("0.00", order(below.getOrderNo()).get("discountAmount").getAsString());

        ConfirmSuccessBean above = submit("4001", 6, "1", null);
        JsonObject o = order(above.getOrderNo());
        assertEquals("59.40", o.get("goodsAmount").getAsString());
        assertEquals("10.00", o.get("discountAmount").getAsString());
        assertEquals(new java.math.BigDecimal("49.40").add(new java.math.BigDecimal(o.get("freight").getAsString())).toPlainString(), o.get("orderAmount").getAsString());
    }

    @Test
    public void theSeededUnpaidOrderCanStillBePaidButGoodsOutOfAGroupBuyCannotBeBoughtAsOne() {
        assertEquals(true, Long.parseLong(call(NetFactory.SERVICE_API.getPayTime("SO202612010001"))) > 0);
        call(NetFactory.SERVICE_API.orderPayContainWx(channel("WXPAY"), "SO202612010001"));

        assertEquals("990502", failureCode(() -> submit("4004", 1, "8", null)));
    }

    @Test
    public void anOrderPastItsPayTimeCannotBePaid() {
        ConfirmSuccessBean bean = submit("4001", 1, "1", null);
        assertEquals(true, Long.parseLong(call(NetFactory.SERVICE_API.getPayTime(bean.getOrderNo()))) > 0);
        order(bean.getOrderNo()).addProperty("createMillis", System.currentTimeMillis() - 31 * 60_000L);

        assertEquals("0", call(NetFactory.SERVICE_API.getPayTime(bean.getOrderNo())));
        assertEquals("MS083002", failureCode(() -> call(NetFactory.SERVICE_API.orderPayContainWx(channel("WXPAY"), bean.getOrderNo()))));
    }
}
