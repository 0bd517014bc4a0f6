/*
 * Gives home-tab tests their starting point: before each test the seed user is logged in and both
 * location permissions are granted. The helpers then start MainActivity under Robolectric,
 * optionally after feeding a GPS fix, and walk from the category tab to a product page.
 * openHome(lat, lng) feeds the fix before it builds the activity, so the simulated location is
 * already in place when the screen is created. Activities opened by taps are not started by
 * Robolectric; each helper reads the recorded intent and builds the next screen from it.
 */
package app.zalletix.zpage;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.ShopTestBase;
import app.zalletix.common.App;
import app.zalletix.zpage.prodetails.ProDetailsActivity;

import com.amap.api.maps2d.MapsInitializer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The program's start on its home tab: the seed user logged in, location allowed. */
public abstract class HomeTestBase extends ShopTestBase {

    @Before
    public void loggedInWithLocationAllowed() {
        logIn("13800138000");
        allowLocation();
    }

    /** The customer has let the app use the device's location. */
    public static void allowLocation() {
        // Granted on the application context's shadow, so permission checks made through
        // App.getContext() pass for both fine and coarse location.
        shadowOf(App.getContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // this host has no network: the map draws no tiles instead of asking the map service for them
        MapsInitializer.setNetworkEnable(false);
    }

    /** Starts the main screen with the device at this point (its location fix). */
    protected MainActivity openHome(double lat, double lng) {
        deviceAt(lat, lng);
        return openHome();
    }

    /** Starts the main screen and lets the home tab load. */
    protected MainActivity openHome() {
        // setup() drives the activity through create, start and resume and makes it visible before
        // the home tab is given time to load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settleAndDraw();
        return main;
    }

    /** The page of a product, as a tap on its category in the main screen's 分类 and then on its row opens it. */
    protected ProDetailsActivity productFromCategory(MainActivity main, String category, String product) {
        tap(main, "分类");
        settle();
        ExpandableListView categories = main.findViewById(R.id.exl_store_classify_fragment_primary);
        View entry = withText(categories, category);
        // The position is looked up from the entry's own view, so the click lands on the group
        // that shows the category text.
        categories.performItemClick(entry, categories.getPositionForView(entry), 1);
        settle();
        // Lays the screen out so the product list has child views for the text search below.
        layOut(main);
        // The search starts at the decor view, so it can find the product anywhere on the screen,
        // not just in the category list.
        View row = withText(main.getWindow().getDecorView(), product);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // The tap only records the intent; the product page is built from the intent the main
        // screen started.
        ProDetailsActivity page = Robolectric.buildActivity(ProDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        return page;
    }

    /** The device's position, as its GPS gives it to the platform's location service. */
    public static void deviceAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Stamped with the current time so the fix reads as fresh.
        fix.setTime(System.currentTimeMillis());
        // Hands the fix to the shadow of the platform LocationManager, which stores it and passes
        // it on to registered listeners.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }
}
