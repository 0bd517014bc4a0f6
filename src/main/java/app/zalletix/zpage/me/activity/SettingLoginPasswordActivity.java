/*
 * Runs a two-step change of the signed-in user's login password. First the current password is
 * checked, then a new one is typed twice and submitted. The activity is the view for two
 * presenters: clicks build modules from the cached customer phone and the MD5Util.encrypt output
 * of the typed text, and the presenters answer through showLoadingDialog, onError, getOldSuccess
 * or getResetSuccess. checkLayout switches between the two panels, and getOldSuccess is the only
 * caller that moves the screen from the check step to the new-password step. A successful reset
 * clears the session and app-wide state, then opens LoginActivity.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppManager;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.forget.ForgetResetModule;
import app.zalletix.presenter.forget.ForgetResetPresenter;
import app.zalletix.presenter.forget.ForgetResetView;
import app.zalletix.presenter.forget.OldPasswordModule;
import app.zalletix.presenter.forget.OldPasswordPresenter;
import app.zalletix.presenter.forget.OldPasswordView;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.login.ForgetPassWordActivity;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.shopcart.StatusHelper;
import app.quanqiuwa.bussinessutils.utils.MD5Util;
import app.quanqiuwa.bussinessutils.utils.StringUtils;
import app.quanqiuwa.umengcenter.push.PushCenter;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.hotapk.fastandrutils.utils.FToastUtils;

/**
 * Implements both presenter view interfaces so one activity receives callbacks from the
 * current-password check and from the reset. showLoadingDialog, hintLoadingDialog and onError
 * serve both requests.
 */
public class SettingLoginPasswordActivity extends BaseActivity implements OldPasswordView, ForgetResetView {

    // 返回键
    @BindView(R.id.ibt_back)
    ImageView ivBack;
    // 忘记密码
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //错误提示密码不一致
    @BindView(R.id.tv_setting_login_password_errPwd)
    TextView tv_setting_login_password_errPwd;
    // 新密码
    @BindView(R.id.et_setting_login_password)
    EditText et_setting_login_password;
    // 确认密码
    @BindView(R.id.et_setting_login_password_que_ren)
    EditText et_setting_login_password_que_ren;
    // 原始密码
    @BindView(R.id.et_setting_login_password_former_paw)
    EditText et_setting_login_password_former_paw;
    // 确认
    @BindView(R.id.btn_setting_login_password_affirm)
    Button btn_setting_login_password_affirm;
    //显示密码明文
    @BindView(R.id.iv_setting_login_password_new)
    ImageView iv_setting_login_password_new;
    @BindView(R.id.iv_setting_login_password_new_affirm)
    ImageView iv_setting_login_password_new_affirm;
    //设置新密码
    @BindView(R.id.ll_setting_login_password_affirm)
    LinearLayout ll_setting_login_password_affirm;
    //校验老密码
    @BindView(R.id.ll_setting_login_password_top)
    LinearLayout ll_setting_login_password_top;
    //下一步
    @BindView(R.id.btn_setting_login_password_next)
    Button btn_setting_login_password_next;

    /**
     * Created in initView and used only by the next button to check the current password.
     */
    private OldPasswordPresenter mOldPasswordPresenter;
    /**
     * Created in initView and used only by the confirm button to submit the new password.
     */
    private ForgetResetPresenter mForgetResetPresenter;
    /**
     * Read once in initView; its phone number identifies the account in both presenter requests.
     */
    private LoginResult.CustomerInfoBean mCustomerInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_setting_login_password, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("设置登录密码");
        mCustomerInfoBean = LoginManager.getInstance().getUserInfo();
        // The screen always starts on the current-password panel with the forgot-password link
        // visible.
        checkLayout(true);

        mOldPasswordPresenter = new OldPasswordPresenter(this);
        mForgetResetPresenter = new ForgetResetPresenter(this);
    }

    //是否显示校验密码
    private void checkLayout(boolean isAffirm) {
        // true shows the current-password panel and the 忘记密码 link; false shows the new-password
        // panel and hides the link. Exactly one panel is visible at a time, and afterTextChanged
        // reads that visibility to decide whether to update the confirm button.
        if (isAffirm) {
            ll_setting_login_password_top.setVisibility(View.VISIBLE);
            ll_setting_login_password_affirm.setVisibility(View.GONE);
            tv_add.setText("忘记密码");
            tv_add.setVisibility(View.VISIBLE);
        } else {
            ll_setting_login_password_affirm.setVisibility(View.VISIBLE);
            ll_setting_login_password_top.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
        }
    }

    //明暗文
    private void checkEditType(EditText editText, ImageView imageView) {
        // Compares the whole input type, so only these two exact values toggle and a field with
        // any other type is left unchanged. Example: TYPE_CLASS_TEXT (1) |
        // TYPE_TEXT_VARIATION_PASSWORD (128) = 129 switches to the visible value 144, and 144
        // switches back to 129.
        if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            //设置EditText文本为可见的
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Puts the cursor back at the end of the existing text after the type change.
            editText.setSelection(editText.getText().length());
            imageView.setImageResource(R.drawable.show_pwd);
        } else if (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            //设置EditText文本为隐藏的
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setSelection(editText.getText().length());
            imageView.setImageResource(R.drawable.hide_pwd);
        }

    }


    @Override
    public void initData() {
        super.initData();
    }


    /**
     * One handler serves all six clickable views and dispatches on the view id.
     */
    @OnClick({
            R.id.ibt_back,
            R.id.tv_add,
            R.id.btn_setting_login_password_next,
            R.id.iv_setting_login_password_new,
            R.id.iv_setting_login_password_new_affirm,
            R.id.btn_setting_login_password_affirm,
    })
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.btn_setting_login_password_next:
                // The typed current password is hashed with MD5Util.encrypt and sent with the
                // account phone; the result arrives in getOldSuccess or onError.
                mOldPasswordPresenter.getOldPasswordSuccess(new OldPasswordModule(mCustomerInfoBean.getPhone(),
                        MD5Util.encrypt(et_setting_login_password_former_paw.getText().toString())), this);
                break;
            case R.id.iv_setting_login_password_new:
                checkEditType(et_setting_login_password, iv_setting_login_password_new);
                break;
            case R.id.iv_setting_login_password_new_affirm:
                checkEditType(et_setting_login_password_que_ren, iv_setting_login_password_new_affirm);
                break;
            case R.id.btn_setting_login_password_affirm:
                // Checks run in order, mismatch first and then length, and each shows its message
                // and returns without a request. Example: 'abc' and 'abcd' report the mismatch
                // text, while 'abc' typed twice reports the length text.
                String pwd = et_setting_login_password.getText().toString();
                String pwdAgain = et_setting_login_password_que_ren.getText().toString();
                //验证密码是否一致
                if (!StringUtils.isEquals(pwd, pwdAgain)) {
                    tv_setting_login_password_errPwd.setVisibility(View.VISIBLE);
                    tv_setting_login_password_errPwd.setText(getResources().getText(R.string.pwd_different));
                    return;
                }
                //密码必须大于6位数
                if (pwd.length() < 6) {
                    // Rejects fewer than 6 characters, so a 6-character password passes.
                    tv_setting_login_password_errPwd.setVisibility(View.VISIBLE);
                    tv_setting_login_password_errPwd.setText("密码必须必须大于6位数");
                    return;
                }
                //设置新密码
                tv_setting_login_password_errPwd.setVisibility(View.GONE);
                // Both hashed strings are sent, the confirmation included. The error label was
                // hidden just before this, so an earlier message does not stay on screen. The
                // result comes back through getResetSuccess or onError.
                mForgetResetPresenter.getResetSuccess(new ForgetResetModule(mCustomerInfoBean.getPhone(), MD5Util.encrypt(pwd),
                        MD5Util.encrypt(pwdAgain)), this);
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, ForgetPassWordActivity.class);
                intent.putExtra("isSettingLogin", 1);
                startActivity(intent, false);
                break;
            default:
                break;
        }

    }

    /**
     * Bound only to the confirmation and current-password fields, so edits to the new-password
     * field alone do not rerun it. The Editable argument is ignored, and both buttons are
     * recomputed from the fields themselves.
     */
    @OnTextChanged(value = {
            R.id.et_setting_login_password_que_ren,
            R.id.et_setting_login_password_former_paw
    }, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable edt) {
        // The next button is enabled and given the main color only while the current-password
        // field has text; clearing the field disables it again.
        if (!StringUtils.isEmpty(et_setting_login_password_former_paw.getText().toString())) {
            btn_setting_login_password_next.setEnabled(true);
            btn_setting_login_password_next.setBackgroundResource(R.drawable.bg_round_main_color);
        } else {
            btn_setting_login_password_next.setEnabled(false);
            btn_setting_login_password_next.setBackgroundResource(R.drawable.bg_round_gray_e0);
        }
        
        // The confirm button is updated only while the new-password panel is showing, and its
        // state depends only on the confirmation field.
        if (ll_setting_login_password_affirm.getVisibility() == View.VISIBLE) {
            if (!StringUtils.isEmpty(et_setting_login_password_que_ren.getText().toString())) {
                btn_setting_login_password_affirm.setEnabled(true);
                btn_setting_login_password_affirm.setBackgroundResource(R.drawable.bg_round_main_color);
            } else {
                btn_setting_login_password_affirm.setEnabled(false);
                btn_setting_login_password_affirm.setBackgroundResource(R.drawable.bg_round_gray_e0);
            }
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
        // Hides the loading indicator before toasting the presenter's message, whichever request
        // failed.
        hintLoading();
        FToastUtils.init().show(msg);
    }

    //校验密码成功
    @Override
    public void getOldSuccess(String msg) {
        // An empty message leaves the screen on the check panel; only a non-empty message is
        // toasted and switches to the new-password panel.
        if (!StringUtils.isEmpty(msg)) {
            FToastUtils.init().show(msg);
            checkLayout(false);
        }
    }

    //重置密码成功
    @Override
    public void getResetSuccess(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            FToastUtils.init().show(msg);
            // A reset ends the session in this order: the cached login flag, the LoginManager
            // user, the location and address fields on App, push, every open activity, the
            // remembered main tab, the chat session and the cart state. LoginActivity is started
            // last.
            Constants.cacheLoginStatus(false);
            LoginManager.getInstance().logout();
            App.getContext().cityName = null;
            App.getContext().addressId = null;
            App.getContext().address = null;
            App.getContext().customerCityType = null;
            App.getContext().customerLat = 0.0;
            App.getContext().customerLng = 0.0;
            App.getContext().addressBean = null;
            App.getContext().current_lng = 0.0;
            App.getContext().current_lat = 0.0;
            App.getContext().current_city_code = null;
            PushCenter pushCenter = new PushCenter(this);
            pushCenter.disablePush();
            AppManager.getAppManager().finishAllActivity();
            // Resets the static tab index so the next MainActivity starts on tab 0.
            MainActivity.lastTabCurrent=0;
            CustomerServiceChatUtils.getInstance().utLogOut();
            //清除购物车相关信息
            StatusHelper.getInstance().clear();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent, true);
        }
    }
}
