package app.zalletix.zpage.integral;

import android.content.Intent;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.ShopTestBase;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * I6 rules: a points good can be exchanged only while it is in stock, the customer has the points
 * and has not reached the good's limit.
 */
public class ProDetailIntegralActivityTest extends ShopTestBase {

    private Button exchangeButton() {
        ProDetailIntegralActivity detail = Robolectric.buildActivity(ProDetailIntegralActivity.class,
                new Intent().putExtra("commodityId", "9001")).setup().get();
        settle();
        return detail.findViewById(R.id.btn_yes);
    }

    private void exchanged(JsonObject user) {
        JsonObject order = new com.google.gson.Gson().fromJson("{customerId:'5001', orderNo:'SO" + server.state.nextId() + "', orderType:2,"
                + " orderStatus:3, integral:300, payChannel:'INTEGRAL', payTime:'2026-04-12 09:00:05',"
                + " commodityInfos:[{commodityId:'9001', name:'环保购物袋', count:1}]}", JsonObject.class);
        server.state.list("orders").add(order);
    }

    @Test
    public void theExchangeIsRefusedOverTheLimitWithoutPointsOrStock() {
        JsonObject user = logIn("13800138000");
        exchanged(user);
        assertEquals(true, exchangeButton().isEnabled());

        exchanged(user);
        Button overLimit = exchangeButton();
        assertEquals("该商品每个用户限兑2件,您已超兑", overLimit.getText().toString());
        assertFalse(overLimit.isEnabled());

        server.state.list("orders").remove(server.state.list("orders").size() - 1);
        user.addProperty("points", 299);
        assertEquals("积分不足", exchangeButton().getText().toString());

        user.addProperty("points", 1200);
        server.state.find("products", "commodityId", "9001").getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 0);
        Button soldOut = exchangeButton();
        assertEquals("已抢光,敬请期待", soldOut.getText().toString());
        assertFalse(soldOut.isEnabled());
    }
}
