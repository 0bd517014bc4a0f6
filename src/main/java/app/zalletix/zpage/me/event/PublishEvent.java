/*
 * Holds one event type, also non-static, so it is built as new PublishEvent().new DataEvent(true),
 * with an enclosing instance.
 */
package app.zalletix.zpage.me.event;

/** Events of the review pages sent over RxBus. */
public class PublishEvent {

    /** A review was published: the review centre reloads its counts and lists. */
    public class DataEvent {
        public boolean isRefresh;

        public DataEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }
}
