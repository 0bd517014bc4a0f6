/*
 * Holds one address as region names, a city code, street text and latitude/longitude. Callers fill
 * it through setters, but only the id, area, street address and coordinates can be read back.
 * Implementing Serializable lets it be put whole into an Intent or Bundle.
 */
package app.zalletix.model.javabean.addressbean;

import java.io.Serializable;

/**
 * The delivery address the home page was built for (or the located place).
 */
public class AddressBean implements Serializable {
    /**
     * No setter writes addressId, so it keeps whatever deserialization gives it, or 0 if nothing
     * does.
     */
    private long addressId;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String area;
    private String address;
    /**
     * Coordinates are plain doubles, so an unset pair reads as 0.0, 0.0 rather than null.
     */
    private double lat;
    private double lng;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public long getAddressId() {
        return addressId;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
