/*
 * Wraps a refresh flag; the inner class is not static, so building one needs a HomeEvent instance.
 */
package app.zalletix.zpage.store.event;

/**
 * 通过 RxBus 发送的刷新事件
 */
public class HomeEvent {

    public class RefreshHomeEvent {
        public boolean isRefresh;

        public RefreshHomeEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }
}
