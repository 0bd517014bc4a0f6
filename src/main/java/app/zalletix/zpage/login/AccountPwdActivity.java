/*
 * Password login screen: the login button is enabled only while both the phone and password fields
 * have text, and a click validates the phone number and the agreement checkbox before handing the
 * number and an MD5 digest of the password to LoginAccountPresenter. The presenter reports back
 * through the LoginAccountView callbacks, which either open MainActivity and store the LoginResult
 * or show the error and record a login_fail event. Agreement links open web pages, and other links
 * lead to registration or password recovery. Zhuge timing for the view starts in onResume and ends
 * in onPause.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.aop.BuriedPoint;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.presenter.login.LoginAccountModule;
import app.zalletix.presenter.login.LoginAccountPresenter;
import app.zalletix.presenter.login.LoginAccountView;
import app.zalletix.view.controls.SeparatorPhoneEditView;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.quanqiuwa.bussinessutils.utils.MD5Util;
import app.quanqiuwa.bussinessutils.utils.MapFactory;
import app.quanqiuwa.bussinessutils.utils.PatternUtil;
import app.quanqiuwa.bussinessutils.utils.SpannableStringUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 密码登录
 */
public class AccountPwdActivity extends BaseActivity implements LoginAccountView {
    @BindView(R.id.et_pwd_login_activity_phone)
    SeparatorPhoneEditView etPhone;
    @BindView(R.id.et_pwd_login_activity_pwd)
    EditText etPassWd;
    @BindView(R.id.bt_pwd_login_activity_login)
    Button btLogin;
    @BindView(R.id.tv_pwd_login_activity_errMsg)
    TextView tvErrMsg;
    @BindView(R.id.tv_login_activity_private)
    TextView tvPrivate;
    @BindView(R.id.ck_login_activity_check)
    CheckBox ck;

    /**
     * Set in initData; this activity is passed both as the context and as the LoginAccountView
     * that receives the results.
     */
    private LoginAccountPresenter loginAccountPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_account_pwd, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // The source text is 18 characters long and 《 sits at index 11, so the range 11 to 18
        // colours from the opening bracket to the end in color_f23d3d; editing the text means
        // recomputing both indices.
        SpannableStringBuilder builder = SpannableStringUtil.getColoredText("登录代表您已阅读并同意《隐私协议》及", getResources().getColor(R.color.color_f23d3d),11,18);
        tvPrivate.setText(builder);
    }

    @Override
    public void initData() {
        super.initData();
        loginAccountPresenter=new LoginAccountPresenter(this,this);
        // The phone extra is optional; when it is absent or empty the field is left blank.
        String phone=getIntent().getStringExtra("phone");
        if(!StringUtils.isEmpty(phone)){
            etPhone.setText(phone);
            // For an 11-digit number the cursor goes to 13, two past the digit count, which
            // assumes the field shows two separator characters; other lengths leave the cursor
            // untouched.
            if (phone.length()==11){
                etPhone.setSelection(phone.length() + 2);
            }
        }
    }

    @OnTextChanged(value = {R.id.et_pwd_login_activity_phone, R.id.et_pwd_login_activity_pwd}
            , callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Both fields share this handler, so the Editable argument is ignored and both fields are
        // re-read; the button is enabled only when neither is empty, with the background switched
        // to match.
        if (StringUtils.isEmpty(etPhone.getText().toString())||StringUtils.isEmpty(etPassWd.getText().toString())){
            btLogin.setEnabled(false);
            btLogin.setBackgroundResource(R.drawable.bg_round_gray_e0);
        }else{
            btLogin.setEnabled(true);
            btLogin.setBackgroundResource(R.drawable.bg_round_main_color);
        }

    }
    @OnClick({R.id.img_pwd_login_activity_clear,R.id.tv_pwd_login_activity_forgetPwd,R.id.tv_pwd_login_activity_register,R.id.tv_pwd_login_activity_msgCode,R.id.tv_login_activity_private
    ,R.id.tv_login_activity_member,R.id.bt_pwd_login_activity_login})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.bt_pwd_login_activity_login://登录
                // Spaces are removed before validation and sending, matching the separators the
                // phone field can display.
                String phoneNum=etPhone.getText().toString().replaceAll(" ","");
                // Checks run in order and only the first failure is shown: empty number, then
                // PatternUtil.isMobileNO, then the checkbox; the password needs no check here
                // because the button is disabled while it is empty.
                if(StringUtils.isEmpty(phoneNum)){
                    tvErrMsg.setVisibility(View.VISIBLE);
                    tvErrMsg.setText("请输入手机号码");
                }else if(!PatternUtil.isMobileNO(phoneNum)){
                    tvErrMsg.setVisibility(View.VISIBLE);
                    tvErrMsg.setText("手机号码不正确");
                }else if(!ck.isChecked()){
                    tvErrMsg.setVisibility(View.VISIBLE);
                    tvErrMsg.setText("请先同意隐私协议及用户协议");
                }else {
                    // The password goes out as an MD5Util digest of what was typed; the outcome
                    // arrives in loginAccountSuccess or onError.
                    loginAccountPresenter.loginAccount(new LoginAccountModule(phoneNum, MD5Util.encrypt(etPassWd.getText().toString())));
                }
                break;
            case R.id.tv_pwd_login_activity_register://注册
                Intent intent=new Intent(this,RegisterActivity.class);
                // The number is forwarded without spaces only when the field has text; otherwise
                // RegisterActivity gets no phone extra.
                if(!StringUtils.isEmpty(etPhone.getText().toString())){
                    intent.putExtra("phone",etPhone.getText().toString().replaceAll(" ",""));
                }
                startActivity(intent,false);
                break;
            case R.id.img_pwd_login_activity_clear:
                etPhone.setText("");
                break;
            case R.id.tv_pwd_login_activity_forgetPwd:
                startActivity(new Intent(this,ForgetPassWordActivity.class),false);
                break;
            case R.id.tv_pwd_login_activity_msgCode://返回获取验证码
                // Unlike the other links, this case starts no activity and leaves through
                // finishAnimation.
                finishAnimation();
                break;
            case R.id.tv_login_activity_private: //隐私协议
                // Each agreement link builds its own WebPageHandlePresenter and opens the page
                // named by a Constants key.
                WebPageHandlePresenter webPageHandlePresenter=new WebPageHandlePresenter(AccountPwdActivity.this);
                webPageHandlePresenter.startPage(Constants.USER_DETAIL_INTIMATE);
                break;
            case R.id.tv_login_activity_member: //会员协议
                WebPageHandlePresenter presenter=new WebPageHandlePresenter(AccountPwdActivity.this);
                presenter.startPage(Constants.USER_DETAIL);
                break;
        }
    }
    @Override
    public void loginAccountSuccess(LoginResult loginResult) {
        // Navigation to MainActivity is requested first; then the result is stored in
        // LoginManager, the new-user flag is copied onto the App instance, and the same result is
        // passed to the customer-service chat login.
        AccountPwdActivity.this.startActivity(new Intent(this, MainActivity.class),true);
        LoginManager.getInstance().loginIn(loginResult);
        App.getContext().isNewUser=loginResult.isIsNewUser();
        CustomerServiceChatUtils.getInstance().utLogin(loginResult);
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
        Log.e("==111=>",msg);
        // Loading is hidden here directly, so the dialog is cleared on failure whether or not
        // hintLoadingDialog was also called.
        hintLoading();
        tvErrMsg.setVisibility(View.VISIBLE);
        tvErrMsg.setText(msg);
        // The failure message is also sent to Zhuge as the 失败原因 property of a login_fail event.
        HashMap<String, Object> map= MapFactory.ofObjectMap();
        map.put("失败原因",msg);
        ZhugeSDK.getInstance().track(this,"login_fail", map);
    }

    @Override
    @BuriedPoint(eventId = "login_pass_view", type = 1)
    protected void onResume() {
        super.onResume();
        // startTrack here and endTrack in onPause use the same name login_psw_view, so the two
        // calls refer to one timed event.
        ZhugeSDK.getInstance().startTrack("login_psw_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An empty JSONObject is passed as the properties, so the ended event carries no extra
        // attributes.
        ZhugeSDK.getInstance().endTrack("login_psw_view", new JSONObject());
    }
}
