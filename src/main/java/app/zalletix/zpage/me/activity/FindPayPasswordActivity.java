/*
 * Lets the user change the payment password by entering the old password and the new one twice. A
 * "forgot password?" link in the title opens EditPayPasswordActivity. The activity watches all
 * three inputs itself and enables the submit button only while none of them is empty. On submit it
 * checks the inputs in order; when all checks pass, it sends the phone number and channel number
 * from the stored customer info, together with the new and old passwords, through
 * PayFindPresenter. The presenter reports back through the PayFindView callbacks, where dealResult
 * closes the screen on success or shows the server message otherwise.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.pay.PayFindPresenter;
import app.zalletix.presenter.pay.PayFindView;
import app.zalletix.view.customeview.InputView;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

public class FindPayPasswordActivity extends BaseActivity implements PayFindView, TextWatcher {

    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.inputOldPayPassword)
    InputView inputOldPayPassword;
    @BindView(R.id.inputNewPayPassword)
    InputView inputNewPayPassword;
    @BindView(R.id.inputNewPayPasswordAgain)
    InputView inputNewPayPasswordAgain;
    @BindView(R.id.updatePayPasswordBt)
    Button updatePayPasswordBt;
    @BindView(R.id.tv_add)
    TextView tv_add;


    private Gson gson = new Gson();
    private PayFindPresenter mPayFindPresenter;
    /**
     * Parsed in initData from the JSON returned by Constants.getInfo(); it supplies the phone and
     * channel number for the change request.
     */
    private LoginResult.CustomerInfoBean customerInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_find_pay_password, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // The title reads "change payment password", and the right-hand title text is reused as an
        // orange "forgot password?" link.
        tvTitle.setText("修改支付密码");
        tv_add.setVisibility(View.VISIBLE);
        tv_add.setText("忘记密码？");
        tv_add.setTextColor(getResources().getColor(R.color.color_orange));

    }


    @Override
    public void initData() {
        super.initData();
        mPayFindPresenter = new PayFindPresenter(this, this);
        presenters.add(mPayFindPresenter);
        // One watcher (this activity) serves all three inputs, so afterTextChanged re-checks all
        // of them whichever field changed.
        inputOldPayPassword.addTextChangedListener(this);
        inputNewPayPassword.addTextChangedListener(this);
        inputNewPayPasswordAgain.addTextChangedListener(this);
        // The submit click reads customerInfoBean, so it must be filled here before any submit.
        customerInfoBean = gson.fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
    }


    @OnClick({R.id.ibt_back, R.id.updatePayPasswordBt, R.id.tv_add})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.updatePayPasswordBt:
                String oldPayPassword = inputOldPayPassword.getInputContent();
                // The checks stop at the first failure with one toast each: empty old password,
                // empty new password, new password not exactly 6 characters, empty repeat, repeat
                // different. For example, a new password of "12345" fails the length check before
                // the repeat is read.
                if (TextUtils.isEmpty(oldPayPassword)) {
                    showToast("请输入您的旧密码");
                    return;
                }
                String newPayPassword = inputNewPayPassword.getInputContent();
                if (TextUtils.isEmpty(newPayPassword)) {
                    showToast("请输入您的新密码");
                    return;
                }
                // Only the length is checked here, not which characters were typed.
                if (newPayPassword.length() != 6) {
                    showToast("抱歉，支付密码只允许6位～");
                    return;
                }
                String newPayPasswordAgain = inputNewPayPasswordAgain.getInputContent();
                if (TextUtils.isEmpty(newPayPasswordAgain)) {
                    showToast("请再次输入您的新密码");
                    return;
                }
                if (!newPayPassword.equals(newPayPasswordAgain)) {
                    showToast("2次输入的密码不一致，请重新输入");
                    return;
                }
                if (mPayFindPresenter != null) {
                    // The new password is passed before the old one in this call.
                    mPayFindPresenter.modifyPayPassWord(customerInfoBean.getPhone(),customerInfoBean.getChannelNo(),newPayPassword,oldPayPassword);
                }
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, EditPayPasswordActivity.class);
                startActivity(intent,false);
                break;


        }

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
        // On error only the loading dialog is hidden; this screen shows no message.
        hintLoadingDialog();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The button is enabled only while all three fields are non-empty; length and match are
        // checked later, on click. Enabled uses dark text on the main colour, disabled uses white
        // text on gray.
        if (!StringUtils.isEmpty(inputOldPayPassword.getInputContent()) && !StringUtils.isEmpty(inputNewPayPassword.getInputContent()) && !StringUtils.isEmpty(inputNewPayPasswordAgain.getInputContent())) {
            updatePayPasswordBt.setEnabled(true);
            updatePayPasswordBt.setTextColor(getResources().getColor(R.color.tv_color_222));
            updatePayPasswordBt.setBackgroundResource(R.drawable.bg_round_main_color);
        } else {
            updatePayPasswordBt.setEnabled(false);
            updatePayPasswordBt.setTextColor(getResources().getColor(R.color.white));
            updatePayPasswordBt.setBackgroundResource(R.drawable.bg_round_gray_e0);
        }
    }

    @Override
    public void dealResult(BaseResultEntity baseResultEntity) {
        // The loading dialog is hidden first; a null result then does nothing more.
        hintLoadingDialog();
        if (baseResultEntity != null) {
            if (baseResultEntity.isSuccess()) {
                showToast("密码修改成功");
                finishAnimation();
            } else {
                showToast(baseResultEntity.getMsg());
            }
        }
    }
}
