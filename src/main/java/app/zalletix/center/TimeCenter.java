/*
 * Estimates the server clock from one request: getServerTime stores an offset, and every later
 * getRealCurrentTime adds it to the device clock. A failed, null or non-positive answer leaves the
 * previous offset in place.
 */
package app.zalletix.center;

import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.remote.NetFactory;

/**
 * The server's clock: getServerTime learns how far the device clock is off, and
 * getRealCurrentTime gives the device time corrected by that (the plain device time until then).
 */
public class TimeCenter {
    /**
     * Written on the callback's thread and read from any thread, hence volatile; it stays 0 until
     * the first good answer.
     */
    private static volatile long offset;

    public static long getRealCurrentTime() {
        return System.currentTimeMillis() + offset;
    }

    public static void getServerTime() {
        final long sent = System.currentTimeMillis();
        NetFactory.SERVICE_API.getServerTime().subscribe(new SuccessObserver<Long>() {
            @Override
            public void onSuccess(Long serverTime) {
                if (serverTime != null && serverTime > 0) {
                    long now = System.currentTimeMillis();
                    // the server read its clock about halfway through the round trip
                    offset = serverTime - (sent + now) / 2;
                }
            }

            @Override
            protected boolean onFail(String code, String message) {
                return false;
            }
        });
    }
}
