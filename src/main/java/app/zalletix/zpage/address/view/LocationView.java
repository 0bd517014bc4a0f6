package app.zalletix.zpage.address.view;

public class LocationView {
}
