package app.zalletix.sdk;

public class WXProxy {
}
