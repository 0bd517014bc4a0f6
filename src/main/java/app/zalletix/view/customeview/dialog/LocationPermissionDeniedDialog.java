/*
 * Centred, full-width notice that neither the back key nor an outside touch can cancel. Its only
 * wired control, the reload text, forwards to an OnClickListener that the caller sets. No code in
 * this class dismisses the dialog.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

public class LocationPermissionDeniedDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private OnClickListener onClickListener;

    public LocationPermissionDeniedDialog(Context context) {
        super(context);

        this.mContext = context;
        contentView(R.layout.dialog_location_permission_denied);
        canceledOnTouchOutside(false);
        setCancelable(false);
        init();
    }

    public void init() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        findViewById(R.id.tv_location_reload).setOnClickListener(this);
    }

    /**
     * Callback on the caller's side, separate from View.OnClickListener, which this class
     * implements for the reload view.
     */
    public interface OnClickListener {
        void onClick();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The listener must be set before the reload text is tapped, because it is called without a
     * null check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location_reload:
                onClickListener.onClick();
                break;
            default:
                break;
        }

    }
}
