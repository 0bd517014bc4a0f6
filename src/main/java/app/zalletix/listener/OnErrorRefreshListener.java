/*
 * Callback to retry loading after an error, with no arguments.
 */
package app.zalletix.listener;

public interface OnErrorRefreshListener {

    void onErrorFefresh();
}
