package app.zalletix.sdk;

public class WxReqHelper {
}
