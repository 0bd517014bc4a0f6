/*
 * Wraps a refresh flag; the inner class is not static, so building one needs a RefreshLoadingEvent
 * instance.
 */
package app.zalletix.zpage.store.event;

/**
 * 通过 RxBus 发送的刷新事件
 */
public class RefreshLoadingEvent {

    public class RefreshEvent {
        public boolean isRefresh;

        public RefreshEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }
}
