/*
 * Carries one page of nearby stores around a latitude and longitude given as strings, which can be
 * filtered by name; every field is set through a setter.
 */
package app.zalletix.presenter.store;

/**
 * 附近门店查询
 */
public class StoresModule {
    private String lat;
    private String lng;
    private String name;
    private int pageIndex;
    private int pageSize;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
