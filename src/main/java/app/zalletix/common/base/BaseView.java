/*
 * Callbacks a legacy presenter makes on its view: show and hide the loading dialog, and report
 * error text.
 */
package app.zalletix.common.base;

/**
 * What every legacy presenter's view offers: the loading dialog and an error message.
 */
public interface BaseView {

    void showLoadingDialog();

    void hintLoadingDialog();

    void onError(String msg);
}
