package app.zalletix.common.event;

public class AppEventBus {
}
