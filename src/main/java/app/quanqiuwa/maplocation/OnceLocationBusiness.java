/*
 * Runs one high-accuracy AMap fix with address lookup and reports it once through
 * LocationInfoListener. start builds the client, registers onLocation as its listener and posts a
 * timeout. Whichever reaches onLocation first wins: the SDK result, the timeout or a construction
 * failure. The answered flag makes later arrivals return early.
 */
package app.quanqiuwa.maplocation;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * Asks the map SDK for a single fix with address. If the device's location services are off the
 * listener hears needOpenGps first; a failed fix, or none within 30 seconds, ends in setFailAction.
 */
public class OnceLocationBusiness {

    public interface LocationInfoListener {
        void needOpenGps();

        void getLocation(BaseMapLocation location);

        void setFailAction();
    }

    private final Context context;
    private final LocationInfoListener listener;
    private static final long TIMEOUT = 30 * 1000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> onLocation(null);
    private AMapLocationClient client;
    private boolean answered;

    public OnceLocationBusiness(Context context, LocationInfoListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void start() {
        // needOpenGps is only a warning: the fix is still attempted afterwards, so the listener
        // hears needOpenGps followed by one of the two outcomes.
        if (!isLocationServiceOn()) {
            listener.needOpenGps();
        }
        try {
            client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(this::onLocation);
            client.startLocation();
            // The timeout is posted after startLocation. If the SDK answered synchronously, the
            // timeout later finds answered set and does nothing.
            main.postDelayed(timeout, TIMEOUT);
        } catch (RuntimeException e) {
            // A client that cannot be built or started is reported as a failure at once, instead
            // of waiting 30 seconds.
            onLocation(null);
        }
    }

    private void onLocation(AMapLocation location) {
        if (answered) {
            return;
        }
        answered = true;
        // Cancelling the timeout and destroying the client come before the listener call, so
        // nothing is left running whatever the listener does.
        main.removeCallbacks(timeout);
        stop();
        // Only a non-null fix with LOCATION_SUCCESS becomes a BaseMapLocation. A null from the
        // timeout or the catch, or any error code, goes to setFailAction.
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            listener.getLocation(new BaseMapLocation(location));
        } else {
            listener.setFailAction();
        }
    }

    private void stop() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            // Nulling client makes a second stop do nothing.
            client = null;
        }
    }

    private boolean isLocationServiceOn() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
