/*
 * Holds one event type. It is a non-static inner class, so it needs an enclosing instance, as in
 * new MeEvent().new RefreshMetDataEvent(true).
 */
package app.zalletix.zpage.me.event;

/** Events of the me tab sent over RxBus. */
public class MeEvent {

    /** Asks the me tab to reload the customer's data; isRefresh false only re-reads the cache. */
    public class RefreshMetDataEvent {
        public boolean isRefresh;

        public RefreshMetDataEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }
}
