/*
 * Unlike the AMap client, which honours the option's interval, mode and address settings, this one
 * reads only isOnceLocation: it asks every enabled provider for updates with no minimum time or
 * distance, and it hands on a cached fix however old that fix is.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's client (com.amap.api:location, a host service: its fix
 * comes from its own service and cloud). It hands on the device's position from the platform
 * LocationManager, the last known fix of an enabled provider or else the next one, as an
 * AMapLocation without an address. Only the members the app calls. This class is compiled from
 * stubs/java and so comes ahead of the served jar on the class path; the jar's other classes
 * (AMapLocation, the option, DPoint, CoordinateConverter) stay served.
 */
public class AMapLocationClient {
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LocationListener platform = this::deliver;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                main.post(() -> deliver(last));
                return;
            }
        }
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, 0, 0, platform, Looper.getMainLooper());
        }
    }

    private void deliver(Location fix) {
        if (!started || listener == null) {
            return;
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        listener.onLocationChanged(new AMapLocation(fix));
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(platform);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
