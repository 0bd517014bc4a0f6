/*
 * Covers the customer's delivery addresses against the fake server's state. The list is opened
 * from the me tab or built directly. The form is started from the list's recorded intent, and the
 * map picker is driven by a search and a tap, then its result is handed back to the form. save()
 * waits out the form's double-tap guard before tapping. Assertions read the stored addresses of
 * customer 5001, so every call sees what the screens last saved.
 */
package app.zalletix.zpage.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.model.javabean.addressbean.AddressListBean;
import app.zalletix.zpage.me.MeTestBase;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The customer's delivery addresses: the list, a new one through the form and the map picker, the default. */
public class AddressManagementActivityTest extends MeTestBase {

    @Before
    public void loggedIn() {
        logIn("13800138000");
        LocationManager lm = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        // Marks the GPS provider enabled on the shadow LocationManager, which the location steps
        // of the form and picker rely on.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Reads the server state fresh on each call, in stored order, keeping the rows whose
     * customerId is 5001.
     */
    private List<JsonObject> addresses() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.state.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if ("5001".equals(a.get("customerId").getAsString())) list.add(a);
        }
        return list;
    }

    /**
     * Reads the adapter's data rather than its views, so it works without a layout pass; order is
     * the order the list shows.
     */
    private static List<AddressListBean> shown(Activity activity) {
        SwipeRecyclerView list = activity.findViewById(R.id.rv_address_list_activity_show);
        List<AddressListBean> beans = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getOriginAdapter()).getData()) beans.add((AddressListBean) o);
        return beans;
    }

    /** Opens the form from the list's add button, as the list screen starts it. */
    private BuildAddressActivity openForm(AddressManagementActivity list) {
        withText(list.getWindow().getDecorView(), "新建收货地址").performClick();
        settle();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(BuildAddressActivity.class.getName(), started.getComponent().getClassName());
        BuildAddressActivity form = Robolectric.buildActivity(BuildAddressActivity.class, started).setup().get();
        settle();
        return form;
    }

    /** In the map picker opened from the form, the place found by its name, handed back to the form. */
    private void pickPlace(BuildAddressActivity form) {
        tap(form, "定位");
        // The form starts the picker for a result; the request intent is kept so the result can be
        // routed back to it.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AddressLocationActivity.class.getName(), request.getComponent().getClassName());
        AddressLocationActivity picker = Robolectric.buildActivity(AddressLocationActivity.class, request).setup().get();
        EditText search = picker.findViewById(R.id.et_address_search_activity_input);
        search.setText("晋阳湖");
        // Fires the search as the keyboard's search key would; the settle that follows lets the
        // results arrive before a place is tapped.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        tap(picker, "晋阳湖公园");
        // receiveResult delivers the picker's result code and data to the form's onActivityResult,
        // as the platform would when the picker closes.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps save as a person does, after the form's guard against double taps (one second) has passed. */
    private void save(BuildAddressActivity form) {
        settle();
        try {
            // Waits 1.1 s of real time, 100 ms past the one-second guard; a shorter wait would let
            // the guard swallow the tap. Every save costs this wait.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        withText(form.getWindow().getDecorView(), "保存").performClick();
        settle();
    }

    /** The list as the me tab's address entry opens it. */
    private AddressManagementActivity openFromMeTab() {
        MainActivity main = openMeTab();
        tap(main, "收货地址");
        return next(main, AddressManagementActivity.class);
    }

    @Test
    public void listsTheAddressesAndAddsOneThroughTheForm() {
        AddressManagementActivity list = openFromMeTab();
        // The seed customer starts with one address.
        assertEquals(1, shown(list).size());
        assertEquals("中山路小区", shown(list).get(0).getArea());

        BuildAddressActivity form = openForm(list);
        ((EditText) form.findViewById(R.id.et_build_address_activity_name)).setText("林大满");
        ((EditText) form.findViewById(R.id.et_build_address_activity_phone)).setText("13900001111");
        pickPlace(form);
        assertEquals("晋阳湖公园", ((TextView) form.findViewById(R.id.tv_build_address_activity_dis)).getText().toString());
        ((EditText) form.findViewById(R.id.et_build_address_activity_address)).setText("1号门");
        save(form);

        assertEquals(2, addresses().size());
        // The new address is stored after the seeded one and is not made the default.
        JsonObject added = addresses().get(1);
        assertEquals("林大满", added.get("name").getAsString());
        assertEquals("晋阳湖公园", added.get("area").getAsString());
        assertEquals(0, added.get("isDefault").getAsInt());
        // A successful save ends the form with RESULT_OK, which the list reads as its result.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void editsAnAddressFromItsRow() {
        // Built directly rather than through the me tab; the list screen needs only the login.
        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        settle();
        SwipeRecyclerView rows = list.findViewById(R.id.rv_address_list_activity_show);
        // Measured and laid out by hand at 720×1280 so the layout manager creates the first row's
        // view; without this findViewByPosition(0) returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.edit).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(BuildAddressActivity.class.getName(), started.getComponent().getClassName());
        BuildAddressActivity form = Robolectric.buildActivity(BuildAddressActivity.class, started).setup().get();
        settle();
        // the form opens with the stored address
        assertEquals("修改收货地址", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        EditText name = form.findViewById(R.id.et_build_address_activity_name);
        assertEquals(addresses().get(0).get("name").getAsString(), name.getText().toString());
        assertEquals("中山路小区", ((TextView) form.findViewById(R.id.tv_build_address_activity_dis)).getText().toString());

        // only the name changes: the place stays as it was
        name.setText("林大满");
        save(form);
        // The edit updates the row in place: the count stays 1 and area, address and lat keep
        // their stored values.
        assertEquals(1, addresses().size());
        assertEquals("林大满", addresses().get(0).get("name").getAsString());
        assertEquals("中山路小区", addresses().get(0).get("area").getAsString());
        assertEquals("中山路90号", addresses().get(0).get("address").getAsString());
        assertEquals(37.8712, addresses().get(0).get("lat").getAsDouble(), 1e-6);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void theFormRefusesAnEmptyNameAndABadPhone() {
        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        settle();
        BuildAddressActivity form = openForm(list);
        pickPlace(form);
        ((EditText) form.findViewById(R.id.et_build_address_activity_phone)).setText("13900001111");
        // The name was never filled in, so save is refused with the name message.
        save(form);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_build_address_activity_name)).setText("林大满");
        ((EditText) form.findViewById(R.id.et_build_address_activity_phone)).setText("1390000");
        save(form);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(1, addresses().size());
    }

    @Test
    public void theDefaultMovesWhenAnotherIsChosenAndWhenTheDefaultIsDeleted() {
        AddressManagementActivity list = openFromMeTab();
        BuildAddressActivity form = openForm(list);
        ((EditText) form.findViewById(R.id.et_build_address_activity_name)).setText("林大满");
        ((EditText) form.findViewById(R.id.et_build_address_activity_phone)).setText("13900001111");
        pickPlace(form);
        save(form);
        // Hands the form's result to the list, which started it with this intent, so the list
        // reloads and shows the new address.
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        settle();
        String newId = addresses().get(1).get("id").getAsString();

        // the new address's swipe menu: 设为默认
        SwipeRecyclerView rows = list.findViewById(R.id.rv_address_list_activity_show);
        // Row 1 is the new, non-default address; its swipe menu offers 设为默认.
        tap(row(rows, 1), "设为默认");
        settle();
        assertEquals(0, addresses().get(0).get("isDefault").getAsInt());
        assertEquals(1, addresses().get(1).get("isDefault").getAsInt());
        // The new default is listed first.
        assertEquals(newId, shown(list).get(0).getId());

        // the default's menu holds the delete item alone
        ((ViewGroup) row(rows, 0).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        settle();
        assertEquals(1, addresses().size());
        // Deleting the default passes the default to the one address left.
        assertEquals(1, addresses().get(0).get("isDefault").getAsInt());
        assertEquals(1, shown(list).size());
    }
}
