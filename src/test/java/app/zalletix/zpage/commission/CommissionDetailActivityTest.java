/*
 * Drives a group leader's commission pages through Robolectric on top of MeTestBase. openDetail
 * reaches the commission detail from the my-commission page. Each test then reads rows of a
 * RecyclerView and checks them against the fake server's state in server.state. Searches are fired
 * as the keyboard's search action, and settleAll waits them out before the adapter is read.
 */
package app.zalletix.zpage.commission;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.me.MeTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A group leader's commission detail, reached from the me tab, and its search; the sales detail by month.
 */
public class CommissionDetailActivityTest extends MeTestBase {

    /**
     * Taps the 佣金明细 entry on the overview and takes the activity that tap started, so every detail
     * test begins from the same account and page.
     */
    private CommissionDetailActivity openDetail() {
        MyCommissionActivity mine = openMyCommission();
        tap(mine, "佣金明细");
        return next(mine, CommissionDetailActivity.class);
    }

    @Test
    public void listsTheCommissionOfEachOrder() {
        CommissionDetailActivity detail = openDetail();

        RecyclerView list = detail.findViewById(R.id.recycler);
        View order = row(list, 0);
        assertEquals("订单号 :202604110001", ((TextView) order.findViewById(R.id.tv_orderid)).getText().toString());
        assertEquals("139****2222", ((TextView) order.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("\u00a53.2", ((TextView) order.findViewById(R.id.tv_total_com)).getText().toString());
        // One child view per good: the container's child count must equal the size of detailList
        // in the first commission order the server holds.
        assertEquals(server.state.list("commissionOrders").get(0).getAsJsonObject().getAsJsonArray("detailList").size(),
                ((LinearLayout) order.findViewById(R.id.ll_container)).getChildCount());

        // a good of the order opens its page in the customer's store
        tap(order, "红富士苹果");
        settleAll();
        assertEquals("3001", next(detail, ProDetailsActivity.class).getIntent().getStringExtra("storeCommodityId"));
    }

    @Test
    public void aSearchKeepsTheMatchingOrdersOnly() {
        CommissionDetailActivity detail = openDetail();
        EditText search = detail.findViewById(R.id.et_search);

        search.setText("99999");
        // Raises the search action on the field as the keyboard would; settleAll lets the filtered
        // list come back before it is read.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settleAll();
        RecyclerView list = detail.findViewById(R.id.recycler);
        // The adapter's own data is read, not its visible rows, so an empty result is proven even
        // though no row could be laid out.
        assertTrue(((app.zalletix.zpage.commission.adapter.CommissionDetailRvAdapter) list.getAdapter()).getData().isEmpty());

        search.setText("0001");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settleAll();
        // 0001 is only part of 202604110001, yet that order is the first row, so the search keeps
        // orders whose number contains the text.
        assertEquals("订单号 :202604110001", ((TextView) row(list, 0).findViewById(R.id.tv_orderid)).getText().toString());
    }

    @Test
    public void theSalesDetailGroupsOrdersByMonth() {
        MyCommissionActivity mine = openMyCommission();
        tap(mine, "销售额明细");
        SaleDetailActivity sales = next(mine, SaleDetailActivity.class);

        RecyclerView list = sales.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2026-04", ((TextView) row(list, 0).findViewById(R.id.tv_startTime)).getText().toString());
        assertEquals("销售累计:32.80", ((TextView) row(list, 0).findViewById(R.id.tv_sale_detail)).getText().toString());
    }
}
