package app.zalletix.zpage.commission;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * J2: the sales detail by month.
 */
public class SaleDetailActivityTest extends ShopTestBase {

    private RecyclerView list(android.app.Activity activity, int id) {
        settle();
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theSalesDetailGroupsOrdersByMonth() {
        logIn("13800138000");
        RecyclerView list = list(Robolectric.buildActivity(SaleDetailActivity.class).setup().get(), R.id.recyclerView);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2026-04", ((TextView) list.getChildAt(0).findViewById(R.id.tv_startTime)).getText().toString());
        assertEquals("销售累计:32.80", ((TextView) list.getChildAt(0).findViewById(R.id.tv_sale_detail)).getText().toString());
    }
}
