/*
 * Mutable bean holding every field of a delivery address: contact details, region names and codes,
 * coordinates, house number, default flag and identity-card details. It has plain getters and
 * setters with no checks. Because the same object serves as both request body and detail, a field
 * left unset stays null, 0 or 0.0.
 */
package app.zalletix.presenter.address;

/**
 * 保存/编辑收货地址的请求体，也是地址详情
 */
public class SaveAddressModule {
    private String name;
    private String mobile;
    /**
     * area and address are separate strings, and neither is kept in step with province, city or
     * district.
     */
    private String area;
    /**
     * Coordinates are doubles here, unlike the String lat and lng in the order requests, so
     * callers convert between the two.
     */
    private double lat;
    private double lng;
    private String houseNumber;
    private String address;
    /**
     * An int, not a boolean; which values mean yes and no is decided by callers.
     */
    private int isDefault;
    private String remark;
    /**
     * Each region name has a matching code field, and the setters do not keep a pair consistent,
     * so both must be set.
     */
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    /**
     * realName, idCardNo and the two card image URLs are plain strings with no format check.
     */
    private String realName;
    private String idCardNo;
    private String idCardFrontUrl;
    private String idCardBackUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * Any int is accepted.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    /**
     * Stored as given; nothing checks that it belongs to the province name.
     */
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

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardFrontUrl() {
        return idCardFrontUrl;
    }

    public void setIdCardFrontUrl(String idCardFrontUrl) {
        this.idCardFrontUrl = idCardFrontUrl;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public void setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
    }
}
