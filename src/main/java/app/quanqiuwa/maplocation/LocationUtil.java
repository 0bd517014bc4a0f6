/*
 * Holds the coarse and fine location permissions to request at runtime before asking for a fix.
 */
package app.quanqiuwa.maplocation;

import android.Manifest;

public class LocationUtil {
    /** The runtime permissions a location fix needs. */
    public static final String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
}
