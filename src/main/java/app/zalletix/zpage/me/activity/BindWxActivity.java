/*
 * Collects a WeChat real name, confirms in a dialog and returns a WeChat account and that name to
 * the caller with result code 102. Only the real-name field is validated. Unlike the Alipay and
 * bank screens, nothing is saved to SpManager on confirm.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.view.customeview.dialog.HintDialog;

import butterknife.BindView;

public class BindWxActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_account)
    EditText et_account;

    @BindView(R.id.et_realName)
    EditText et_realName;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_bind_wx, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("填写微信信息");

        // The account field is prefilled from SpManager.getWxName() when that is non-empty; the
        // field's text feeds only the dialog title.
        if (!TextUtils.isEmpty(SpManager.getInstance().getWxName())) {
            et_account.setText(SpManager.getInstance().getWxName());
        }

        btn_submit.setOnClickListener(v -> {
            if (checkLegal()) {
                showDialog();
            }
        });
    }

    private boolean checkLegal() {
        boolean isLegal = false;
        // Only the real name is required. An empty account field still passes, and the dialog
        // title then reads just "是否转入".
        if (TextUtils.isEmpty(et_realName.getText().toString())) {
            ToastCenter.init().showCenter("请输入微信真实姓名");
        } else {
            isLegal = true;
        }

        return isLegal;
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void showDialog() {
        String title = "是否转入" + et_account.getText().toString();
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(this, title, "", "取消", "确认", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                Intent intent = new Intent();
                // The account extra comes from SpManager.getWxAccount(), not from the account
                // field, so editing that field does not change what the caller receives.
                intent.putExtra("wxAccount", SpManager.getInstance().getWxAccount());
                intent.putExtra("wxName", et_realName.getText().toString());
                // Written as the literal 102 rather than a WithDrawActivity constant; the caller
                // has to check for this exact code.
                setResult(102, intent);
                finishAnimation();
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }
}
