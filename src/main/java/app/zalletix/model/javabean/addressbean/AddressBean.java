package app.zalletix.model.javabean.addressbean;

public class AddressBean {
}
