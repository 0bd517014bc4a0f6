/*
 * Callback fired when more is requested, with no data passed.
 */
package app.zalletix.listener;

public interface OnClickMoreListener {

    void onMore();
}
