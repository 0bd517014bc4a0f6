/*
 * Runs the login screen that signs in with a phone number and an SMS code, with side routes to
 * password login, registration, the agreement pages and WeChat login. Typing in either field runs
 * afterTextChanged, which keeps mPhoneNum as the number without spaces and enables or greys the
 * send-code and login buttons. Sending a code is a chain of callbacks: onClick asks
 * ByPhonePresenter whether the number is known, getByPhone then shows a slider puzzle, the puzzle
 * result goes to GetMsgCodePresenter, and smsCodeSuccess either starts a countdown or shows the
 * puzzle again. The flag isWaitVerifyCodeReturn is set while a countdown runs and blocks both
 * re-enabling the send button and starting another request. Login results arrive in
 * loginAuthCodeSuccess or loginWXAuthCodeSuccess, which store the session and open the main
 * screen.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.aop.BuriedPoint;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.RealBaseActivity;
import app.zalletix.common.utils.DoubleClickExitHelper;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.model.javabean.SMSBean;
import app.zalletix.model.javabean.SMSBody;
import app.zalletix.presenter.login.ByPhonePresenter;
import app.zalletix.presenter.login.ByPhoneView;
import app.zalletix.presenter.login.LoginAccountWXModule;
import app.zalletix.presenter.login.LoginAuthCodeModule;
import app.zalletix.presenter.login.LoginAuthCodePresenter;
import app.zalletix.presenter.login.LoginAuthCodeView;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.view.controls.SeparatorPhoneEditView;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.address.view.LocationView;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.quanqiuwa.bussinessutils.utils.CountTimer;
import app.quanqiuwa.bussinessutils.utils.FastClickAvoider;
import app.quanqiuwa.bussinessutils.utils.MapFactory;
import app.quanqiuwa.bussinessutils.utils.PatternUtil;
import app.quanqiuwa.bussinessutils.utils.SpannableStringUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the view for three presenters and as the listener of the send-code countdown, so
 * presenter and timer callbacks land in the override methods below.
 */
public class LoginActivity extends RealBaseActivity implements CountTimer.OnBacllkCountTimer, LoginAuthCodeView, GetMsgCodeView, ByPhoneView {
    @BindView(R.id.et_login_activity_phone)
    SeparatorPhoneEditView etPhone;

    @BindView(R.id.et_login_activity_msgCode)
    EditText etMsgCode;
    @BindView(R.id.tv_sendsms)
    TextView tvGetMsgCode;

    @BindView(R.id.bt_login_activity_login)
    Button btLogin;

    @BindView(R.id.tv_login_activity_errMsg)
    TextView tvErrMsg;
    @BindView(R.id.tv_login_activity_private)
    TextView tvPrivate;
    @BindView(R.id.ck_login_activity_check)
    CheckBox ck;
    private DoubleClickExitHelper mClickExitHelper;
    /**
     * Phone number with the separator spaces removed; refreshed on every text change and read by
     * the send-code, login and navigation paths.
     */
    private String mPhoneNum;
    private LoginAuthCodePresenter mPresenter;
    private CountTimer mCountTimer;
    private LocationView mLocationView;
    private UMShareAPI mUmShareAPI;

    private GetMsgCodePresenter mMsgCodePresenter;
    private ByPhonePresenter mByPhonePresenter;

    /**
     * Last slider-puzzle result, which is passed along with the SMS request.
     */
    private SMSBody.CaptchaBean mCaptchaBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_login, 0);
    }

    /**
     * Checked in getByPhone so that rapid repeat send-code taps do not open several puzzle
     * dialogs.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    public void initView() {
        super.initView();
        mClickExitHelper = new DoubleClickExitHelper(this);
        // Strips the spaces the phone field inserts as separators, e.g. "123 4567 8901" becomes
        // "12345678901".
        mPhoneNum = etPhone.getText().toString().replaceAll(" ", "");
        mPresenter = new LoginAuthCodePresenter(this, this);
        mMsgCodePresenter = new GetMsgCodePresenter(this);
        mByPhonePresenter = new ByPhonePresenter(this);
        mUmShareAPI = UMShareAPI.get(this);
        mLocationView = new LocationView(this);

        // If customer info is cached as JSON (loginWXAuthCodeSuccess writes it with cacheInfo),
        // the phone field is prefilled from it.
        if ((!StringUtils.isEmpty(Constants.getInfo()))) {
            LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
            etPhone.setText(customerInfoBean.getPhone());
        }

    }

    @OnClick({R.id.tv_login_activity_accountPwd,
            R.id.tv_login_activity_register,
            R.id.img_pwd_login_activity_clear,
            R.id.tv_login_activity_private,
            R.id.tv_login_activity_weChat,
            R.id.tv_login_activity_qq,
            R.id.bt_login_activity_login,
            R.id.tv_sendsms,
            R.id.tv_login_activity_member
    })
    public void onClick(View v) {
        // One Intent is built up front, but only the password-login and register branches use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            //清空输入手机号码
            case R.id.img_pwd_login_activity_clear:
                etPhone.setText("");
                break;
            //用户隐私
            case R.id.tv_login_activity_private:
                WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(this);
                webPageHandlePresenter.startPage(Constants.USER_DETAIL_INTIMATE);
                break;
            //会员协议
            case R.id.tv_login_activity_member:
                WebPageHandlePresenter webPageHandlePresenter1 = new WebPageHandlePresenter(this);
                webPageHandlePresenter1.startPage(Constants.USER_DETAIL);
                break;
            case R.id.tv_sendsms:
                // Only starts the lookup; the rest of the send-code flow continues in getByPhone
                // once the presenter answers.
                mByPhonePresenter.getByPhone(mPhoneNum, this);
                break;
            //登陆
            case R.id.bt_login_activity_login:
                // Checks run in this order: empty number, number format, agreement box. The first
                // failure shows its message and stops without sending any request.
                if (StringUtils.isEmpty(mPhoneNum)) {
                    tvErrMsg.setVisibility(View.VISIBLE);
                    tvErrMsg.setText("请输入手机号码");
                    break;
                }
                if (!PatternUtil.isMobileNO(mPhoneNum)) {
                    tvErrMsg.setVisibility(View.VISIBLE);
                    tvErrMsg.setText("手机号码不正确");
                    break;
                }
                if (!ck.isChecked()) {
                    tvErrMsg.setVisibility(View.VISIBLE);
                    tvErrMsg.setText("请先同意用户隐私协议及用户协议");
                    break;
                }
                // The code is sent as typed; the button only becomes enabled when both fields are
                // non-empty (see afterTextChanged).
                mPresenter.loginAuthCode(new LoginAuthCodeModule(mPhoneNum, etMsgCode.getText().toString()));
                ZhugeSDK.getInstance().track(this, "login_click");
                break;
            //密码登陆
            case R.id.tv_login_activity_accountPwd:
                intent.setClass(this, AccountPwdActivity.class);
                intent.putExtra("phone", mPhoneNum);
                startActivity(intent);
                break;
            //注册
            case R.id.tv_login_activity_register:
                intent.setClass(this, RegisterActivity.class);
                intent.putExtra("phone", mPhoneNum);

                // Uses the base class's two-argument startActivity with false, unlike the password
                // branch above.
                startActivity(intent, false);
                ZhugeSDK.getInstance().track(this, "login_register_click");

                break;
            //微信登陆
            case R.id.tv_login_activity_weChat:
                ZhugeSDK.getInstance().track(this, "login_wx_click");
                // The config asks the SDK to authorize when fetching user info, so getPlatformInfo
                // below runs the WeChat authorization before it returns the profile.
                UMShareConfig umShareConfig = new UMShareConfig();
                umShareConfig.isNeedAuthOnGetUserInfo(true);
                mUmShareAPI.setShareConfig(umShareConfig);
                // Without the client installed, only a toast is shown.
                if (mUmShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    mUmShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                            // Copies the profile values the SDK returned under these keys into the
                            // request; a missing key leaves that field null.
                            LoginAccountWXModule loginAccountWXModule = new LoginAccountWXModule();
                            loginAccountWXModule.setOpenId(map.get("openid"));
                            loginAccountWXModule.setUnionId(map.get("unionid"));
                            loginAccountWXModule.setAvatar(map.get("iconurl"));
                            loginAccountWXModule.setGender(map.get("gender"));
                            loginAccountWXModule.setNickName(map.get("name"));
                            Log.e("111111111", "---上传参数--" + new Gson().toJson(loginAccountWXModule));
                            mPresenter.loginWXAuthCode(loginAccountWXModule);
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                            FToastUtils.init().show("登录失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform, int action) {
                            FToastUtils.init().show("取消微信登录");
                        }
                    });
                } else {
                    FToastUtils.init().show("请先安装微信");
                }
                break;
            //QQ登陆
            case R.id.tv_login_activity_qq:

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK, which needs it to finish the WeChat authorization
        // and call the listener set in onClick.
        mUmShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @OnTextChanged(value = {R.id.et_login_activity_phone, R.id.et_login_activity_msgCode},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Bound to both text fields, so this runs on every edit of either one. It recomputes the
        // number first, so the button state and later clicks see the current value.
        mPhoneNum = etPhone.getText().toString().replaceAll(" ", "");
        // The send button is enabled only when the number has exactly 11 digits and no countdown
        // is running; e.g. "123 4567 890" has 10 digits and keeps it grey.
        if (StringUtils.isEmpty(etPhone.getText().toString()) ||
                (etPhone.getText().toString().replaceAll(" ", "").length()!=11)||
                isWaitVerifyCodeReturn) {
            tvGetMsgCode.setEnabled(false);
            tvGetMsgCode.setBackgroundResource(R.drawable.bg_round_gray_e0);
            tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvGetMsgCode.setEnabled(true);
            tvGetMsgCode.setBackgroundResource(R.drawable.bg_red_code);
            tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
        }
        // The login button checks only that both fields are non-empty; the number format is
        // checked on click.
        if (StringUtils.isEmpty(etPhone.getText().toString()) ||
                StringUtils.isEmpty(etMsgCode.getText().toString())) {
            btLogin.setEnabled(false);
            btLogin.setBackgroundResource(R.drawable.bg_round_gray_e0);
        } else {
            btLogin.setEnabled(true);
            btLogin.setBackgroundResource(R.drawable.bg_round_main_color);
        }
    }


    @Override
    public void initData() {
        super.initData();
        // Colors offsets 11 to 18 of the notice in orange; offset 11 is the opening title bracket.
        SpannableStringBuilder builder = SpannableStringUtil.getColoredText("登录代表您已阅读并同意《隐私协议》及", getResources().getColor(R.color.color_orange), 11, 18);
        tvPrivate.setText(builder);
    }

    @Override
    public void setEvent() {
        super.setEvent();
    }

    @Override
    @BuriedPoint(type = 1, eventId = "login_code_view")
    protected void onResume() {
        super.onResume();
        // startTrack here and endTrack in onPause bracket the time the screen is visible under one
        // event name.
        ZhugeSDK.getInstance().startTrack("login_code_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("login_code_view", new JSONObject());
    }


    @Override
    public void startTimerTvColor() {
        // Keeps the send button disabled and grey while the countdown runs.
        tvGetMsgCode.setEnabled(false);
        tvGetMsgCode.setBackgroundResource(R.drawable.bg_round_gray_e0);
        tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void endTimerTvColor() {
        // Clearing the flag lets afterTextChanged and getByPhone allow a new code request again.
        isWaitVerifyCodeReturn = false;
        tvGetMsgCode.setEnabled(true);
        tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUmShareAPI != null) {
            mUmShareAPI = null;
        }
        // Cancelling the timer stops it from touching the send button after the screen is gone.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
        hintLoading();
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
        hintLoading();
        // The null check covers errors that arrive after the views were unbound. Clearing the wait
        // flag lets the user request a code again, and the failure reason is tracked.
        if (tvErrMsg != null) {
            isWaitVerifyCodeReturn = false;
            tvErrMsg.setVisibility(View.VISIBLE);
            tvErrMsg.setText(msg);
            HashMap<String, Object> map = MapFactory.ofObjectMap();
            map.put("失败原因", msg);
            ZhugeSDK.getInstance().track(this, "login_fail", map);
        }

    }


    @Override
    public void loginAuthCodeSuccess(LoginResult loginResult) {
        startActivity(new Intent(this, MainActivity.class), true);
        // Runs after the main screen is started; LoginManager stores the session, and the new-user
        // flag is copied onto the App context.
        LoginManager.getInstance().loginIn(loginResult);
        App.getContext().isNewUser = loginResult.isIsNewUser();
        CustomerServiceChatUtils.getInstance().utLogin(loginResult);
        ZhugeSDK.getInstance().track(this, "login_success_count");
    }

    @Override
    public void loginWXAuthCodeSuccess(LoginResult loginResult) {
        // Token and phone are cached before the visitor check, so both are kept even when the
        // account is sent to LoginWXActivity instead of the main screen.
        Constants.cacheToken(loginResult.getToken());
        Constants.cacheAccountPhone(loginResult.getCustomerInfo().getPhone());
        if (loginResult.getCustomerInfo().isVisitor()) {
            startActivity(new Intent(this, LoginWXActivity.class), true);
        } else {
            // Only non-visitor accounts get their info cached and the login status set; the cached
            // info is what initView reads to prefill the phone.
            Constants.cacheInfo(new Gson().toJson(loginResult.getCustomerInfo()));
            App.getContext().isNewUser = loginResult.isIsNewUser();
            Constants.cacheLoginStatus(true);
            startActivity(new Intent(this, MainActivity.class), true);
            CustomerServiceChatUtils.getInstance().utLogin(loginResult);
        }
    }

    @Override
    public void smsCodeSuccess(SMSBean smsBean) {

        // The server message is shown whatever the code. Code 0 starts the countdown on the send
        // button, code 1 asks for a new puzzle, and any other code only shows the message.
        ToastCenter.init().showCenter(smsBean.getMessage());

        if (smsBean.getCode() == 0) {
            isWaitVerifyCodeReturn = true;
            // A new timer is made for each successful send and kept in mCountTimer so that
            // onDestroy can cancel it.
            mCountTimer = new CountTimer(tvGetMsgCode);
            mCountTimer.setBackgroundColor(true);
            mCountTimer.setBacllkCountTimer(this);
            mCountTimer.start();
        } else if (smsBean.getCode() == 1) {
            BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(this, this);
            blockPuzzleDialog.show();
            // After this puzzle is solved, the phone lookup runs again, which re-enters getByPhone
            // and its puzzle step.
            blockPuzzleDialog.setOnBlockPuzzleListener(captchaBean -> {
                mCaptchaBean = captchaBean;
                mByPhonePresenter.getByPhone(mPhoneNum, this);
            });
        }
    }

    /**
     * 返回键交给双击退出处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back presses go to the double-click exit helper, which decides whether to exit; other
        // keys keep the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK ?
                mClickExitHelper.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    /**
     * Number captured when getByPhone validated it; the puzzle callback sends the SMS to this
     * value even if the field is edited while the dialog is open.
     */
    private String originalMobile = "";

    /**
     * True from a successful send until endTimerTvColor or onError runs; while it is true, the
     * send button stays disabled and getByPhone shows no puzzle.
     */
    private boolean isWaitVerifyCodeReturn = false;


    @Override
    public void getByPhone(boolean isHave) {
        // isHave tells whether the number is known. Known numbers get validated, then the puzzle
        // and the code request; other numbers go to RegisterActivity with the number passed along.
        if (isHave) {
            if (StringUtils.isEmpty(mPhoneNum)) {
                tvErrMsg.setVisibility(View.VISIBLE);
                tvErrMsg.setText("请输入手机号码");
            } else if (!PatternUtil.isMobileNO(mPhoneNum)) {
                tvErrMsg.setVisibility(View.VISIBLE);
                tvErrMsg.setText("手机号码不正确");
            } else {
                originalMobile = mPhoneNum;
                // Quick repeat taps, and taps while a countdown runs, show no puzzle and send no
                // request.
                if (!fastClickAvoider.isFastClick() && !isWaitVerifyCodeReturn) {
                    BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(this, this);
                    blockPuzzleDialog.show();
                    blockPuzzleDialog.setOnBlockPuzzleListener(captchaBean -> {
                        mCaptchaBean = captchaBean;
                        mMsgCodePresenter.getMsgCode(originalMobile, 2, mCaptchaBean, this);
                    });
                }
            }
        } else {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("phone", mPhoneNum);
            startActivity(intent);
        }
    }
}
