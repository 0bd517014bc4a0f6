package app.zalletix.zpage;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.zalletix.MainActivity;
import app.zalletix.ShopTestBase;
import app.zalletix.common.App;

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
        locationAllowed();
    }

    /** The customer lets the app use the device's location. */
    public static void locationAllowed() {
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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settleAndDraw();
        return main;
    }

    /** The device's position, as its GPS gives it to the platform's location service. */
    public static void deviceAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }
}
