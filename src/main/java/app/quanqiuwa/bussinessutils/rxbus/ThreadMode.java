/*
 * RxBus reads this from each @Subscribe method on every delivery.
 */
package app.quanqiuwa.bussinessutils.rxbus;

/** Where a subscriber method runs: on the posting thread, or on the main thread. */
public enum ThreadMode {
    CURRENT_THREAD,
    MAIN
}
