/*
 * Holds a single public isRefresh flag, set at construction and readable or changeable afterwards.
 */
package app.zalletix.zpage.order.group.event;

/**
 * Posted when a group-buy order changed (received, cancelled), so its lists refresh.
 */
public class GroupOrderEvent {
    public boolean isRefresh;

    public GroupOrderEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
