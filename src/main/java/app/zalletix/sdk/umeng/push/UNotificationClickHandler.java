package app.zalletix.sdk.umeng.push;

public class UNotificationClickHandler {
}
