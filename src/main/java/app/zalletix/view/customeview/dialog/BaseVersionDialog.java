/*
 * Version dialogs are built on this class. The layout is set in the constructor so subclasses can
 * look up views at once. init only centres the window, so an override that skips super.init()
 * loses the centring.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Base of the version dialogs (update prompt, download progress): shows the given layout in the
 * given style, centred; subclasses look up their views in init and handle their clicks.
 */
public abstract class BaseVersionDialog extends Dialog implements View.OnClickListener {

    public BaseVersionDialog(Context context, int layoutId, int themeResId) {
        super(context, themeResId);
        setContentView(layoutId);
    }

    public void init() {
        // getWindow() can be null, so the gravity is set only when a window exists.
        if (getWindow() != null) getWindow().setGravity(Gravity.CENTER);
    }
}
