package app.zalletix.zpage.me.event;

/**
 * Events of the review screens.
 */
public class PublishEvent {

    /** Posted after a review was saved, so the review centre reloads its lists. */
    public class DataEvent {
        public boolean isRefresh;

        public DataEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }
}
