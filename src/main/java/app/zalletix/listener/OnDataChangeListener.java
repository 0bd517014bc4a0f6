/*
 * Single-method callback; the implementer decides how to reload.
 */
package app.zalletix.listener;

public interface OnDataChangeListener {

    /** The shown data is out of date and has to be loaded again. */
    void onNeedfresh();
}
