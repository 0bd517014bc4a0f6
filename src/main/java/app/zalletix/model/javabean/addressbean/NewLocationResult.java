/*
 * Read-only search hit whose fields have getters only, so it is filled by deserialization and
 * never changed through this class. It carries a districtCode where the located-place type carries
 * an adCode.
 */
package app.zalletix.model.javabean.addressbean;

/**
 * 按城市和关键字搜到的地址
 */
public class NewLocationResult {
    private String name;
    private String address;
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
