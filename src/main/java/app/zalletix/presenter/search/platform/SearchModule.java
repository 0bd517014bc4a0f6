/*
 * Carries one page of the platform search for a keyword, which may be narrowed to a platform
 * category, with the caller's latitude and longitude as strings.
 */
package app.zalletix.presenter.search.platform;

/**
 * 平台搜索（门店+商品）请求
 */
public class SearchModule {
    private int pageIndex;
    private int pageSize;
    private String keyword;
    private String platformCategoryCode;
    private String lat;
    private String lng;

    /**
     * The setters of lat and lng are written all in lower case, unlike the other setters, and
     * callers must use those exact names.
     */
    public void setlat(String lat) {
        this.lat = lat;
    }

    public void setlng(String lng) {
        this.lng = lng;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPlatformCategoryCode(String platformCategoryCode) {
        this.platformCategoryCode = platformCategoryCode;
    }


}
