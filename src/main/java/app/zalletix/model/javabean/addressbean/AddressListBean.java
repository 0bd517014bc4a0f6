/*
 * Read-only view of one saved delivery address: every field has a getter and none has a setter, so
 * values can only come in through deserialization. Serializable lets it pass between screens, and
 * MultiItemEntity lets it serve directly as a list row.
 */
package app.zalletix.model.javabean.addressbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 一个收货地址
 */
public class AddressListBean implements Serializable, MultiItemEntity {
    private String id;
    private String name;
    private String mobile;
    private String area;
    private String address;
    /**
     * The house number is kept apart from the street address, so building the full line means
     * joining the two.
     */
    private String houseNumber;
    private double lat;
    private double lng;
    private String city;
    private String cityCode;
    private String adCode;
    private String districtCode;
    private String remark;
    /**
     * The default flag is an int rather than a boolean, and callers decide which value counts as
     * default.
     */
    private int isDefault;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getRemark() {
        return remark;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /** 只有一种布局（类型 0） */
    @Override
    public int getItemType() {
        return 0;
    }
}
