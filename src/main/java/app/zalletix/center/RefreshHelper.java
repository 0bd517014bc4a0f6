/*
 * Ends a SmartRefreshLayout's refresh or load-more only while the layout is in that state, so
 * callers can finish after any request without checking first.
 */
package app.zalletix.center;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Ends whatever the refresh layout is doing, when it is doing it. */
public class RefreshHelper {

    public static void finishRefresh(SmartRefreshLayout layout) {
        if (layout != null && layout.getState() == RefreshState.Refreshing) {
            layout.finishRefresh();
        }
    }

    public static void finishLoadMoreWithDelay(SmartRefreshLayout layout, int delayed) {
        if (layout != null && layout.getState() == RefreshState.Loading) {
            // delayed is passed on as the wait in milliseconds before the footer closes.
            layout.finishLoadMore(delayed);
        }
    }
}
