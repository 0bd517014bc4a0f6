/*
 * Notice shown after a sign-in earns points. setSignValue and setTip fill its two labels; each
 * ignores null or empty input, so the layout text stays. Touching outside does not cancel it; only
 * the close image dismisses it.
 */
package app.zalletix.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class IntegralSignDialog extends BaseDialog {


    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.disBt)
    ImageView disBt;

    public IntegralSignDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_integral_sign, null);
        ButterKnife.bind(this, view);
        contentView(view).canceledOnTouchOutside(false);

    }

    @SuppressLint("SetTextI18n")
    public void setSignValue(String v) {
        // For input "5" the label reads "+5积分".
        if(value!=null&&!TextUtils.isEmpty(v)){
            value.setText("+"+v+"积分");
        }
    }
    public void setTip(String t) {
        if(tip!=null&&!TextUtils.isEmpty(t)){
            tip.setText(t);
        }
    }

    @OnClick(R.id.disBt)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.disBt:
                dismiss();
        }
    }
}
