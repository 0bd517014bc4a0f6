/*
 * Checks the whole-store list reached from the home tab's store picker. Three extra stores are
 * seeded next to store 1001, and the picker's 查看更多 starts StoreSelectActivity for a result. The
 * search field narrows four stores to one, and tapping that store finishes the screen. The test
 * then hands the finished screen's result intent back to the main activity, as the framework
 * would, and expects the home to switch to store 1003.
 */
package app.zalletix.zpage.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.dialog.StoreDialog;
import app.zalletix.zpage.HomeTestBase;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the home tab's store picker the customer opens the whole store list, finds a store by name and the home switches to it. */
public class StoreSelectActivityTest extends HomeTestBase {

    private void addStore(String id, String name, String lat, String lng) {
        // Deep-copies the seed store so the new entry shares no nested objects with store 1001,
        // then overrides only its id, number, name and position; for example, id 1002 gets the
        // number S1002.
        JsonObject store = server.state.find("stores", "storeId", "1001").deepCopy();
        store.addProperty("storeId", id);
        store.addProperty("storeNo", "S" + id);
        store.addProperty("name", name);
        store.addProperty("lat", lat);
        store.addProperty("lng", lng);
        server.state.list("stores").add(store);
    }

    @Test
    public void aStoreFoundInTheWholeListBecomesTheHomeStore() {
        addStore("1002", "光远生活超市（柳巷店）", "37.8740", "112.5560");
        addStore("1003", "光远生活超市（府东店）", "37.8760", "112.5600");
        addStore("1004", "光远生活超市（南内环店）", "37.8650", "112.5450");
        server.state.list("homePopUps").remove(0);
        MainActivity main = openHome(37.8712, 112.5495);

        tap(main, "送至: 中山路小区");
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StoreDialog);
        // The dialog's views are laid out so they have sizes before the tap.
        layOut(dialog.getWindow().getDecorView());
        tap(dialog.getWindow().getDecorView(), "查看更多");
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(StoreSelectActivity.class.getName(), started.getComponent().getClassName());

        StoreSelectActivity select = Robolectric.buildActivity(StoreSelectActivity.class, started).setup().get();
        settleAndDraw();
        RecyclerView stores = select.findViewById(R.id.storeRecyclerView);
        assertEquals(4, stores.getAdapter().getItemCount());
        ((EditText) select.findViewById(R.id.searchStore)).setText("府东");
        settleAndDraw();
        assertEquals(1, stores.getAdapter().getItemCount());
        tap(select, "光远生活超市（府东店）");
        assertTrue(select.isFinishing());

        // Robolectric does not deliver results by itself, so receiveResult passes the select
        // screen's result intent to the main activity's onActivityResult.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        settleAndDraw();
        assertEquals("光远生活超市（府东店）", ((TextView) main.findViewById(R.id.storeName)).getText().toString());
        assertEquals("1003", Constants.getStoreId());
    }
}
