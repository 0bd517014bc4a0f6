package app.zalletix.zpage.integral;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * I6: signing in for the day on the points page; the day stays signed.
 */
public class IntegralActivityTest extends ShopTestBase {

    private TextView signButton(IntegralActivity activity) {
        settle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return activity.findViewById(R.id.sign);
    }

    @Test
    public void signsInOnceADay() {
        logIn("13800138000");
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        TextView sign = signButton(activity);
        assertEquals("签到", sign.getText().toString());

        sign.performClick();
        settle();

        assertEquals("已签到", sign.getText().toString());
        assertFalse(sign.isEnabled());
        assertEquals(1205, server.state.find("users", "phone", "13800138000").get("points").getAsInt());
        assertEquals(1, server.state.list("integralSigns").size());

        IntegralActivity again = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        TextView signAgain = signButton(again);
        assertEquals("已签到", signAgain.getText().toString());
        assertFalse(signAgain.isEnabled());
    }
}
