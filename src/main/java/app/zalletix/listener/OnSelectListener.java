/*
 * Callback fired on a selection, carrying no data about what was chosen.
 */
package app.zalletix.listener;

public interface OnSelectListener {

    void onSelect();
}
