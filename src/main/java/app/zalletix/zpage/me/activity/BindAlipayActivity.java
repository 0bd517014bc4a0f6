/*
 * Collects an Alipay account and real name, confirms the account in a dialog and returns both to
 * the calling screen with result code WithDrawActivity.RESULT_ALIPAY. The fields are prefilled
 * from values SpManager saved on the last confirmed submit, and each new confirm overwrites them.
 * checkLegal must pass before the dialog appears.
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
import app.zalletix.zpage.commission.WithDrawActivity;

import butterknife.BindView;

public class BindAlipayActivity extends BaseActivity {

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
        onCreate(savedInstanceState, R.layout.activity_bind_alipay, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("填写支付宝信息");

        // A saved value is written only when it is non-empty; otherwise the field keeps its layout
        // state.
        if (!TextUtils.isEmpty(SpManager.getInstance().getAlipayAccount())) {
            et_account.setText(SpManager.getInstance().getAlipayAccount());
        }

        if (!TextUtils.isEmpty(SpManager.getInstance().getAlipayName())) {
            et_realName.setText(SpManager.getInstance().getAlipayName());
        }

        btn_submit.setOnClickListener(v -> {
            if (checkLegal()) {
                showDialog();
            }
        });
    }

    private void keepInfo() {
        // Saves the raw field text. It is called only after the user confirms, so cancelled
        // entries are not stored.
        SpManager.getInstance().keepAlipayAccount(et_account.getText().toString());
        SpManager.getInstance().keepAlipayName(et_realName.getText().toString());
    }

    private boolean checkLegal() {
        boolean isLegal = false;
        // Checks the account before the name and stops at the first empty field, so each tap shows
        // one toast. For example, with both fields empty only the account prompt appears.
        if (TextUtils.isEmpty(et_account.getText().toString())) {
            ToastCenter.init().showCenter("请输入支付宝账号");
        } else if (TextUtils.isEmpty(et_realName.getText().toString())) {
            ToastCenter.init().showCenter("请输入支付宝姓名");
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
        // The dialog title repeats the entered account so the user can check it before confirming.
        String title = "是否转入" + et_account.getText().toString();
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(this, title, "", "取消", "确认", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                // The extras are read from the fields before finishAnimation, under the keys
                // alipayAccount and alipayName that the caller reads.
                hintDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("alipayAccount", et_account.getText().toString());
                intent.putExtra("alipayName", et_realName.getText().toString());
                keepInfo();
                setResult(WithDrawActivity.RESULT_ALIPAY, intent);
                finishAnimation();
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }

}
