package app.zalletix.zpage.balance;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * I4: the recharge screen offers the amounts the server gives.
 */
public class ReChargeActivityTest extends ShopTestBase {

    @Test
    public void showsTheServersAmounts() {
        logIn("13800138000");
        ReChargeActivity activity = Robolectric.buildActivity(ReChargeActivity.class).setup().get();
        settle();
        ViewPager pager = activity.findViewById(R.id.reChargeViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals("100", ((TextView) ((ViewGroup) pager.getChildAt(1)).findViewById(R.id.reChargeAmount)).getText().toString());
    }
}
