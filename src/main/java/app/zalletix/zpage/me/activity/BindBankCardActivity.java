/*
 * Collects bank card details (bank, card number, branch and holder name) and returns them to the
 * caller with WithDrawActivity.RESULT_BANK. The bank is picked from BankListDialog, which supplies
 * both the shown name and a bank code kept in mBankNo. Fields and the code are prefilled from
 * SpManager, and keepInfo saves them back on each valid submit.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.commission.WithDrawActivity;
import app.zalletix.zpage.commission.widget.BankListDialog;

import butterknife.BindView;

public class BindBankCardActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_cardNo)
    EditText et_cardNo;

    @BindView(R.id.et_openingBankName)
    EditText et_openingBankName;

    @BindView(R.id.et_bankRealName)
    EditText et_bankRealName;

    @BindView(R.id.tv_bank)
    TextView et_bank;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.rl_bank_name)
    RelativeLayout rl_bank_name;

    /**
     * Bank code, either from BankListDialog or from the saved value. It is null until one of these
     * supplies it, and typing cannot set it, so a bank must be chosen on first use.
     */
    private String mBankNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_bind_bankcard, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("填写银行卡信息");

        // Each saved value is applied only when non-empty, so a partly saved set prefills only
        // those fields.
        if (!TextUtils.isEmpty(SpManager.getInstance().getBankName())) {
            et_bank.setText(SpManager.getInstance().getBankName());
        }

        if (!TextUtils.isEmpty(SpManager.getInstance().getBankNumber())) {
            et_cardNo.setText(SpManager.getInstance().getBankNumber());
        }

        if (!TextUtils.isEmpty(SpManager.getInstance().getBankBranch())) {
            et_openingBankName.setText(SpManager.getInstance().getBankBranch());
        }

        if (!TextUtils.isEmpty(SpManager.getInstance().getBankIdCardName())) {
            et_bankRealName.setText(SpManager.getInstance().getBankIdCardName());
        }

        if (!TextUtils.isEmpty(SpManager.getInstance().getBankNo())) {
            mBankNo = SpManager.getInstance().getBankNo();
        }

        rl_bank_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankListDialog bankListDialog = BankListDialog.newInstance();
                bankListDialog.show(getSupportFragmentManager(), null);
                // The listener is attached after show(). A selection replaces the code and the
                // displayed name together, so the two stay paired.
                bankListDialog.setOnListClickListener(new BankListDialog.OnListClickListener() {
                    @Override
                    public void onItemClick(String bank_name, String bank_no) {
                        mBankNo = bank_no;
                        et_bank.setText(bank_name);
                    }
                });
            }
        });


        btn_submit.setOnClickListener(v -> {
            if (checkLegal()) {
                // The extras use the keys cardNo, bank, bankNo, OpenBank and name, and the caller
                // must read exactly these keys.
                Intent intent = new Intent();
                intent.putExtra("cardNo", et_cardNo.getText().toString());
                intent.putExtra("bank", et_bank.getText().toString());
                intent.putExtra("bankNo", mBankNo);
                intent.putExtra("OpenBank", et_openingBankName.getText().toString());
                intent.putExtra("name", et_bankRealName.getText().toString());
                // Saving happens only here, after validation passes, so the next prefill shows the
                // last accepted details.
                keepInfo();
                setResult(WithDrawActivity.RESULT_BANK, intent);
                finishAnimation();
            }
        });

    }

    private void keepInfo() {
        SpManager.getInstance().keepBankName(et_bank.getText().toString());
        SpManager.getInstance().keepBankNumber(et_cardNo.getText().toString());
        SpManager.getInstance().keepBankBranch(et_openingBankName.getText().toString());
        SpManager.getInstance().keepBankIdCardName(et_bankRealName.getText().toString());
        SpManager.getInstance().keepBankNo(mBankNo);
    }

    private boolean checkLegal() {
        boolean isLegal = false;

        // The bank code is checked first, so a bank name shown without a saved code still triggers
        // the choose-bank prompt. Checks stop at the first failure, in the order code, card
        // number, bank name, branch, holder name.
        if (TextUtils.isEmpty(mBankNo)) {
            ToastCenter.init().showCenter("请选择所属银行");
        } else if (TextUtils.isEmpty(et_cardNo.getText().toString())) {
            ToastCenter.init().showCenter("请输入银行卡号");
        } else if (TextUtils.isEmpty(et_bank.getText().toString())) {
            ToastCenter.init().showCenter("请选择所属银行");
        } else if (TextUtils.isEmpty(et_openingBankName.getText().toString())) {
            ToastCenter.init().showCenter("请输入开户行支行");
        } else if (TextUtils.isEmpty(et_bankRealName.getText().toString())) {
            ToastCenter.init().showCenter("请输入开户人姓名");
        } else {
            isLegal = true;
        }

        return isLegal;
    }

    @Override
    public void initData() {
        super.initData();
    }
}
