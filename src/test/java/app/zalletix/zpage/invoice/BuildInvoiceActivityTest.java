/*
 * Drives the invoice flow against the fake server. The invoice centre, reached from the Me tab,
 * lists the paid orders. A form is filled and submitted through a confirmation dialog, and the
 * success screen leads to the invoice detail or to the records tab. apply starts the form directly
 * for ORDER, while applyForTheFirstOrder reaches it from the centre's first row. Results are
 * checked on the server's invoices list as well as on screen, and failing cases assert that no
 * screen was started and no invoice was stored.
 */
package app.zalletix.zpage.invoice;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.MainActivity;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.zpage.me.MeTestBase;
import app.zalletix.zpage.order.adapter.OrderListAdapter;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The orders offered for an invoice, applying for one, then its detail.
 */
public class BuildInvoiceActivityTest extends MeTestBase {
    private static final String ORDER = "SO202611280002";

    /**
     * Starts the form straight from an intent for ORDER and presses save, but never answers the
     * confirmation dialog. Nothing is sent unless a caller confirms.
     */
    private BuildInvoiceActivity apply(boolean company, String taxpayerId) {
        logIn("13800138000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildInvoiceActivity.class).putExtra("orderNo", ORDER);
        BuildInvoiceActivity activity = Robolectric.buildActivity(BuildInvoiceActivity.class, intent).setup().get();
        fill(activity, company, taxpayerId);
        activity.findViewById(R.id.tvSave).performClick();
        settle();
        return activity;
    }

    /**
     * The radio button picks the title type and the title text follows it. The e-mail is always
     * the same, which the dialog check in cancellingSendsNothingAndLeavingAsksFirst relies on.
     */
    private static void fill(BuildInvoiceActivity activity, boolean company, String taxpayerId) {
        ((RadioButton) activity.findViewById(company ? R.id.radioCompany : R.id.radioPerson)).setChecked(true);
        ((EditText) activity.findViewById(R.id.edHead)).setText(company ? "光远贸易有限公司" : "林小满");
        ((EditText) activity.findViewById(R.id.edDiscern)).setText(taxpayerId);
        ((EditText) activity.findViewById(R.id.edMail)).setText("xiaoman@example.com");
    }

    /** From the Me tab, the invoice centre. */
    private InvoiceActivity openCentre() {
        logIn("13800138000");
        MainActivity main = openMeTab();
        tap(main, "发票中心");
        return next(main, InvoiceActivity.class);
    }

    /** Applies for the centre's first order (the latest paid one: SO202611250007, ¥26.30) and confirms. */
    private BuildInvoiceActivity applyForTheFirstOrder(InvoiceActivity centre, boolean company, String taxpayerId) {
        // Row 0 is taken to be the latest paid order, and the tests that use this helper look for
        // SO202611250007 on that basis.
        tap(row((RecyclerView) centre.findViewById(R.id.recyclerView), 0), "申请开票");
        BuildInvoiceActivity form = next(centre, BuildInvoiceActivity.class);
        fill(form, company, taxpayerId);
        settleAll();   // the screen takes in what was typed
        tap(form, "提交");
        settle();
        // Submitting opens a confirmation dialog, and only its 确认 button sends the application.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        settleAll();
        return form;
    }

    @Test
    public void appliesFromTheCentreAndShowsTheInvoice() {
        // A company title with its tax number is the case the form accepts.
        BuildInvoiceActivity form = applyForTheFirstOrder(openCentre(), true, "91140100MA0K000001");

        InvoiceSuccessActivity success = next(form, InvoiceSuccessActivity.class);
        // The server stores the application under its order number, so it is found by the order
        // that was in row 0.
        JsonObject invoice = server.state.find("invoices", "orderNo", "SO202611250007");
        assertEquals("91140100MA0K000001", invoice.get("taxpayerId").getAsString());
        tap(success, "发票详情");
        InvoiceDetailActivity detail = next(success, InvoiceDetailActivity.class);
        assertEquals("光远贸易有限公司", ((TextView) detail.findViewById(R.id.tvHead)).getText().toString());
        // The amount is shown without its trailing zero, so 26.30 becomes ¥26.3.
        assertEquals("¥26.3", ((TextView) detail.findViewById(R.id.tvMoney)).getText().toString());
        assertEquals("开票中", ((TextView) detail.findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void afterAnInvoiceEachTabListsItsOwnOrdersOnce() {
        InvoiceActivity centre = openCentre();
        // A personal title with an empty tax number goes through, unlike a company title without
        // one.
        BuildInvoiceActivity form = applyForTheFirstOrder(centre, false, "");
        tap(next(form, InvoiceSuccessActivity.class), "开票记录");
        settleAll();

        // the invoiced order has left the orders to invoice and is the one record
        List<String> offered = new ArrayList<>();
        List<String> records = new ArrayList<>();
        // Each InvoiceFragment's TYPE argument says which list it holds: 0 is the orders still to
        // invoice, and any other value goes to the records. Other fragments are skipped.
        for (Fragment tab : centre.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof InvoiceFragment)) continue;
            RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
            for (OrderBeanRequest.ListBean order : ((OrderListAdapter) list.getAdapter()).getData()) {
                (tab.getArguments().getInt(InvoiceFragment.TYPE) == 0 ? offered : records).add(order.getOrderNo());
            }
        }
        // Sorted, because the order of the rows is not what is being checked.
        Collections.sort(offered);
        assertEquals(Arrays.asList("SO202611150004", "SO202611200003", "SO202611280002", "SO202612020006"), offered);
        // Only SO202611250007 moved; the other four paid orders stay on offer.
        assertEquals(Arrays.asList("SO202611250007"), records);
    }

    @Test
    public void theInvoiceCentreOffersThePaidOrdersOnly() {
        logIn("13800138000");
        MainActivity main = openMeTab();
        // Opens the centre by clicking its layout directly, rather than by the label text that
        // openCentre taps.
        main.findViewById(R.id.layoutInvoiceCenter).performClick();
        InvoiceActivity centre = next(main, InvoiceActivity.class);

        // to be paid (SO202612010001) and cancelled (SO202611100005) are not offered
        RecyclerView orders = centre.findViewById(R.id.recyclerView);
        // A set, so only which orders appear is checked, not their order; a duplicate row would
        // not show.
        Set<String> offered = new HashSet<>();
        for (OrderBeanRequest.ListBean order : ((OrderListAdapter) orders.getAdapter()).getData()) offered.add(order.getOrderNo());
        assertEquals(new HashSet<>(Arrays.asList("SO202611280002", "SO202611200003", "SO202611150004", "SO202612020006", "SO202611250007")), offered);
    }

    @Test
    public void cancellingSendsNothingAndLeavingAsksFirst() {
        BuildInvoiceActivity form = apply(false, "");
        // The dialog repeats what was typed before anything is sent.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(confirm, "林小满"));
        assertNotNull(withText(confirm, "xiaoman@example.com"));
        tap(confirm, "取消");
        settle();
        // Cancelling neither leaves the form nor stores an invoice.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertNull(server.state.find("invoices", "orderNo", ORDER));

        // The system back and the on-screen back button both ask first: 继续填写 keeps the form open,
        // and 离开 finishes it.
        form.onBackPressed();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续填写");
        assertFalse(form.isFinishing());
        form.findViewById(R.id.ibt_back).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "离开");
        assertTrue(form.isFinishing());
    }

    @Test
    public void aCompanyTitleNeedsItsTaxNumber() {
        // A company title with an empty tax number: pressing save leaves nothing started and
        // nothing stored.
        BuildInvoiceActivity activity = apply(true, "");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(server.state.find("invoices", "orderNo", ORDER));
    }
}
