/*
 * Collects the invoice application for one order and submits it through BuildInvoicePresenter. The
 * order number comes from the start intent, and the company/personal radio group shows or hides
 * the tax and bank fields. save checks the form, builds the request map and opens a confirmation
 * dialog; only that dialog's callback sends the request. The presenter answers with saveSuccess or
 * onError, and both open InvoiceSuccessActivity. Every way back goes through a leave-confirmation
 * dialog: both back buttons and the system back key.
 */
package app.zalletix.zpage.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.zpage.invoice.contact.BuildInvoiceContact;
import app.zalletix.zpage.invoice.prensenter.BuildInvoicePresenter;
import app.zalletix.view.customeview.dialog.InvoiceDialog;
import app.zalletix.view.customeview.dialog.InvoiceSubmitDialog;
import app.quanqiuwa.bussinessutils.utils.PatternUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

/**
 * Applies for the electronic invoice of an order: a company title (with its tax number and,
 * optionally, bank details) or a personal one, sent to a mail box.
 */
public class BuildInvoiceActivity extends BaseActivity implements BuildInvoiceContact.View {
    /**
     * Extra key shared by start, which writes the order number, and initView, which reads it back.
     */
    private static final String ORDER_NO = "orderNo";

    @BindView(R.id.ibtBack)
    ImageButton ibtBack;
    @BindView(R.id.ibt_back)
    ImageButton ibt_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvRates)
    TextView tvRates;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvInvoiceContent)
    TextView tvInvoiceContent;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radioCompany)
    RadioButton radioCompany;
    @BindView(R.id.radioPerson)
    RadioButton radioPerson;
    @BindView(R.id.edHead)
    EditText edHead;
    @BindView(R.id.edDiscern)
    EditText edDiscern;
    @BindView(R.id.edBack)
    EditText edBack;
    @BindView(R.id.edBackAccount)
    EditText edBackAccount;
    @BindView(R.id.edBackAddress)
    EditText edBackAddress;
    @BindView(R.id.edMail)
    EditText edMail;
    @BindView(R.id.edPhone)
    EditText edPhone;
    @BindView(R.id.constraintBack)
    RelativeLayout constraintBack;
    @BindView(R.id.constraintBackAccount)
    RelativeLayout constraintBackAccount;
    @BindView(R.id.constraintAddress)
    RelativeLayout constraintAddress;

    /**
     * Created in initView; the confirmation callback in save calls it.
     */
    private BuildInvoicePresenter presenter;
    private String orderNo;

    public static void start(Context context, String orderNo) {
        Intent starter = new Intent(context, BuildInvoiceActivity.class);
        starter.putExtra(ORDER_NO, orderNo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_build_invoice, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("开具发票");
        // The back arrow in the title bar asks before leaving, like ibtBack and the back key.
        ibt_back.setOnClickListener(v -> showLeaveDialog());
        orderNo = getIntent().getStringExtra(ORDER_NO);
        presenter = new BuildInvoicePresenter(this);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> showCompanyFields(checkedId == R.id.radioCompany));
        radioCompany.setChecked(true);
        // Covers a layout where radioCompany already starts checked, because setChecked then makes
        // no change and the listener does not fire.
        showCompanyFields(true);
    }

    /**
     * Only the tax number and the three bank and address rows depend on the title type; the title,
     * mail and phone stay shown either way.
     */
    private void showCompanyFields(boolean company) {
        int visibility = company ? View.VISIBLE : View.GONE;
        edDiscern.setVisibility(visibility);
        constraintBack.setVisibility(visibility);
        constraintBackAccount.setVisibility(visibility);
        constraintAddress.setVisibility(visibility);
    }

    @OnClick({R.id.ibtBack, R.id.tvClose, R.id.tvSave, R.id.constraintClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtBack:
                showLeaveDialog();
                break;
            case R.id.tvClose:
            case R.id.constraintClose:
                // Either close control hides tvRates and tvClose, and nothing on this screen shows
                // them again.
                tvRates.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
            case R.id.tvSave:
                save();
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = {R.id.edHead, R.id.edDiscern, R.id.edBack, R.id.edBackAccount, R.id.edBackAddress, R.id.edMail, R.id.edPhone},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
    }

    /**
     * Checks the form in order and stops at the first failure with a toast: title, then tax number
     * (company only), then mail, then the phone if one was typed. For example, a personal title
     * with an empty tax field passes the second check.
     */
    private void save() {
        boolean company = radioCompany.isChecked();
        String head = edHead.getText().toString().trim();
        String discern = edDiscern.getText().toString().trim();
        String mail = edMail.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        if (StringUtils.isEmpty(head)) {
            showToast("请填写发票抬头");
            return;
        }
        if (company && StringUtils.isEmpty(discern)) {
            showToast("请填写纳税人识别号");
            return;
        }
        if (StringUtils.isEmpty(mail) || !mail.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            showToast("请填写正确的邮箱");
            return;
        }
        // The phone is optional; only a non-empty value is checked with PatternUtil.isMobileNO.
        if (!StringUtils.isEmpty(phone) && !PatternUtil.isMobileNO(phone)) {
            showToast("手机号码不正确");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("invoiceType", 1);
        // titleType follows the radio group: 1 for a company, 2 for a person.
        params.put("titleType", company ? 1 : 2);
        params.put("invoiceTitle", head);
        // For a personal title the company-only keys are still sent, with null values. For a
        // company, the bank fields may be sent as empty strings.
        params.put("taxpayerId", company ? discern : null);
        params.put("bankName", company ? edBack.getText().toString().trim() : null);
        params.put("bankAccount", company ? edBackAccount.getText().toString().trim() : null);
        params.put("companyAddress", company ? edBackAddress.getText().toString().trim() : null);
        params.put("applicationEmail", mail);
        params.put("applicationPhone", phone);
        // Nothing is sent at this point; the presenter call waits until the dialog's observer
        // fires.
        InvoiceSubmitDialog dialog = new InvoiceSubmitDialog(this);
        // The dialog shows an empty tax number for a personal title.
        dialog.setData(head, company ? discern : "", mail, phone);
        dialog.setObserver(new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                presenter.saveBuildInvoice(params);
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the system back key only opens the leave dialog, and the screen
        // closes only through that dialog.
        showLeaveDialog();
    }

    /** Asks before the form is left; only its tvGo leaves. */
    private void showLeaveDialog() {
        InvoiceDialog dialog = new InvoiceDialog(this);
        dialog.setObserver(new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                finishAnimation();
            }
        });
        dialog.show();
    }

    @Override
    public void saveSuccess() {
        // After success the form is finished, so going back from the result page skips it.
        InvoiceSuccessActivity.start(this, true, orderNo);
        finish();
    }

    @Override
    public void onError() {
        // The form is not finished here, so it stays under the result page with its entries kept.
        InvoiceSuccessActivity.start(this, false, orderNo);
    }
}
