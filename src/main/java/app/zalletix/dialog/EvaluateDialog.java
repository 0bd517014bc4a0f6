/*
 * Dialog built on BaseDialog that inflates the evaluate layout and can only be closed with its
 * close icon, since outside touches do not cancel it. Closing dismisses the dialog and then
 * notifies the listener registered through setOnClickListenerListener.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class EvaluateDialog extends BaseDialog {
    @BindView(R.id.ivClose)
    ImageView ivClose;

    private onClickListener listener;

    public EvaluateDialog(Context context) {
        super(context);
        // Inflated with a null parent, so root layout params from the XML are not applied. The
        // view is bound before it is handed to contentView.
        View view = LayoutInflater.from(context).inflate(R.layout.evaluate_dialog, null);
        ButterKnife.bind(this, view);

        // Touches outside do not cancel the dialog, so the close icon is the only close path that
        // reaches the listener.
        contentView(view).canceledOnTouchOutside(false);
    }

    @OnClick(R.id.ivClose)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                // The dialog is dismissed first, then the listener is called; it has no null
                // check, so a listener must be set before the icon is tapped.
                listener.onClickListener();
                break;
            default:

        }
    }

    public void setOnClickListenerListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void onClickListener();
    }
}
