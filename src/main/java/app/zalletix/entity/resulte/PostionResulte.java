/*
 * Latitude and longitude kept as strings; parse them, for example with Double.parseDouble(lat),
 * before using them as numbers.
 */
package app.zalletix.entity.resulte;

/** Where a store-delivery rider is now. */
public class PostionResulte {
    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
