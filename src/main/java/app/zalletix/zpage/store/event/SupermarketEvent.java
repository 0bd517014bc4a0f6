/*
 * Wraps a refresh flag; the inner class is not static, so building one needs a SupermarketEvent
 * instance.
 */
package app.zalletix.zpage.store.event;

/**
 * 通过 RxBus 发送的刷新事件
 */
public class SupermarketEvent {

    public class RefreshSupermarketEvent {
        public boolean isRefresh;

        public RefreshSupermarketEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }
}
