package app.zalletix.proxy;

public class AddressProxy {
}
