/*
 * Shows a recharge tip dialog with a 50% dimmed background and a text message. It can only be
 * closed with its close button, because outside touches are ignored.
 */
package app.zalletix.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class RechargeTipDialog extends BaseDialog {
    @BindView(R.id.disBt)
    ImageView disBt;
    @BindView(R.id.tip)
    TextView tip;

    public RechargeTipDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rechage_tip, null);
        ButterKnife.bind(this, view);
        contentView(view)
                .dimAmount(0.5f)
                .canceledOnTouchOutside(false);
    }

    @SuppressLint("SetTextI18n")
    public void setData(String str) {
        // Text set before the views are bound is dropped instead of failing.
        if (null != tip) {
            tip.setText(str);
        }
    }

    @OnClick({R.id.disBt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.disBt:
                dismiss();
                break;
            default:
                break;
        }
    }
}
