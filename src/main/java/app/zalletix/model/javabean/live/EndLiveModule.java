/*
 * Read-only holder whose duration comes from deserialization and has no setter.
 */
package app.zalletix.model.javabean.live;

/**
 * The group message that closes a live: how long it ran, in seconds.
 */
public class EndLiveModule {
    private long duration;

    public long getDuration() {
        return duration;
    }
}
