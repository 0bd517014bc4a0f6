/*
 * Lets the user set a payment password, or reset a forgotten one, after proving control of a phone
 * number with an SMS code. When saved customer info is found, the phone field is filled from it
 * and locked. The code button opens a slide-puzzle dialog whose captcha is passed to
 * GetMsgCodePresenter, and smsCodeSuccess then either starts a countdown on the button or reopens
 * the puzzle. The confirm button validates the fields before PayFindPresenter submits them, and
 * dealResult closes the page on success. isWaitVerifyCodeReturn is shared by the timer callbacks,
 * the text watcher and the click handler to block repeat code requests.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.SMSBean;
import app.zalletix.model.javabean.SMSBody;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.presenter.pay.PayFindPresenter;
import app.zalletix.presenter.pay.PayFindView;
import app.zalletix.view.customeview.InputView;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.quanqiuwa.bussinessutils.utils.CountTimer;
import app.quanqiuwa.bussinessutils.utils.PatternUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

/**
 * 设置支付密码
 */
public class EditPayPasswordActivity extends BaseActivity implements GetMsgCodeView, CountTimer.OnBacllkCountTimer, PayFindView, TextWatcher {

    @BindView(R.id.inputCodeMsg)
    InputView inputCodeMsg;
    @BindView(R.id.inputPayPassword)
    InputView inputPayPassword;
    @BindView(R.id.inputPhone)
    InputView inputPhone;
    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.payPasswordBt)
    Button payPasswordBt;
    @BindView(R.id.setPayPassWordTip)
    TextView setPayPassWordTip;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private GetMsgCodePresenter mMsgCodePresenter;
    private PayFindPresenter mPayFindPresenter;
    private LoginResult.CustomerInfoBean customerInfoBean;
    //是否等待验证码返回
    private boolean isWaitVerifyCodeReturn = false;
    //用于计时
    private CountTimer mCountTimer;
    /**
     * 用于区分忘记密码，和设置支付密码时,获取验证码的类型
     */
    private static final int FORGET_FLAG = 2;
    private static final int SETTING_FLAG = 4;
    //验证码验证 数据
    private SMSBody.CaptchaBean mCaptchaBean;

    /**
     * Sent as the code type in every getMsgCode call made from this page.
     */
    private int flag = SETTING_FLAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_edit_pay_password, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // A true "extra_setting" selects set mode; false or a missing extra selects
        // forgotten-password mode. The mode decides the title, whether the tip is shown and the
        // password field's prompt.
        boolean isSetPassword = getIntent().getBooleanExtra("extra_setting", false);
        tvTitle.setText(isSetPassword ? "设置支付密码":"忘记密码");
        setPayPassWordTip.setVisibility(isSetPassword?View.VISIBLE:View.GONE);
        if(!isSetPassword)inputPayPassword.setTitle("请输入新密码");
        // Routes the code button inside inputCodeMsg to OnClick. That is how the R.id.inputCode
        // case is reached even though the @OnClick annotation does not list it.
        inputCodeMsg.addCodeClickListener(this::OnClick);
        // The activity watches all three fields, so both button states are recomputed after an
        // edit to any of them.
        inputPhone.addTextChangedListener(this);
        inputCodeMsg.addTextChangedListener(this);
        inputPayPassword.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // When the stored JSON yields null, the phone field stays editable and a null channel
        // number is submitted later.
        customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        mMsgCodePresenter = new GetMsgCodePresenter(this);
        mPayFindPresenter = new PayFindPresenter(this, this);
        presenters.add(mPayFindPresenter);
        if (customerInfoBean != null) {
            inputPhone.getInputEditView().setText(customerInfoBean.getPhone());
            inputPhone.getInputEditView().setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The code button is enabled only when the phone text has exactly 11 characters and no
        // countdown is running; a 10-character entry keeps it grey. Only the length is checked
        // here, and the number format is checked on click.
        if (StringUtils.isEmpty(inputPhone.getInputContent()) || inputPhone.getInputContent().length() != 11 || isWaitVerifyCodeReturn) {
            inputCodeMsg.getInputCodeView().setEnabled(false);
            inputCodeMsg.getInputCodeView().setTextColor(getResColor(R.color.tv_color_b2));
        } else {
            inputCodeMsg.getInputCodeView().setEnabled(true);
            inputCodeMsg.getInputCodeView().setTextColor(getResColor(R.color.color_red));
        }
        // The confirm button is enabled once all three fields are non-empty. Phone format and
        // password length are checked only when it is clicked.
        if (StringUtils.isEmpty(inputPhone.getInputContent()) || StringUtils.isEmpty(inputCodeMsg.getInputContent()) || StringUtils.isEmpty(inputPayPassword.getInputContent())) {
            payPasswordBt.setEnabled(false);
            payPasswordBt.setTextColor(getResColor(R.color.white));
            payPasswordBt.setBackgroundResource(R.drawable.bg_round_gray_e0);
        } else {
            payPasswordBt.setEnabled(true);
            payPasswordBt.setTextColor(getResColor(R.color.tv_color_222));
            payPasswordBt.setBackgroundResource(R.drawable.bg_round_main_color);
        }
    }

    private int getResColor(int resId) {
        return getResources().getColor(resId);
    }

    @OnClick({R.id.ibt_back, R.id.payPasswordBt})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            // Validates the phone first. The fast-click guard and isWaitVerifyCodeReturn stop a
            // second puzzle from opening during rapid taps or a running countdown. The SMS request
            // is sent only after the puzzle listener delivers a captcha.
            case R.id.inputCode:
                //获取验证码
                String phone = inputPhone.getInputContent();
                if (StringUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!PatternUtil.isMobileNO(phone)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                if (!fastClickAvoider.isFastClick()&&!isWaitVerifyCodeReturn) {
                    BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog ( this, this );
                    blockPuzzleDialog.show ();
                    // The lambda uses the phone value read when the button was clicked, not the
                    // field's later content.
                    blockPuzzleDialog.setOnBlockPuzzleListener(captchaBean -> {
                        mCaptchaBean = captchaBean;
                        mMsgCodePresenter.getMsgCode(phone, flag, mCaptchaBean, this);
                    });
                }
                break;
            case R.id.payPasswordBt:
                //确定
                String phoneNum = inputPhone.getInputContent();
                if (StringUtils.isEmpty(phoneNum)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!PatternUtil.isMobileNO(phoneNum)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                String codeMsg = inputCodeMsg.getInputContent();
                if (TextUtils.isEmpty(codeMsg)) {
                    showToast("请输入验证码");
                    return;
                }
                String payPassWord = inputPayPassword.getInputContent();
                if (TextUtils.isEmpty(payPassWord)) {
                    showToast("请输入您的支付密码");
                    return;
                }
                // The password must be exactly 6 characters; 5 or 7 characters shows this toast
                // and nothing is sent.
                if (payPassWord.length() != 6) {
                    showToast("抱歉，支付密码只允许6位～");
                    return;
                }
                // Submits phone, channel number (null when customer info is missing), SMS code and
                // new password; the result comes back through dealResult.
                mPayFindPresenter.setPayPassWord(inputPhone.getInputContent(), customerInfoBean != null ? customerInfoBean.getChannelNo() : null, inputCodeMsg.getInputContent(), inputPayPassword.getInputContent());
                break;
        }

    }

    /**
     * 验证码发送状态返回
     *
     * @param smsBean
     */
    @Override
    public void smsCodeSuccess(SMSBean smsBean) {
        // Code 0 means the SMS was sent. Setting isWaitVerifyCodeReturn before the countdown
        // starts keeps afterTextChanged from re-enabling the button while the countdown runs.
        if (smsBean.getCode() == 0) {
            isWaitVerifyCodeReturn = true;
            mCountTimer = new CountTimer(inputCodeMsg.getInputCodeView());
            mCountTimer.setBackgroundColor(true);
            mCountTimer.setBacllkCountTimer(this);
            mCountTimer.start();
            ToastCenter.init().showCenter(smsBean.getMessage());
        } else if (smsBean.getCode() == 1) {
            // Code 1 reopens the puzzle and repeats the request for the current phone text with
            // the fresh captcha.
            BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog ( this, this );
            blockPuzzleDialog.show ();
            blockPuzzleDialog.setOnBlockPuzzleListener(captchaBean -> {
                mCaptchaBean = captchaBean;
                mMsgCodePresenter.getMsgCode(inputPhone.getInputContent(), flag, mCaptchaBean, this);
            });
            ToastCenter.init().showCenter(smsBean.getMessage());
        } else {
            // Any other code only shows the server message and leaves the button state as it was.
            ToastCenter.init().showCenter(smsBean.getMessage());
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
        // Hides the loading dialog before showing the toast, so a failed request does not leave
        // the spinner on screen.
        hintLoading();
        showToast(msg);
    }

    @Override
    public void startTimerTvColor() {
        inputCodeMsg.getInputCodeView().setTextColor(getResources().getColor(R.color.tv_color_b2));
    }

    /**
     * 倒计时结束后的回调
     */
    @Override
    public void endTimerTvColor() {
        // Clearing the flag lets afterTextChanged enable the code button again; it is also
        // re-enabled here without waiting for an edit.
        isWaitVerifyCodeReturn = false;
        inputCodeMsg.getInputCodeView().setEnabled(true);
        inputCodeMsg.getInputCodeView().setTextColor(getResources().getColor(R.color.color_f23d3d));
    }

    /**
     * 在界面销毁一定要关闭timer操作如果不关闭时间一只在运行
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops updating the code button after the activity is
        // destroyed.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }


    @Override
    public void dealResult(BaseResultEntity baseResultEntity) {
        // A null result only hides the loading dialog, without any message.
        hintLoadingDialog();
        if (baseResultEntity != null) {
            if (baseResultEntity.isSuccess()) {
                showToast("支付密码设置成功");
                // On success the page closes right after the toast.
                finishAnimation();
            } else {
                showToast(baseResultEntity.getMsg());
            }

        }
    }
}
