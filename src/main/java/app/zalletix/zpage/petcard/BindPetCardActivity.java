/*
 * Screen where the user types a card number and password and submits them for binding. One text
 * watcher keeps the submit button enabled only while both trimmed fields are non-empty.
 * checkInputInfo re-checks the fields before passing them to BindPetCardPresenter. The presenter
 * answers through the view callbacks: bindSuccess posts an event, opens the success screen and
 * closes this one, and onError hides the loading dialog and shows the message as a toast.
 */
package app.zalletix.zpage.petcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.zpage.petcard.contact.BindPetCardContact;
import app.zalletix.zpage.petcard.presenter.BindPetCardPresenter;

import butterknife.BindView;
import butterknife.OnClick;

public class BindPetCardActivity extends BaseActivity implements BindPetCardContact.View {


    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.et_bind_petcard_code)
    EditText etBindPetcardCode;
    @BindView(R.id.et_bind_petcard_password)
    EditText etBindPetcardPassword;
    @BindView(R.id.btn_bind_petcard)
    TextView btnBindPetcard;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Assigned in initView; checkInputInfo relies on that having run before any click.
     */
    BindPetCardPresenter mPresenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, BindPetCardActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_bindvaluecard, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("绑定储值卡");
        ivShare.setVisibility(View.GONE);
        mPresenter = new BindPetCardPresenter(this);

        // One watcher serves both fields, so editing either re-evaluates the pair; for example
        // code "A1" with password "   " leaves the button disabled because the password trims to
        // empty.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnBindPetcard.setEnabled(!TextUtils.isEmpty(etBindPetcardCode.getText().toString().trim())
                        && !TextUtils.isEmpty(etBindPetcardPassword.getText().toString().trim()));
            }
        };
        // Both fields must be watched, since a change in either can flip the button state.
        etBindPetcardPassword.addTextChangedListener(textWatcher);
        etBindPetcardCode.addTextChangedListener(textWatcher);

    }

    @Override
    public void bindSuccess() {
        // Posts the integer 7 on the app-wide event bus before navigating, so subscribers receive
        // it while this screen is finishing.
        AppEventBus.getInstance().post(7);
        BindPetCardSuccessActivity.start(this);
        finishAnimation();
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        // Hides the loading dialog first, since an error ends the request that showed it.
        hintLoadingDialog();
        ToastCenter.init().showCenter(msg);
    }


    @OnClick({R.id.ibt_back, R.id.btn_bind_petcard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.btn_bind_petcard:
                checkInputInfo();
                break;
        }
    }

    /**
     * Validates again even though the button is only enabled with both fields filled, and shows a
     * toast for the first empty field; the presenter is called only when both trimmed values are
     * non-empty.
     */
    private void checkInputInfo() {
        String code = etBindPetcardCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastCenter.init().showCenter("请输入卡号");
            return;
        }
        String password = etBindPetcardPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastCenter.init().showCenter("请输入卡密");
            return;
        }
        // The trimmed values are sent, so leading or trailing spaces typed by the user never reach
        // the presenter.
        mPresenter.bindPetCard(code, password);
    }
}
