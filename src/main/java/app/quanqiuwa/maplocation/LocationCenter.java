/*
 * A shared singleton starts a fresh OnceLocationBusiness for each getLocation call, so overlapping
 * requests run side by side and each listener hears only its own result.
 */
package app.quanqiuwa.maplocation;

import android.content.Context;

/** The entry for getting the device's current position once. */
public class LocationCenter {
    private static final LocationCenter CENTER = new LocationCenter();

    public static LocationCenter getCenter() {
        return CENTER;
    }

    public void getLocation(Context context, OnceLocationBusiness.LocationInfoListener listener) {
        new OnceLocationBusiness(context, listener).start();
    }
}
