/*
 * Robolectric tests of the address search screen reached from the home tab's address bar. The
 * helper opens the home, taps the bar, checks that it started AddressSearchActivity, and builds
 * that activity from the captured intent. The home activity is kept in a field so later asserts
 * can read its location label. One test picks the only saved address; the other filters the city
 * picker and checks that the district found there becomes the search city.
 */
package app.zalletix.zpage.address;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.zpage.HomeTestBase;
import app.zalletix.common.App;
import app.zalletix.view.customeview.dialog.CityListDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the home tab's address bar (no address yet where the device finds no position) the
 * customer picks a saved address, and the home follows it.
 */
public class AddressSearchActivityTest extends HomeTestBase {

    private MainActivity main;

    private AddressSearchActivity openAddressSearch() {
        // Drops the first entry of the server's homePopUps list before the home opens, so that
        // entry is not served to this home.
        server.state.list("homePopUps").remove(0);
        // the device finds no position: the home tab falls back on the default city
        main = openHome();
        // Moves the Robolectric clock on 30 seconds before settling and drawing, so the home tab's
        // timed work has run before the bar is tapped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        settleAndDraw();
        tap(main, "选择收货地址");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressSearchActivity.class.getName(), started.getComponent().getClassName());
        // Built from the intent the home actually sent, so whatever extras the bar put on it reach
        // the screen.
        AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class, started).setup().get();
        settle();
        return search;
    }

    @Test
    public void pickingASavedAddressMovesTheHomeThere() {
        AddressSearchActivity search = openAddressSearch();

        RecyclerView saved = search.findViewById(R.id.rv_address_search_activity_list);
        assertEquals(1, saved.getAdapter().getItemCount());
        tap(search, "林小满");
        settle();

        // Picking the row finishes the search and writes the address id and latitude into
        // App.getContext(); the home's label then shows the picked address.
        assertTrue(search.isFinishing());
        assertEquals("9001", App.getContext().addressId);
        assertEquals("送至: 中山路小区", ((TextView) main.findViewById(R.id.tv_main_fragment_location)).getText().toString());
        assertEquals(37.8712, App.getContext().customerLat, 1e-6);
    }

    @Test
    public void aDistrictFoundInTheCityPickerBecomesTheSearchCity() {
        AddressSearchActivity search = openAddressSearch();
        tap(search, "太原市");
        settle();
        Dialog cities = ShadowDialog.getLatestDialog();
        assertTrue(cities instanceof CityListDialog);

        ((EditText) cities.findViewById(R.id.et_city_list_dialog_input)).setText("迎泽");
        // The text set on the input filters the list; drawing lays it out so position 0 has a view
        // holder to click.
        settleAndDraw();
        RecyclerView found = cities.findViewById(R.id.recy_city_edit_change);
        assertEquals(1, found.getAdapter().getItemCount());
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_dialog_change_show_search_text).performClick();

        assertFalse(cities.isShowing());
        assertEquals("迎泽区", ((TextView) search.findViewById(R.id.tv_address_search_activity_city)).getText().toString());
    }
}
