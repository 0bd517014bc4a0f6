/*
 * Neither the back key nor a touch outside can close this dialog, so it stays until code dismisses
 * it.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Dialog;
import android.content.Context;

import app.zalletix.R;

/** A small modal spinner shown while a request (such as a payment) is running. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_common);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
