/*
 * Carries only the caller's latitude and longitude, as strings, for the store home page.
 */
package app.zalletix.presenter.store;

/**
 * 门店主页请求
 */
public class StoreHomeModule {
    private String lat;
    private String lng;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
