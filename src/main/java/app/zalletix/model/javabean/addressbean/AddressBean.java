package app.zalletix.model.javabean.addressbean;

import java.io.Serializable;

/**
 * The delivery address the home page was built for.
 */
public class AddressBean implements Serializable {
    private long addressId;
    private String area;
    private String address;
    private double lat;
    private double lng;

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
