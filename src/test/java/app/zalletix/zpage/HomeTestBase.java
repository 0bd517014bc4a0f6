package app.zalletix.zpage;

import android.Manifest;

import app.zalletix.MainActivity;
import app.zalletix.ShopTestBase;
import app.zalletix.common.App;
import app.zalletix.common.Constants;

import com.amap.api.maps2d.MapsInitializer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The program's start on its home tab: the seed user logged in, location allowed. */
public abstract class HomeTestBase extends ShopTestBase {

    @Before
    public void loggedInWithLocationAllowed() {
        logIn("13800138000");
        shadowOf(App.getContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // this host has no network: the map draws no tiles instead of asking the map service for them
        MapsInitializer.setNetworkEnable(false);
    }

    /**
     * Starts the main screen where the customer last was. The map SDK gets no fix here, so after
     * its 30 seconds the home tab falls back on that cached point, as on a failed fix.
     */
    protected MainActivity openHome(double lat, double lng) {
        Constants.cacheLocationData(lat, lng);
        Constants.cacheCityName("太原市");
        Constants.cacheCityType("140100");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        settleAndDraw();
        return main;
    }
}
