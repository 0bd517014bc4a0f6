package app.zalletix.zpage.me.event;

public class PublishEvent {

    public class DataEvent {
    }
}
