/*
 * Binds a mobile number to a login made through the "wechat-third-party" channel. The get-code
 * button strips spaces from the number, validates it, and shows a block puzzle; the puzzle's
 * captcha is then sent with the number to the SMS presenter. The SMS reply decides the next step:
 * code 0 starts a countdown on the button, and code 1 shows the puzzle again. The next button
 * sends the number and the typed code to the login presenter; on success the session is stored,
 * the main screen opens and the share relation is reported. isWaitVerifyCodeReturn is set at
 * countdown start and cleared at its end, and it keeps the get-code button disabled in between.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.aop.BuriedPoint;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginWxResult;
import app.zalletix.model.javabean.SMSBean;
import app.zalletix.model.javabean.SMSBody;
import app.zalletix.presenter.login.LoginBindPhoneModule;
import app.zalletix.presenter.login.LoginWXAccountPresenter;
import app.zalletix.presenter.login.LoginWXAccountView;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.presenter.register.ShareUserPresenter;
import app.zalletix.presenter.register.ShareUserView;
import app.zalletix.view.controls.SeparatorPhoneEditView;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.quanqiuwa.bussinessutils.utils.CountTimer;
import app.quanqiuwa.bussinessutils.utils.PatternUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

/**
 * 描述：微信登录时绑定手机号
 */
public class LoginWXActivity extends BaseActivity implements GetMsgCodeView, CountTimer.OnBacllkCountTimer, LoginWXAccountView, ShareUserView {

    @BindView(R.id.et_login_activity_bind_phone)
    SeparatorPhoneEditView etPhone;
    @BindView(R.id.et_login_activity_bind_msgCode)
    EditText etMsgCode;
    @BindView(R.id.bt_login_activity_bind_next)
    Button btNext;
    @BindView(R.id.tv_login_activity_bind_getMsgCode)
    TextView tvGetMsgCode;
    @BindView(R.id.tv_login_activity_bind_errMsg)
    TextView tvErrMsg;
    private GetMsgCodePresenter mGetMsgCodePresenter;
    private CountTimer mCountTimer;
    /**
     * Number without spaces, rewritten on each click of either button; the puzzle lambda reads
     * this field when the puzzle is solved, not a copy taken at click time.
     */
    private String originalMobile = "";
    /**
     * True from a code-0 SMS reply until endTimerTvColor; while true, get-code clicks are ignored
     * and afterTextChanged keeps that button disabled.
     */
    private boolean isWaitVerifyCodeReturn = false;
    /**
     * Captcha from the most recent solved puzzle, sent with every code request.
     */
    private SMSBody.CaptchaBean mCaptchaBean;
    private LoginWXAccountPresenter mLoginWXAccountPresenter;
    private ShareUserPresenter shareUserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_login_wx,0);
    }

    @Override
    @BuriedPoint(eventId = "Add_phone_view", type = 1)
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void initView()
    {
        super.initView();
    }

    @Override
    public void initData()
    {
        super.initData();
        mGetMsgCodePresenter = new GetMsgCodePresenter(this);
        mLoginWXAccountPresenter = new LoginWXAccountPresenter(this,this);
        shareUserPresenter = new ShareUserPresenter(this,this);
        // Only the share presenter is added to the base class's presenters list; the other two are
        // only held in fields here.
        presenters.add(shareUserPresenter);
    }

    @OnClick({R.id.bt_login_activity_bind_next, R.id.tv_login_activity_bind_getMsgCode})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_login_activity_bind_getMsgCode:
                // The field shows separator spaces, so "138 0013 8000" becomes "13800138000"
                // before the empty and pattern checks.
                originalMobile = etPhone.getText().toString().replaceAll(" ", "");
                if (StringUtils.isEmpty(originalMobile)) {
                    showToast("请输入手机号码");
                    return;
                } else if (!PatternUtil.isMobileNO(originalMobile)) {
                    showToast("手机号码不正确");
                    return;
                }
                // After validation passes, a fast repeat click or a running countdown makes this
                // click do nothing, with no message.
                if (!fastClickAvoider.isFastClick() && !isWaitVerifyCodeReturn) {
                    BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(this, this);
                    blockPuzzleDialog.show();
                    // The SMS request is sent only from this callback, so no code is requested
                    // until the puzzle produces a captcha.
                    blockPuzzleDialog.setOnBlockPuzzleListener(captchaBean -> {
                        mCaptchaBean = captchaBean;
                        mGetMsgCodePresenter.getMsgCode(originalMobile, 1,mCaptchaBean,this);
                    });
                }
                break;
            case R.id.bt_login_activity_bind_next:
                originalMobile = etPhone.getText().toString().replaceAll(" ", "");
                if (StringUtils.isEmpty(originalMobile)) {
                    showToast("请输入手机号码");
                    return;
                } else if (!PatternUtil.isMobileNO(originalMobile)) {
                    showToast("手机号码不正确");
                    return;
                }
                // The code is sent as typed with no format check; afterTextChanged only requires
                // the field to be non-empty.
                mLoginWXAccountPresenter.loginWXAccount(new LoginBindPhoneModule(originalMobile, etMsgCode.getText().toString(), "wechat-third-party"));
                break;
        }
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED,value = {
            R.id.et_login_activity_bind_phone,
            R.id.et_login_activity_bind_msgCode})
    public void afterTextChanged(Editable s)
    {
        // Runs after an edit to either field. Get-code is enabled only for exactly 11 digits with
        // no countdown running; "138 0013" has 7 digits, so it stays disabled.
        if (StringUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().replaceAll(" ", "").length() != 11 || isWaitVerifyCodeReturn) {
            tvGetMsgCode.setEnabled(false);
            tvGetMsgCode.setBackgroundResource(R.drawable.bg_round_gray_e0);
            tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvGetMsgCode.setEnabled(true);
            tvGetMsgCode.setBackgroundResource(R.drawable.bg_red_code);
            tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
        }
        // Uses the raw text, so a phone field that holds only spaces still counts as filled here;
        // onClick rejects it later.
        if (!StringUtils.isEmpty(etPhone.getText().toString()) && !StringUtils.isEmpty(etMsgCode.getText().toString())) {
            btNext.setEnabled(true);
            btNext.setBackgroundResource(R.drawable.bg_round_main_color);
        } else {
            btNext.setEnabled(false);
            btNext.setBackgroundResource(R.drawable.bg_round_gray_e0);
        }
    }

    @Override
    public void smsCodeSuccess(SMSBean smsBean)
    {
        // The server message is shown in all three branches; only code 0 starts the countdown and
        // only code 1 asks for a new puzzle.
        if (smsBean.getCode() == 0)

        {
            isWaitVerifyCodeReturn = true;
            mCountTimer = new CountTimer(tvGetMsgCode);
            mCountTimer.setBackgroundColor(true);
            mCountTimer.setBacllkCountTimer(this);
            mCountTimer.start();
            ToastCenter.init().showCenter(smsBean.getMessage());
        } else if (smsBean.getCode() == 1) {
            // Repeats the click-handler puzzle flow but skips the fast-click and wait checks,
            // because it runs as a reply rather than a tap.
            BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(this, this);
            blockPuzzleDialog.show();
            blockPuzzleDialog.setOnBlockPuzzleListener(captchaBean -> {
                mCaptchaBean = captchaBean;
                mGetMsgCodePresenter.getMsgCode(originalMobile, 1,mCaptchaBean,this);
            });
            ToastCenter.init().showCenter(smsBean.getMessage());
        } else {
            ToastCenter.init().showCenter(smsBean.getMessage());
        }
    }

    @Override
    public void showLoadingDialog()
    {
        showLoading();
    }

    @Override
    public void hintLoadingDialog()
    {
        hintLoading();
    }

    @Override
    public void onError(String msg)
    {
        hintLoading();
        showToast(msg);
    }

    @Override
    public void startTimerTvColor() {
        tvGetMsgCode.setEnabled(false);
        tvGetMsgCode.setBackgroundResource(R.drawable.bg_round_gray_e0);
        tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void endTimerTvColor() {
        // Clearing the flag lets the next afterTextChanged enable the button again; the background
        // is not touched here.
        isWaitVerifyCodeReturn = false;
        tvGetMsgCode.setEnabled(true);
        tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void loginAccountSuccess(LoginWxResult loginResult) {
        // The session is stored before the main screen starts and before the customer id is read
        // for the share call.
        LoginManager.getInstance().loginIn(loginResult);
        startActivity(new Intent(LoginWXActivity.this, MainActivity.class), true);
        CustomerServiceChatUtils.getInstance().utWxLogin(loginResult);
        shareUserPresenter.userRegisterSharing(Constants.getSharUsreId(),loginResult.getCustomerId()+"");
    }

    /**
     * The share result is ignored.
     */
    @Override
    public void shareUser(Boolean aBoolean) {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the countdown so it no longer updates the get-code view after the screen is
        // destroyed.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }
}
