/*
 * Unlike DateUtils.isFastClick, each instance keeps its own time, and true means the click should
 * be ignored.
 */
package app.quanqiuwa.bussinessutils.utils;

/** Tells a repeated click apart: a click within a second of this avoider's previous one is fast. */
public class FastClickAvoider {
    private static final long MIN_INTERVAL = 1000;
    private long lastClickTime;

    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The first click is never fast. Every call, fast or not, becomes the new reference time.
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
