/*
 * Shows a simple real-name notice dialog with a 60% dimmed background that closes on an outside
 * touch or on the confirm button.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class RealNameDialog extends BaseDialog {
    public RealNameDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.real_name_dialog, null);
        ButterKnife.bind(this, view);
        contentView(view)
                .canceledOnTouchOutside(true)
                .dimAmount(0.6f);
    }

    /**
     * Confirm is the only bound button, and all it does is close the dialog.
     */
    @OnClick({R.id.tvConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
