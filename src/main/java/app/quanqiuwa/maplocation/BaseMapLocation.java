/*
 * Copies one AMap fix into final fields at construction, so the getters never read the SDK object
 * again. getCityType derives a city-level code from the stored district code.
 */
package app.quanqiuwa.maplocation;

import com.amap.api.location.AMapLocation;

/** One position fix with its address, taken from the map SDK's location. */
public class BaseMapLocation {
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String cityCode;
    private final String regionName;
    private final String adCode;
    private final String address;
    private final String addressName;

    /**
     * Every value is read from the fix once. Failed fixes are not filtered here;
     * OnceLocationBusiness builds one only after checking the error code.
     */
    public BaseMapLocation(AMapLocation location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        province = location.getProvince();
        city = location.getCity();
        cityCode = location.getCityCode();
        regionName = location.getDistrict();
        adCode = location.getAdCode();
        address = location.getAddress();
        // The area-of-interest name wins when it is non-null and non-empty; otherwise the
        // point-of-interest name is used, and that may itself be null or empty.
        addressName = location.getAoiName() != null && !location.getAoiName().isEmpty()
                ? location.getAoiName() : location.getPoiName();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** The city's telephone area code, as the map SDK gives it (e.g. "0571"). */
    public String getCityCode() {
        return cityCode;
    }

    /** The district. */
    public String getRegionName() {
        return regionName;
    }

    /** The district's six-digit area code (e.g. "330106"). */
    public String getAdCode() {
        return adCode;
    }

    /**
     * The city's six-digit area code, i.e. the district code with the district digits zeroed
     * ("330106" gives "330100"); the district code itself when it is not six digits.
     */
    public String getCityType() {
        // A null code also skips the rewrite, so getCityType can return null.
        if (adCode != null && adCode.length() == 6) {
            return adCode.substring(0, 4) + "00";
        }
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    /** The name of the place (area of interest, else point of interest) at the fix. */
    public String getAddressName() {
        return addressName;
    }
}
