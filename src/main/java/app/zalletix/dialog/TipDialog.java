/*
 * A tip dialog telling the user that placing orders earns points. It has a close button and a go
 * button; the go button opens the store classification screen and then dismisses. setData builds
 * the message from a unit name and a points value.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.quanqiuwa.bussinessutils.base.BaseDialog;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class TipDialog extends BaseDialog {

    @BindView(R.id.tip)
    TextView tip;

    public TipDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        ButterKnife.bind(this, view);
        contentView(view)
                .canceledOnTouchOutside(true);
    }

    @OnClick({R.id.disBt, R.id.go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.disBt:
                dismiss();
                break;
            case R.id.go:
                Intent intent = new Intent();
                intent.setClass(getContext(), StoreClassifyActivity.class);
                getContext().startActivity(intent);
                dismiss();
                break;
            default:
        }
    }

    public void setData(String unitName, String iProperty) {
        // Default text, used when either argument is empty or unitName has two or fewer
        // characters.
        String title = "购物下单就可以赚积分\nN元=N积分";
        if (!StringUtils.isEmpty(unitName) && !StringUtils.isEmpty(iProperty) && unitName.length() > 2) {
            // Drops the first two characters of unitName, e.g. unitName "XY100" and iProperty "5"
            // produce a second line of "100=5" followed by the word for points.
            title = String.format("购物下单就可以赚积分\n%s=%s积分", unitName.substring(2), iProperty);
        }
        tip.setText(title);
    }
}
