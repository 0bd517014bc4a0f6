/*
 * Immutable request with latitude and longitude kept as strings, so the caller formats the
 * coordinates.
 */
package app.zalletix.presenter.platinum;

/**
 * Where the customer is, to find the membership prices of the district.
 */
public class DistrictVipModule {
    private String lat;
    private String lng;

    public DistrictVipModule(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
