/*
 * Mutable holder for one place, with a getter and a setter for every field, so code that resolves
 * a location can fill it step by step and read back exactly what was set. Unlike the saved-address
 * types it has a title and a province code but no id. It does not implement Serializable, so it
 * cannot go into an Intent extra as a Serializable.
 */
package app.zalletix.model.javabean.addressbean;

/**
 * 定位或按关键字搜到的一个地点
 */
public class LocationInfoBean {
    private String title;
    private String address;
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    /**
     * Both coordinates default to 0.0, and no field marks a place as unset, so 0.0, 0.0 looks the
     * same as a real point.
     */
    private double lat;
    private double lng;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
